/*
 * RecyclerView that holds header views for BaseRecyclerViewAdapter and starts load-more paging.
 * When scrolling stops with the last item visible, it sets a loading flag and calls the listener
 * once. loadMoreComplete clears the flag, and setNoMoreDate(true) stops further calls until it is
 * reset or a new adapter is set.
 */
package co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 带头部和加载更多的RecyclerView：滑到列表末尾时调用onRecyclerViewLoadMore，
 * 直到loadMoreComplete；setNoMoreDate(true)后不再加载。下拉刷新由外层SwipeRefreshLayout负责
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    public interface OnRefreshAndLoadMoreListener {
        void onRecyclerViewRefresh();

        void onRecyclerViewLoadMore();
    }

    /**
     * Owned here and read live by the adapter; add through addHeaderView so an attached adapter is
     * refreshed.
     */
    private List<View> headerViews = new ArrayList<>();
    private OnRefreshAndLoadMoreListener listener;
    /**
     * Off by default, so load-more needs setLoadMoreEnabled(true).
     */
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean noMore;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 没有下拉手势：每个调用者都关掉它，由SwipeRefreshLayout刷新
     */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 新的adapter是一份新的列表，加载状态重新开始
     */
    @Override
    public void setAdapter(Adapter adapter) {
        loading = false;
        noMore = false;
        super.setAdapter(adapter);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * There is no pull gesture here, so this is always false.
     */
    public boolean isRefreshing() {
        return false;
    }

    public void loadMoreComplete() {
        loading = false;
        // Must come after setAdapter; it also rebinds rows so newly appended data shows.
        getAdapter().notifyDataSetChanged();
    }

    public void refreshComplete() {
        getAdapter().notifyDataSetChanged();
    }

    public void setNoMoreDate(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only once scrolling settles. It is skipped while a request is pending, after the
        // last page, or with a non-linear layout manager, because the check below needs its last
        // visible position.
        if (state != SCROLL_STATE_IDLE || listener == null || !loadMoreEnabled || loading || noMore
                || getAdapter() == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // With 1 header and 10 rows the count is 11, so the listener fires once position 10 is
        // visible.
        if (layoutManager.findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            // Set before calling the listener so another idle during the request does not fire
            // again.
            loading = true;
            listener.onRecyclerViewLoadMore();
        }
    }
}
