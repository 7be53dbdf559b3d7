/*
 * Adapter that picks the row layout per item: each item reports its view type, and addItemType
 * maps that type to a layout resource. Types must be registered before rows are created.
 */
package co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter;

import android.content.Context;
import android.util.SparseIntArray;

import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 多种布局的列表adapter：每条数据的getItemViewType决定用addItemType登记的哪个布局
 */
public abstract class BaseRecyclerViewMultiItemAdapter<T extends BaseRecyclerViewMultiItemAdapter.MultiItemEntity>
        extends BaseRecyclerViewAdapter<T> {

    public interface MultiItemEntity {
        int getItemViewType();
    }

    private SparseIntArray layouts = new SparseIntArray();

    public BaseRecyclerViewMultiItemAdapter(Context mContext, List<T> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        // The layout id 0 passed here is never used, because getLayoutId is overridden to read the
        // map.
        super(mContext, 0, mDatas, pullToRefreshRecyclerView);
    }

    protected void addItemType(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // SparseIntArray returns 0 for a type that was never registered, so every type in use
        // needs an addItemType call.
        return layouts.get(viewType);
    }

    @Override
    protected int getDataItemViewType(T t) {
        return t.getItemViewType();
    }
}
