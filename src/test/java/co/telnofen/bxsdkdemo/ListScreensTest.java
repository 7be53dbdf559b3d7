/*
 * Drives the category tab (FragmentIndex), the hot tab (FragmentHot) and MoreNewsActivity against
 * the local NewsSite. It checks each screen's first rows, that a tapped row starts the article
 * screen, that a refresh goes back to page one, and that load-more pages in. It also checks that a
 * load which failed while the site was down can be retried. Nothing loads until settle or
 * scrollToEnd runs the paused executor, so every click that loads is followed by one of them. The
 * number that scrollToEnd returns is how many page requests the scroll set off.
 */
package co.telnofen.bxsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import co.telnofen.bxsdkdemo.ui.activity.MoreNewsActivity;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentHot;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentIndex;
import co.telnofen.bxsdkdemo.ui.main.IndexActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ListScreensTest extends SiteTest {

    @Test
    public void categoriesLoadTheirListsPageByPage() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        settle();
        // Tab position 1 holds the category page; position 2, used in the other tests, holds the
        // hot list.
        showTab(activity, 1);
        FragmentIndex fragment = page(activity, FragmentIndex.class);
        assertEquals(8, fragment.getChildFragmentManager().getFragments().size());
        ViewGroup categories = fragment.getView().findViewById(R.id.customTabView);
        RecyclerView list = fragment.getView().findViewById(R.id.rvOther);
        View state = fragment.getView().findViewById(R.id.state_view);
        // titles reads only the rows laid out on screen, so this is the first category's first
        // page as shown.
        assertEquals(Arrays.asList("芯片一", "显示二"), titles(list));
        list.getChildAt(1).performClick();
        // started drops the app package from the class name, hence the leading dot; the url and
        // title are those of the tapped row's article.
        assertEquals(".ui.activity.NewsContentShowActivity " + site.url() + "/news/2.html 显示二", started(activity));

        // A category switch queues its load on the paused executor, so the list is read only after
        // settle has run it.
        categories.getChildAt(1).performClick();
        settle();
        assertEquals(List.of("机床六"), titles(list));
        categories.getChildAt(2).performClick();
        settle();
        // The third category's result leaves the state view shown in place of rows.
        assertEquals(View.VISIBLE, state.getVisibility());

        // A category left before its page came gets no say in the list.
        categories.getChildAt(1).performClick();
        categories.getChildAt(0).performClick();
        // Both queued loads run only here, after the switch back to category 0, so category 1's
        // result comes too late and must be dropped.
        settle();
        assertEquals(View.GONE, state.getVisibility());
        assertEquals(Arrays.asList("芯片一", "显示二"), titles(list));
        // A scroll that reaches the end runs exactly one task; here the adapter goes from the two
        // rows above to 4 items.
        assertEquals(1, scrollToEnd(list));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(1, scrollToEnd(list));
        assertEquals(1, scrollToEnd(list));
        assertEquals(5, list.getAdapter().getItemCount());
        // The last scroll must start no task at all, so no further page is asked for once the list
        // has reached its end.
        assertEquals(0, scrollToEnd(list));
    }

    @Test
    public void hotListRefreshesAndLoadsMore() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        settle();
        showTab(activity, 2);
        FragmentHot fragment = page(activity, FragmentHot.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rvOther);
        assertEquals(Arrays.asList("模组三", "传感四"), titles(list));
        // One load-more task takes the hot list from two rows to 3 items.
        assertEquals(1, scrollToEnd(list));
        assertEquals(3, list.getAdapter().getItemCount());

        SwipeRefreshLayout refresh = fragment.getView().findViewById(R.id.swipeRefreshLayout);
        // The spinner is turned on first, as a swipe would, so the assertFalse below shows the
        // screen turned it off.
        refresh.setRefreshing(true);
        // Calls onRefresh directly in place of the swipe gesture; its page load runs in settle.
        fragment.onRefresh();
        settle();
        assertFalse(refresh.isRefreshing());
        // The count is back to 2: the refreshed first page replaces the rows that load-more added.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(".ui.activity.NewsContentShowActivity " + site.url() + "/news/3.html 模组三", started(activity));
    }

    @Test
    public void moreNewsShowsItsListAndCloses() {
        // The screen gets its list address and its title from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreNewsActivity.class)
                .putExtra("url", site.url() + "/news/list_18").putExtra("title", "电子信息");
        MoreNewsActivity activity = Robolectric.buildActivity(MoreNewsActivity.class, intent).setup().get();
        settle();
        // The title extra shows in the platform action bar.
        assertEquals("电子信息", activity.getActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.rvOther);
        assertEquals(Arrays.asList("芯片一", "显示二"), titles(list));
        assertEquals(1, scrollToEnd(list));
        assertEquals(4, list.getAdapter().getItemCount());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        refresh.setRefreshing(true);
        activity.onRefresh();
        settle();
        // As on the hot tab, a refresh drops the loaded-more rows and leaves the first page's 2.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(".ui.activity.NewsContentShowActivity " + site.url() + "/news/1.html 芯片一", started(activity));

        // Choosing the action bar's home item must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadsEndAndTheNextLoadMoreAsksForTheSamePage() throws IOException {
        // Each of the three screens goes through a failed refresh and a failed load-more. The
        // first two then get a new site and must load their next page.
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        settle();
        showTab(activity, 1);
        FragmentIndex index = page(activity, FragmentIndex.class);
        RecyclerView list = index.getView().findViewById(R.id.rvOther);
        failRefreshAndLoadMore(list, index.getView().findViewById(R.id.swipeRefreshLayout), index);
        // startSite brings up a new site on a new port, points news.host at it and installs a new
        // paused executor, so the retried load-more reaches live data.
        startSite();
        assertEquals(1, scrollToEnd(list));
        // 4 is the count one successful load-more gave in categoriesLoadTheirListsPageByPage,
        // which is what a retry of the same page should give.
        assertEquals(4, list.getAdapter().getItemCount());

        showTab(activity, 2);
        FragmentHot hot = page(activity, FragmentHot.class);
        list = hot.getView().findViewById(R.id.rvOther);
        failRefreshAndLoadMore(list, hot.getView().findViewById(R.id.swipeRefreshLayout), hot);
        startSite();
        assertEquals(1, scrollToEnd(list));
        // 3 matches the hot list after one load-more in hotListRefreshesAndLoadsMore.
        assertEquals(3, list.getAdapter().getItemCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreNewsActivity.class)
                .putExtra("url", site.url() + "/news/list_18").putExtra("title", "电子信息");
        MoreNewsActivity more = Robolectric.buildActivity(MoreNewsActivity.class, intent).setup().get();
        settle();
        list = more.findViewById(R.id.rvOther);
        failRefreshAndLoadMore(list, more.findViewById(R.id.swipeRefreshLayout), more);
        // The site is still down, yet this scroll runs one more task: a failed load-more doesn't
        // stop later ones.
        assertEquals(1, scrollToEnd(list));
    }

    /**
     * Stops the site; a swipe refresh and then a load-more fail, and the refresh spinner stops.
     */
    private void failRefreshAndLoadMore(RecyclerView list, SwipeRefreshLayout refresh,
            SwipeRefreshLayout.OnRefreshListener screen) {
        site.stop();
        // Set on first, so the assertFalse below shows that the failing refresh still turned the
        // spinner off.
        refresh.setRefreshing(true);
        screen.onRefresh();
        settle();
        assertFalse(refresh.isRefreshing());
        // With the site stopped, load-more still sends exactly one request, which fails.
        assertEquals(1, scrollToEnd(list));
    }
}
