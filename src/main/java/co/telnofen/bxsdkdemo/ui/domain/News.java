/*
 * Plain data holder for one news item, filled through its setters. Every field, the time included,
 * is a raw string and stays null until set. Items appear in Result's news list and in each
 * Recommend section's news list.
 */
package co.telnofen.bxsdkdemo.ui.domain;

/**
 * 单条新闻
 */
public class News {
    private String url;//新闻地址
    private String title;//标题
    private String img;//图片地址
    private String sourceFrom;//来源
    private String time;//时间
    private String detail;//简介

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
