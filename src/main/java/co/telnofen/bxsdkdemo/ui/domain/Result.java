/*
 * Container returned by each parse call. No list is initialized here, so any list that was not set
 * stays null and readers must check it. GetNewUtil and GetNewsContentUtil branch on status 200
 * alone and pass the whole object to the UI handler.
 */
package co.telnofen.bxsdkdemo.ui.domain;

import java.util.List;

/**
 * 一次解析的结果：状态200成功，400失败，以及解析出的数据
 */
public class Result {
    private int status;
    private List<News> news;
    private List<NewsContent> newsContents;
    private List<RemcommendTop> remcommendTops;
    private List<Recommend> recommends;
    private List<Tags> tags;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public List<NewsContent> getNewsContents() {
        return newsContents;
    }

    public void setNewsContents(List<NewsContent> newsContents) {
        this.newsContents = newsContents;
    }

    public List<RemcommendTop> getRemcommendTops() {
        return remcommendTops;
    }

    public void setRemcommendTops(List<RemcommendTop> remcommendTops) {
        this.remcommendTops = remcommendTops;
    }

    public List<Recommend> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<Recommend> recommends) {
        this.recommends = recommends;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }
}
