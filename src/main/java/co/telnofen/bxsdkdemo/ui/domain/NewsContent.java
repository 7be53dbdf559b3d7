/*
 * One block of an article body; readers switch on tag to show content as text or load it as an
 * image url.
 */
package co.telnofen.bxsdkdemo.ui.domain;

/**
 * 新闻正文的一段：tag为content时是文字，为img时是图片地址
 */
public class NewsContent {
    private String tag;
    private String content;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
