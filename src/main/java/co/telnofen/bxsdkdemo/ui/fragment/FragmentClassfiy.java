/*
 * Recommendation screen. requestData starts a GetRecommendUtil, whose reply comes back through
 * mUiHandler into handleUiMessage. A success fills a banner carousel from the top items and a
 * recommended list below it. init inflates the banner header and shows the loading state.
 * refreshUI then sets up and starts the banner, wires banner clicks to open the article screen,
 * and attaches the adapter and the header. Auto-play follows onStart and onStop, and the running
 * task is cancelled in onDestroy.
 */
package co.telnofen.bxsdkdemo.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.activity.NewsContentShowActivity;
import co.telnofen.bxsdkdemo.ui.adapter.RecommendAdapter;
import co.telnofen.bxsdkdemo.ui.base.BaseFragment;
import co.telnofen.bxsdkdemo.ui.collectionlibary.base.StateView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.ToastUtils;
import co.telnofen.bxsdkdemo.ui.domain.RemcommendTop;
import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.execute.GetRecommendUtil;
import co.telnofen.bxsdkdemo.ui.util.GlideImageLoader;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentClassfiy extends BaseFragment{
    /**
     * Header view holding the banner. It is inflated with no parent and added to the list only
     * once data arrives.
     */
    private View view;
    private PullToRefreshRecyclerView classifyRv;
    private RecommendAdapter recommendAdapter;
    private GetRecommendUtil getRecommendUtil;
    private Banner banner;
    private StateView stateView;

    /**
     * Top items from the last successful reply. Banner positions index into this list, so its
     * order must match the images given to the banner.
     */
    private List<RemcommendTop> remcommendTops;
    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case GetRecommendUtil.GET_RECOMMEND_RESULT_SUCC:
                Result result = (Result) msg.obj;
                // Kept in a field before refreshUI because both the loop there and the later
                // banner click listener read it.
                remcommendTops = result.getRemcommendTops();
                refreshUI(result);
                break;
            case GetRecommendUtil.GET_RECOMMEND_RESULT_FAILURE:
                ToastUtils.showLongToast(getActivity(), R.string.network_error);
                // 2 = 空
                stateView.showViewByState(2);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void init() {
        // Inflated from the activity's context instead of taken from mainView, because this view
        // becomes a list header, not part of the fragment layout.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_recommend_top, null);
        classifyRv = mainView.findViewById(R.id.classifyRv);
        classifyRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        banner = view.findViewById(R.id.banner);

        stateView = mainView.findViewById(R.id.state_view);
        // 1 = 加载中
        stateView.showViewByState(1);
    }

    private void refreshUI(Result result){
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // Builds two parallel lists from the same item, images[i] and titles[i]. Banner position i
        // therefore maps back to remcommendTops.get(i).
        for (int i = 0; i < remcommendTops.size(); i++){
            images.add(remcommendTops.get(i).getImg());
            titles.add(remcommendTops.get(i).getTitle());
        }
        banner.setBannerStyle(5);
        banner.setImages(images);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setBannerTitles(titles);
        banner.setDelayTime(2000);
        banner.start();

        // The listener reads remcommendTops at click time, so a later successful reply that
        // replaces the field changes what a position opens.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The article screen receives the item's link and title under the keys "url" and
                // "title".
                Intent intent = new Intent(getActivity(), NewsContentShowActivity.class);
                intent.putExtra("url", remcommendTops.get(position).getUrl());
                intent.putExtra("title", remcommendTops.get(position).getTitle());
                getActivity().startActivity(intent);
            }
        });

        // The recommended rows come from the same Result whose top items fed the banner above.
        recommendAdapter = new RecommendAdapter(getActivity(),result.getRecommends(),classifyRv);
        classifyRv.setAdapter(recommendAdapter);
        classifyRv.addHeaderView(view);
        // 0 = 加载成功
        stateView.showViewByState(0);
    }

    @Override
    public void requestData() {
        getRecommendUtil = new GetRecommendUtil(mUiHandler);
        // The reply arrives through mUiHandler as GET_RECOMMEND_RESULT_SUCC with the Result, or as
        // GET_RECOMMEND_RESULT_FAILURE.
        getRecommendUtil.execute();
    }

    @Override
    public void onStart() {
        //开始轮播
        super.onStart();
        // Paired with stopAutoPlay in onStop, so the carousel only advances while the fragment is
        // started.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        //停止轮播
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if requestData never ran. A cancelled AsyncTask does not call onPostExecute, so no
        // message reaches the handler after this.
        if (getRecommendUtil != null) {
            getRecommendUtil.cancel(true);
        }
    }
}
