/*
 * One row of the recommend list. Its type is passed straight to BaseRecyclerViewMultiItemAdapter
 * as the view type, so it picks the layout registered for that type.
 */
package co.telnofen.bxsdkdemo.ui.domain;

import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewMultiItemAdapter;

import java.util.List;

/**
 * 推荐列表的一项：类型0为栏目标题（带更多的url），类型1为该栏目的新闻
 */
public class Recommend implements BaseRecyclerViewMultiItemAdapter.MultiItemEntity {
    /**
     * Must match a type registered with addItemType and stay above -1000, which marks header rows.
     */
    private int type;
    private String title;
    private String moreUrl;
    private List<News> newsList;

    @Override
    public int getItemViewType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public List<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
    }
}
