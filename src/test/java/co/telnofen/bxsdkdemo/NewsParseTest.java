/*
 * Calls NewsParse directly against the local site to check how it reports the end of a list and a
 * missing article.
 */
package co.telnofen.bxsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.parse.NewsParse;

import org.junit.Test;

public class NewsParseTest extends SiteTest {

    @Test
    public void thePagerMarksTheEndOfAList() {
        assertEquals("器件五", NewsParse.getNews(NewsParse.TYPE_ONE, 3).getNews().get(0).getTitle());
        // A page past the last still answers 200; NewsParse gives it null news rather than an
        // error status.
        Result pastTheEnd = NewsParse.getNews(NewsParse.TYPE_ONE, 4);
        assertEquals(200, pastTheEnd.getStatus());
        assertNull(pastTheEnd.getNews());
        Result noPager = NewsParse.getMoreNews(site.url() + "/news/list_12", 1);
        assertEquals(200, noPager.getStatus());
        assertNull(noPager.getNews());
    }

    @Test
    public void aMissingPageGives400() {
        // NewsSite answers 404 for an article id it doesn't know; getNewsContent reports that as
        // status 400.
        assertEquals(400, NewsParse.getNewsContent(site.url() + "/news/99.html").getStatus());
    }
}
