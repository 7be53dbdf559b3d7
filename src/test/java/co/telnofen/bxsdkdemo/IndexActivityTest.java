/*
 * Robolectric tests of the main screen against the site run by SiteTest. They cover the tab strip
 * and its selection, the recommend list with its carousel, section and row clicks, and the user
 * tag list. Each click asserts which activity was started with which url and title.
 */
package co.telnofen.bxsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.ui.fragment.FragmentClassfiy;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentUser;
import co.telnofen.bxsdkdemo.ui.main.IndexActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexActivityTest extends SiteTest {

    @Test
    public void showsFourTabsAndFollowsTheSelectedOne() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        settle();
        // Root child 0 is the pager and child 1 the tab strip, as the casts here rely on.
        ViewGroup tabs = (ViewGroup) root(activity).getChildAt(1);
        assertEquals(Arrays.asList("推荐", "分类", "热点", "我的"), texts(tabs));
        assertEquals("推荐", activity.getActionBar().getTitle());
        // The recommend page comes first because the pager shows page 0 at start and
        // TabPageAdapter adds that fragment.
        assertTrue(activity.getFragmentManager().getFragments().get(0) instanceof FragmentClassfiy);

        showTab(activity, 2);
        assertEquals(2, ((ViewPager) root(activity).getChildAt(0)).getCurrentItem());
        assertEquals("热点", activity.getActionBar().getTitle());
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < 4; i++) {
            // The icon's selected state follows CommonTabLayout.selectTab, since setSelected on a
            // tab passes down to its children; only tab 2 may match.
            TextView text = tabs.getChildAt(i).findViewById(R.id.tabText);
            assertEquals(i == 2, text.getCurrentTextColor() == primary);
            assertEquals(i == 2, tabs.getChildAt(i).findViewById(R.id.iv_tab_icon).isSelected());
        }
    }

    @Test
    public void recommendPlaysTheCarouselAndOpensSectionsAndRows() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        settle();
        // The banner sits in the list's first child, before the data rows, because
        // BaseRecyclerViewAdapter puts headers first; child 1 is then the section title and child
        // 2 its news block.
        RecyclerView list = page(activity, FragmentClassfiy.class).getView().findViewById(R.id.classifyRv);
        View banner = list.findViewById(R.id.banner);
        assertEquals(List.of("芯片一"), texts(banner));
        // Two seconds of main-looper time move the carousel on by one slide.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("显示二"), texts(banner));
        banner.performClick();
        String article = ".ui.activity.NewsContentShowActivity " + site.url() + "/news/";
        assertEquals(article + "2.html 显示二", started(activity));

        list.getChildAt(1).findViewById(R.id.more).performClick();
        assertEquals(".ui.activity.MoreNewsActivity " + site.url() + "/news/list_18 电子信息", started(activity));
        // Rows map to articles 1 to 5 in order: i = 0 expects 1.html with 芯片一, and i = 4 expects
        // 5.html with 器件五.
        int[] rows = {R.id.rel, R.id.re11, R.id.re12, R.id.re13, R.id.re14};
        String[] titles = {"芯片一", "显示二", "模组三", "传感四", "器件五"};
        for (int i = 0; i < rows.length; i++) {
            list.getChildAt(2).findViewById(rows[i]).performClick();
            assertEquals(article + (i + 1) + ".html " + titles[i], started(activity));
        }
    }

    @Test
    public void userTagsOpenTheirLists() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        settle();
        showTab(activity, 3);
        ViewGroup tags = page(activity, FragmentUser.class).getView().findViewById(R.id.tagcontainerLayout);
        // The user page shows the one tag from the site, and clicking it opens that tag's list url
        // with the tag name as the title.
        assertEquals(List.of("芯片"), texts(tags));
        tags.getChildAt(0).performClick();
        assertEquals(".ui.activity.MoreNewsActivity " + site.url() + "/news/list_50 芯片", started(activity));
    }
}
