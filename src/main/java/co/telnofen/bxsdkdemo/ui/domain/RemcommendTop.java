/*
 * Data for one carousel slide; the url and title travel together when the slide opens its article.
 */
package co.telnofen.bxsdkdemo.ui.domain;

/**
 * 轮播图：标题，图片地址，新闻url
 */
public class RemcommendTop {
    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
