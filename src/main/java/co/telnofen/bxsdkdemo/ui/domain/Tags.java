/*
 * Pairs a tag name with the list url it opens; both stay null until set.
 */
package co.telnofen.bxsdkdemo.ui.domain;

/**
 * 标签：名称和它的新闻列表地址
 */
public class Tags {
    private String url;
    private String tag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
