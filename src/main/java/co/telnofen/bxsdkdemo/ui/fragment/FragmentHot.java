/*
 * Paged news list for one fixed list path on the configured host. requestData fetches page pageNow
 * through GetMoreNewUtil, and handleUiMessage passes the reply to refreshUI. refreshUI replaces
 * newList on page 1 and appends to it on later pages. The first reply builds the adapter, and
 * later replies close whichever indicator is active. Swipe refresh resets pageNow to 1, load-more
 * raises it, and a failed load-more lowers it again. Tapping a row opens the article screen with
 * that row's url and title.
 */
package co.telnofen.bxsdkdemo.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.activity.NewsContentShowActivity;
import co.telnofen.bxsdkdemo.ui.adapter.NewsAdapter;
import co.telnofen.bxsdkdemo.ui.base.BaseFragment;
import co.telnofen.bxsdkdemo.ui.collectionlibary.base.StateView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.ToastUtils;
import co.telnofen.bxsdkdemo.ui.config.AppConfig;
import co.telnofen.bxsdkdemo.ui.domain.News;
import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.execute.GetMoreNewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页（其他）
 */

public class FragmentHot extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {
    private PullToRefreshRecyclerView rvOther;
    private NewsAdapter newsAdapter;
    private GetMoreNewUtil getMoreNewUtil;
    private SwipeRefreshLayout swl_Refresh;
    private StateView stateView;
    private Result result;

    /**
     * Never reassigned; refreshUI clears and refills it or appends to it, and onItemClick indexes
     * it.
     */
    private List<News> newList = new ArrayList<>();
    private Intent intent;

    /**
     * Page of the latest request, starting at 1. refreshUI tests it to choose between replacing
     * and appending.
     */
    private int pageNow = 1;

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case GetMoreNewUtil.GET_NEW_RESULT_SUCC:
                // The content state goes up before refreshUI, which still switches to the empty
                // state if the first load has no rows.
                stateView.showViewByState(0);
                result = (Result) msg.obj;
                refreshUI(result);
                break;
            case GetMoreNewUtil.GET_NEW_RESULT_FAILURE:
                ToastUtils.showLongToast(getActivity(), R.string.network_error);
                swl_Refresh.setRefreshing(false);
                // No adapter means nothing has loaded yet, so the empty state replaces the loading
                // state.
                if (newsAdapter == null) {
                    stateView.showViewByState(2);
                } else if (rvOther.isLoading()) {
                    // The page that failed is asked for again by the next load-more.
                    pageNow--;
                    // Closes the load-more footer so a later scroll can retry the same page.
                    rvOther.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    public void init() {
        rvOther = mainView.findViewById(R.id.rvOther);
        swl_Refresh = mainView.findViewById(R.id.swipeRefreshLayout);
        stateView = mainView.findViewById(R.id.state_view);

        // 0 = 成功, 1 = 加载中, 2 = 空
        stateView.showViewByState(1);
        swl_Refresh.setEnabled(true);
        rvOther.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Refresh comes from the SwipeRefreshLayout, so the recycler's own pull-refresh is off
        // while its load-more stays on.
        rvOther.setPullRefreshEnabled(false);
        rvOther.setLoadMoreEnabled(true);
        rvOther.setRefreshAndLoadMoreListener(this);
        swl_Refresh.setColorSchemeResources(R.color.colorAccent);
        swl_Refresh.setOnRefreshListener(this);
    }

    private void refreshUI(Result result){
        // A null news list leaves newList as it was. Example: page 1 with 20 rows gives 20 rows,
        // then page 2 with 20 more gives 40.
        if (result.getNews() != null){
            if (pageNow == 1) {
                newList.clear();
                newList.addAll(result.getNews());
            } else {
                newList.addAll(result.getNews());
            }
        }

        // On the first reply, list size picks the empty or content state and the adapter is
        // created once. Later replies go to the branches below.
        if (newsAdapter == null) {
            if (newList.size() == 0){
                stateView.showViewByState(2);
            } else {
                stateView.showViewByState(0);
            }

            newsAdapter = new NewsAdapter(getActivity(), newList, rvOther);
            rvOther.setAdapter(newsAdapter);
            newsAdapter.setOnItemClickListener(this);
        } else if (rvOther.isLoading()) {
            rvOther.loadMoreComplete();
            // A load-more page that is null or empty marks the list as having no more data, so
            // paging stops there.
            if (result.getNews() == null || result.getNews().size() == 0){
                rvOther.setNoMoreDate(true);
            }
        } else if (rvOther.isRefreshing()) {
            rvOther.refreshComplete();
        }
        // After a swipe refresh, rows were replaced in place on page 1, so the adapter is told the
        // whole data set changed.
        if (swl_Refresh.isRefreshing()) {
            swl_Refresh.setRefreshing(false);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestData() {
        // A fresh task is built for every request, and the current pageNow is copied into it.
        // Later changes to pageNow do not affect a request already sent.
        getMoreNewUtil = new GetMoreNewUtil(mUiHandler, AppConfig.getHost() + "/news/list_40", pageNow);
        getMoreNewUtil.execute();
    }



    @Override
    public void onRefresh() {
        // A load-more still running is dropped, so that its page cannot land on the refreshed list.
        if (rvOther.isLoading()) {
            getMoreNewUtil.cancel(true);
            rvOther.loadMoreComplete();
        }
        // Page 1 makes refreshUI clear newList before adding the new rows.
        pageNow = 1;
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        intent = new Intent(getActivity(), NewsContentShowActivity.class);
        // position indexes newList directly. This list has no header, so row positions line up
        // with it.
        intent.putExtra("url", newList.get(position).getUrl());
        intent.putExtra("title", newList.get(position).getTitle());
        startActivity(intent);
    }

    @Override
    public void onRecyclerViewRefresh() {

    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Raised before the request so that it names the page being fetched. A failure reply
        // lowers it back.
        pageNow++;
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no request was ever made. After cancel, onPostExecute does not run, so nothing
        // is posted to the handler.
        if (getMoreNewUtil != null) {
            getMoreNewUtil.cancel(true);
        }
    }
}
