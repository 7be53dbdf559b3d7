/*
 * Robolectric test that stops the site and checks that every screen reports the network failure
 * with a toast and does not leave its spinner running.
 */
package co.telnofen.bxsdkdemo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import co.telnofen.bxsdkdemo.ui.activity.MoreNewsActivity;
import co.telnofen.bxsdkdemo.ui.activity.NewsContentShowActivity;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentClassfiy;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentHot;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentIndex;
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
        assertNotLoading(page(index, FragmentClassfiy.class).getView());
        assertNotLoading(page(index, FragmentIndex.class).getView());
        assertNotLoading(page(index, FragmentHot.class).getView());
        // Switching to tab 3 still updates the title even though the loads failed.
        showTab(index, 3);
        assertEquals("我的", index.getActionBar().getTitle());

        // Both screens get the same extras, and each must clear its spinner after its single
        // request fails.
        for (Class<? extends Activity> screen : List.of(MoreNewsActivity.class, NewsContentShowActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("url", site.url() + "/news/list_18").putExtra("title", "电子信息");
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            assertNotLoading(activity.getWindow().getDecorView());
        }
        // Each of the two screens adds one toast: 4 + 2 = 6.
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals(index.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A failed first load ends the loading spinner of the screen's state view.
     */
    private static void assertNotLoading(View screen) {
        ViewGroup state = screen.findViewById(R.id.state_view);
        // Child 0 is the ProgressBar, since StateView adds it before the empty text; GONE means
        // the failure path called showViewByState with a state other than 1.
        assertEquals(View.GONE, state.getChildAt(0).getVisibility());
    }
}
