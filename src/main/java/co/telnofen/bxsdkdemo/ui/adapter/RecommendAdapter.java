/*
 * Renders a list that mixes two row types. Type 0 is a category header whose "more" button opens
 * MoreNewsActivity with that category's moreUrl and title. Type 1 is a block of five news rows,
 * each opening NewsContentShowActivity through goContent. The constructor registers one layout per
 * type, and convert picks the binding by the item's view type.
 */
package co.telnofen.bxsdkdemo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.activity.MoreNewsActivity;
import co.telnofen.bxsdkdemo.ui.activity.NewsContentShowActivity;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewMultiItemAdapter;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter.BaseViewHolder;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import co.telnofen.bxsdkdemo.ui.domain.News;
import co.telnofen.bxsdkdemo.ui.domain.Recommend;

import java.util.List;

/**
 * 展示各个新闻分类信息的adapter
 */

public class RecommendAdapter extends BaseRecyclerViewMultiItemAdapter<Recommend> {
    /**
     * Kept for building and starting Intents from the click listeners.
     */
    private Context context;

    public RecommendAdapter(Context mContext, List<Recommend> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        super(mContext, mDatas, pullToRefreshRecyclerView);
        context = mContext;
        // The keys 0 and 1 must match what Recommend.getItemViewType returns, for the switch in
        // convert.
        addItemType(0, R.layout.item_title);
        addItemType(1, R.layout.item_classfiy);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final Recommend recommend) {
        // Any type other than 0 or 1 binds nothing.
        switch (recommend.getItemViewType()) {
            case 0:
                baseViewHolder.setText(R.id.title, recommend.getTitle());
                // Listeners are set on every bind. setOnClickListener replaces the one left from
                // the holder's previous item, so each click uses the Recommend captured here.
                baseViewHolder.getView(R.id.more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MoreNewsActivity.class);
                        intent.putExtra("url", recommend.getMoreUrl());
                        intent.putExtra("title", recommend.getTitle());
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                // This block needs at least five News. List.get(4) throws
                // IndexOutOfBoundsException on a shorter list, and items after the fifth are not
                // shown.
                final List<News> news = recommend.getNewsList();
                baseViewHolder.setText(R.id.title, news.get(0).getTitle())
                        .setText(R.id.title1, news.get(1).getTitle())
                        .setText(R.id.title2, news.get(2).getTitle())
                        .setText(R.id.title3, news.get(3).getTitle())
                        .setText(R.id.title4, news.get(4).getTitle());
                baseViewHolder.setText(R.id.time, news.get(0).getTime())
                        .setText(R.id.time1, news.get(1).getTime())
                        .setText(R.id.time2, news.get(2).getTime())
                        .setText(R.id.time3, news.get(3).getTime())
                        .setText(R.id.time4, news.get(4).getTime());

                // Rows rel, re11, re12, re13 and re14 map to news indices 0 to 4, matching the
                // title and time fields above.
                baseViewHolder.getView(R.id.rel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goContent(news.get(0));
                    }
                });
                baseViewHolder.getView(R.id.re11).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goContent(news.get(1));
                    }
                });

                baseViewHolder.getView(R.id.re12).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goContent(news.get(2));
                    }
                });

                baseViewHolder.getView(R.id.re13).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goContent(news.get(3));
                    }
                });
                baseViewHolder.getView(R.id.re14).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goContent(news.get(4));
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Passes the item's url and title as the extras NewsContentShowActivity reads in init.
     */
    private void goContent(News recommend) {
        Intent intent = new Intent(context, NewsContentShowActivity.class);
        intent.putExtra("url", recommend.getUrl());
        intent.putExtra("title", recommend.getTitle());
        context.startActivity(intent);
    }
}
