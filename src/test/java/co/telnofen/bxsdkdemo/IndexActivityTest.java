package co.telnofen.bxsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.ui.fragment.FragmentClassfiy;
import co.telnofen.bxsdkdemo.ui.main.IndexActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexActivityTest extends SiteTest {

    @Test
    public void showsFourTabsAndFollowsTheSelectedOne() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        settle();
        ViewGroup tabs = (ViewGroup) root(activity).getChildAt(1);
        assertEquals(Arrays.asList("推荐", "分类", "热点", "我的"), texts(tabs));
        assertEquals("推荐", activity.getActionBar().getTitle());
        assertTrue(activity.getFragmentManager().getFragments().get(0) instanceof FragmentClassfiy);

        showTab(activity, 2);
        assertEquals(2, ((ViewPager) root(activity).getChildAt(0)).getCurrentItem());
        assertEquals("热点", activity.getActionBar().getTitle());
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < 4; i++) {
            TextView text = tabs.getChildAt(i).findViewById(R.id.tabText);
            assertEquals(i == 2, text.getCurrentTextColor() == primary);
            assertEquals(i == 2, tabs.getChildAt(i).findViewById(R.id.iv_tab_icon).isSelected());
        }
    }
}
