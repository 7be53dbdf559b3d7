/*
 * Home screen that combines a category tab bar with a paged news list. init creates one
 * FragmentOther per entry of strArray in a pager, links the tab bar to it, and sets up swipe
 * refresh and load-more on the list. Selecting a tab cancels the running GetNewUtil, drops the
 * adapter and rows, and asks for page 1 with the tab index as type. Replies pass through
 * handleUiMessage to refreshUI, which replaces rows on page 1 and appends them afterwards.
 * Refresh, load-more and failure handling count pages the same way as FragmentHot.
 */
package co.telnofen.bxsdkdemo.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.activity.NewsContentShowActivity;
import co.telnofen.bxsdkdemo.ui.adapter.NewsAdapter;
import co.telnofen.bxsdkdemo.ui.adapter.TabPageAdapter;
import co.telnofen.bxsdkdemo.ui.base.BaseFragment;
import co.telnofen.bxsdkdemo.ui.collectionlibary.base.StateView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.customview.tablayout.CommonTabLayout;
import co.telnofen.bxsdkdemo.ui.collectionlibary.customview.tablayout.OnTabSelectListener;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.ToastUtils;
import co.telnofen.bxsdkdemo.ui.domain.News;
import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.execute.GetNewUtil;
import co.telnofen.bxsdkdemo.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class FragmentIndex extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * Tab titles handed to TabPageAdapter. initFragment makes one page per entry, eight in all.
     */
    private String[] strArray = {"电子信息", "机械工业", "化学化工", "生物食品",
            "材料技术", "医药医疗", "节能环保", "电力电气"
    };

    /**
     * Filled by initFragment before the adapter is built. Its size also sets the off-screen limit.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private NoScrollViewPager viewPager;
    private CommonTabLayout customTabView;

    private PullToRefreshRecyclerView rvOther;
    private NewsAdapter newsAdapter;
    private GetNewUtil getNewUtil;
    private SwipeRefreshLayout swl_Refresh;
    private StateView stateView;
    private Result result;

    private List<News> newList = new ArrayList<>();
    private Intent intent;

    /**
     * Page of the latest request. Both a tab change and a refresh reset it to 1.
     */
    private int pageNow = 1;
    /**
     * 当前选中的分类标签下标
     */
    private int type = 0;

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            // 1001 carries a Result in obj; 1002 carries nothing, shows a toast and ends the load.
            case GetNewUtil.GET_NEW_RESULT_SUCC:
                stateView.showViewByState(0);
                result = (Result) msg.obj;
                refreshUI(result);
                break;
            case GetNewUtil.GET_NEW_RESULT_FAILURE:
                ToastUtils.showLongToast(getActivity(), R.string.network_error);
                swl_Refresh.setRefreshing(false);
                // No adapter means this tab's first page never loaded, so the empty state replaces
                // the loading state.
                if (newsAdapter == null) {
                    stateView.showViewByState(2);
                } else if (rvOther.isLoading()) {
                    // The page that failed is asked for again by the next load-more.
                    pageNow--;
                    // Closes the load-more footer so the same page can be asked for again.
                    rvOther.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void init() {
        initFragment();
        // initFragment runs first so the adapter receives the filled fragment list.
        TabPageAdapter tabPageAdapter = new TabPageAdapter(getChildFragmentManager(), strArray, fragmentList);

        viewPager = mainView.findViewById(R.id.viewPager);
        customTabView = mainView.findViewById(R.id.customTabView);
        rvOther = mainView.findViewById(R.id.rvOther);
        swl_Refresh = mainView.findViewById(R.id.swipeRefreshLayout);
        stateView = mainView.findViewById(R.id.state_view);

        viewPager.setScroll(false);
        viewPager.setAdapter(tabPageAdapter);

        //可以设置遍历来，动态的设置内容,实现各种效果
        customTabView.setupWithViewPager(viewPager);
        // The limit equals the page count, so pages on both sides of the current one are kept
        // rather than destroyed when the tab changes.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        customTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Dropping the adapter and the old category's rows sends the next response down the
                // first-load path, which builds a new adapter and a fresh empty/content state.
                newsAdapter = null;
                newList.clear();
                if (getNewUtil != null) {
                    // Cancelled before type and pageNow change, so the old tab's task does not
                    // call onPostExecute and post into the new list.
                    getNewUtil.cancel(true);
                }
                type = position;
                pageNow = 1;
                // Loading shows until the new tab's first reply picks the empty or content state
                // in refreshUI.
                stateView.showViewByState(1);
                requestData();
            }
        });

        // 0 = 成功, 1 = 加载中, 2 = 空
        stateView.showViewByState(1);
        swl_Refresh.setEnabled(true);
        rvOther.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOther.setPullRefreshEnabled(false);
        rvOther.setLoadMoreEnabled(true);
        rvOther.setRefreshAndLoadMoreListener(this);
        swl_Refresh.setColorSchemeResources(R.color.colorAccent);
        swl_Refresh.setOnRefreshListener(this);
    }

    private void refreshUI(Result result){
        // A null news list leaves the rows alone. Example: page 1 brings 20 rows, giving 20, and
        // page 2 brings 15 more, giving 35.
        if (result.getNews() != null){
            if (pageNow == 1) {
                newList.clear();
                newList.addAll(result.getNews());
            } else {
                newList.addAll(result.getNews());
            }
        }

        // Reached after first load and after every tab change, since onTabSelect nulls the
        // adapter. Each category therefore gets a new adapter and a fresh empty or content state.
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
            // An empty or missing load-more page marks the list as having no more data.
            if (result.getNews() == null || result.getNews().size() == 0){
                rvOther.setNoMoreDate(true);
            }
        } else if (rvOther.isRefreshing()) {
            rvOther.refreshComplete();
        }
        // After a swipe refresh the rows were swapped in place on page 1, so the adapter is
        // notified of the whole data set.
        if (swl_Refresh.isRefreshing()) {
            swl_Refresh.setRefreshing(false);
            newsAdapter.notifyDataSetChanged();
        }
    }

    private void initFragment() {
        // Fragment i gets i as its type argument, matching title i in strArray.
        for (int i = 0;i < strArray.length;i++) {
            fragmentList.add(FragmentOther.getInstance(i));
        }
    }

    @Override
    public void requestData() {
        // type picks the category and pageNow the page. Both are copied into the new task when it
        // is built, since an AsyncTask runs only once.
        getNewUtil = new GetNewUtil(mUiHandler, type, pageNow);
        getNewUtil.execute();
    }



    @Override
    public void onRefresh() {
        // A load-more still running is dropped, so that its page cannot land on the refreshed list.
        if (rvOther.isLoading()) {
            getNewUtil.cancel(true);
            rvOther.loadMoreComplete();
        }
        // Page 1 makes refreshUI clear the current tab's rows before refilling them.
        pageNow = 1;
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        intent = new Intent(getActivity(), NewsContentShowActivity.class);
        // position indexes newList, which holds only the current tab's rows.
        intent.putExtra("url", newList.get(position).getUrl());
        intent.putExtra("title", newList.get(position).getTitle());
        getActivity().startActivity(intent);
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
        // Null if no request was ever made. A cancelled task does not call onPostExecute.
        if (getNewUtil != null) {
            getNewUtil.cancel(true);
        }
    }
}
