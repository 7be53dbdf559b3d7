/*
 * Shows a paged list of news from the Intent's url, titled with the passed title. requestData
 * starts a GetMoreNewUtil task for the current pageNow, and the task's result comes back through
 * mUiHandler to handleUiMessage, which calls refreshUI to replace or extend newList. A load-more
 * at the bottom of the list raises pageNow by one. A swipe on the SwipeRefreshLayout cancels any
 * running load-more and starts again from page 1. Tapping a row opens NewsContentShowActivity for
 * that item, and onDestroy cancels the latest task.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.adapter.NewsAdapter;
import co.telnofen.bxsdkdemo.ui.base.BaseActivity;
import co.telnofen.bxsdkdemo.ui.collectionlibary.base.StateView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.ToastUtils;
import co.telnofen.bxsdkdemo.ui.domain.News;
import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.execute.GetMoreNewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过加载更多过来的activity页面
 */

public class MoreNewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {


    private PullToRefreshRecyclerView rvOther;
    private NewsAdapter newsAdapter;
    private Intent intent;
    private List<News> newList = new ArrayList<>();
    /**
     * Starts at 1. onRecyclerViewLoadMore adds one before each request, onRefresh sets it back to
     * 1, and refreshUI treats 1 as "replace the list" and any higher value as "append".
     */
    private int pageNow = 1;    // 当前页面数
    private String url, title;
    private SwipeRefreshLayout swl_Refresh;
    private StateView stateView;
    /**
     * Only the most recently started task is held, so the cancel calls in onRefresh and onDestroy
     * reach that task alone.
     */
    private GetMoreNewUtil getMoreNewUtil;
    private Result result;

    /**
     * Message 1001 carries a Result in msg.obj and hides the loading state. Message 1002 shows a
     * toast and ends the refresh or load-more; with nothing loaded yet it shows the empty state.
     */
    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case GetMoreNewUtil.GET_NEW_RESULT_SUCC:
                stateView.showViewByState(0);
                result = (Result) msg.obj;
                refreshUI(result);
                break;
            case GetMoreNewUtil.GET_NEW_RESULT_FAILURE:
                ToastUtils.showLongToast(this, R.string.network_error);
                swl_Refresh.setRefreshing(false);
                if (newsAdapter == null) {
                    stateView.showViewByState(2);
                } else if (rvOther.isLoading()) {
                    // The page that failed is asked for again by the next load-more.
                    pageNow--;
                    rvOther.loadMoreComplete();
                }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void init() {


        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        setTitleContent(title);
        showHomeAsUp(R.mipmap.nav_back);
        rvOther = findViewById(R.id.rvOther);
        swl_Refresh = findViewById(R.id.swipeRefreshLayout);
        stateView = findViewById(R.id.state_view);

        // State 1 stays until the first result message switches it to 0 or 2.
        stateView.showViewByState(1);

        swl_Refresh.setEnabled(true);

        rvOther.setLayoutManager(new LinearLayoutManager(this));
        // The list's own pull gesture is off, so refresh comes through swl_Refresh and onRefresh,
        // and the list drives only load-more.
        rvOther.setPullRefreshEnabled(false);
        rvOther.setLoadMoreEnabled(true);
        rvOther.setRefreshAndLoadMoreListener(this);

        swl_Refresh.setColorSchemeResources(R.color.colorAccent);
        swl_Refresh.setOnRefreshListener(this);

    }

    private void refreshUI(Result result) {

        if (result.getNews() != null) {
            // Page 1 replaces the rows, so a refresh keeps no old items. For example, pageNow 3
            // adds its rows after those of pages 1 and 2. A null news list leaves newList
            // unchanged.
            if (pageNow == 1) {
                newList.clear();
                newList.addAll(result.getNews());
            } else {
                newList.addAll(result.getNews());
            }
        }

        // The adapter is created on the first result, with state 2 if that result held no rows and
        // 0 otherwise. Later results only finish the load-more or refresh.
        if (newsAdapter == null) {
            if (newList.size() == 0) {
                stateView.showViewByState(2);
            } else {
                stateView.showViewByState(0);
            }
            newsAdapter = new NewsAdapter(this, newList, rvOther);
            rvOther.setAdapter(newsAdapter);
            newsAdapter.setOnItemClickListener(this);
        } else {
            if (rvOther.isLoading()) {
                rvOther.loadMoreComplete();
                // An empty or null page during load-more marks the end. For example, page 4 coming
                // back empty after three full pages stops further load-more.
                if (result.getNews() == null || result.getNews().size() == 0) {
                    rvOther.setNoMoreDate(true);
                }
            } else if (rvOther.isRefreshing()) {
                rvOther.refreshComplete();
            }
        }
        // Only a swipe refresh stops the spinner and redraws the whole list here.
        if (swl_Refresh.isRefreshing()) {
            swl_Refresh.setRefreshing(false);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestData() {

        // Each call builds a fresh task with the pageNow value at that moment, so callers must set
        // pageNow first.
        getMoreNewUtil = new GetMoreNewUtil(mUiHandler, url, pageNow);
        getMoreNewUtil.execute();

    }

    @Override
    public void onRefresh() {
        // A load-more still running is dropped, so that its page cannot land on the refreshed list.
        if (rvOther.isLoading()) {
            getMoreNewUtil.cancel(true);
            rvOther.loadMoreComplete();
        }
        pageNow = 1;
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        intent = new Intent(MoreNewsActivity.this, NewsContentShowActivity.class);
        intent.putExtra("url", newList.get(position).getUrl());
        intent.putExtra("title", newList.get(position).getTitle());
        startActivity(intent);
    }


    @Override
    public void onRecyclerViewRefresh() {
    }

    @Override
    public void onRecyclerViewLoadMore() {
        pageNow++;
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getMoreNewUtil != null) {
            getMoreNewUtil.cancel(true);
        }
    }

}
