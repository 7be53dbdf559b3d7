/*
 * Binds each News to an item_text_img row: title, source, time and detail text, plus an image
 * loaded through GlideUtils.
 */
package co.telnofen.bxsdkdemo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter.BaseViewHolder;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.GlideUtils;
import co.telnofen.bxsdkdemo.ui.domain.News;

import java.util.List;

/**
 * 一些列新闻信息的adapter
 */

public class NewsAdapter extends BaseRecyclerViewAdapter<News> {

    public NewsAdapter(Context mContext, List<News> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        // The row layout is fixed here; callers pass only the data list and the list view it
        // belongs to.
        super(mContext, R.layout.item_text_img, mDatas, pullToRefreshRecyclerView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, News news) {

        // setText returns the holder, which is why the four calls can chain.
        baseViewHolder.setText(R.id.title, news.getTitle())
                .setText(R.id.sourceFromTv, news.getSourceFrom())
                .setText(R.id.time, news.getTime())
                .setText(R.id.newContentTv, news.getDetail());
        ImageView img = (ImageView) baseViewHolder.getView(R.id.ivImg);
        // icon_default_task shows as the placeholder until the image from news.getImg() is loaded.
        GlideUtils.loadImg(mContext, news.getImg(), R.mipmap.icon_default_task, img);
    }
}
