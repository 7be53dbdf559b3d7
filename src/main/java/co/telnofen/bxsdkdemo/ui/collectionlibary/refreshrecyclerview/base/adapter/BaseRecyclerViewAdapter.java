/*
 * Base list adapter for a PullToRefreshRecyclerView. The first adapter positions are that view's
 * header views, and later positions map to mDatas shifted by the header count. Subclasses bind a
 * row in convert and can vary the layout per item through getDataItemViewType and getLayoutId. The
 * header count is read live from the recycler view, so headers added later move positions once the
 * adapter is notified.
 */
package co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 列表adapter基类：先显示列表的头部View，再用convert绑定每条数据；点击回调给出数据在mDatas中的位置
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 第i个头部的类型为TYPE_HEADER - i
     */
    private static final int TYPE_HEADER = -1000;

    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;
    private PullToRefreshRecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdapter(Context mContext, int layoutId, List<T> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        this.mContext = mContext;
        this.mLayoutId = layoutId;
        this.mDatas = mDatas;
        this.mRecyclerView = pullToRefreshRecyclerView;
    }

    protected abstract void convert(BaseViewHolder baseViewHolder, T t);

    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    protected int getDataItemViewType(T t) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int getHeaderCount() {
        return mRecyclerView.getHeaderViews().size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            // Each header gets its own type so one header's holder is never reused for another;
            // header 2 gets -1002.
            return TYPE_HEADER - position;
        }
        // Data view types must stay above -1000, or onCreateViewHolder would treat them as
        // headers.
        return getDataItemViewType(mDatas.get(position - getHeaderCount()));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses the header type: -1002 gives header index 2.
        if (viewType <= TYPE_HEADER) {
            View header = mRecyclerView.getHeaderViews().get(TYPE_HEADER - viewType);
            // The header view itself becomes the holder's view and is forced to full width.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(header);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            // Header views are shown as they are and need no binding.
            return;
        }
        // Example: with 1 header, adapter position 3 binds mDatas.get(2) and reports 2 to the
        // click listener.
        final int dataPosition = position - getHeaderCount();
        convert(holder, mDatas.get(dataPosition));
        // The listener is read at bind time, so one set later applies only to rows bound after
        // that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, dataPosition);
                }
            });
        }
    }
}
