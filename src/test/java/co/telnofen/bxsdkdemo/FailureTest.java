package co.telnofen.bxsdkdemo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import co.telnofen.bxsdkdemo.ui.activity.MoreNewsActivity;
import co.telnofen.bxsdkdemo.ui.activity.NewsContentShowActivity;
import co.telnofen.bxsdkdemo.ui.main.IndexActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FailureTest extends SiteTest {

    @Test
    public void everyScreenSaysSoWhenTheSiteIsDown() {
        site.stop();
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        settle();
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(index.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        showTab(index, 3);
        assertEquals("我的", index.getActionBar().getTitle());

        for (Class<? extends Activity> screen : List.of(MoreNewsActivity.class, NewsContentShowActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("url", site.url() + "/news/list_18").putExtra("title", "电子信息");
            Robolectric.buildActivity(screen, intent).setup();
            settle();
        }
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals(index.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
