/*
 * Opens the article screen on article 1 and checks its header, its body built from the page's
 * paragraphs in page order, and its list of related articles. It then checks that tapping a
 * related article starts that article and closes this screen.
 */
package co.telnofen.bxsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.ui.activity.NewsContentShowActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NewsContentShowActivityTest extends SiteTest {

    @Test
    public void showsTheArticleAndOpensARelatedOneInItsPlace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsContentShowActivity.class)
                .putExtra("url", site.url() + "/news/1.html").putExtra("title", "芯片一");
        NewsContentShowActivity activity = Robolectric.buildActivity(NewsContentShowActivity.class, intent)
                .setup().get();
        settle();
        // The action bar keeps a fixed string resource; the title extra goes to the title view
        // instead.
        assertEquals(activity.getString(R.string.web_news_title), activity.getActionBar().getTitle());
        assertEquals("芯片一", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ViewGroup paragraphs = activity.findViewById(R.id.linContainer);
        // The container holds one view for each paragraph, text or image, in page order: text,
        // image, text here.
        assertEquals(3, paragraphs.getChildCount());
        assertEquals("第一段", ((TextView) paragraphs.getChildAt(0)).getText().toString());
        assertTrue(paragraphs.getChildAt(1) instanceof ImageView);
        assertEquals("第二段", ((TextView) paragraphs.getChildAt(2)).getText().toString());

        RecyclerView related = activity.findViewById(R.id.rvOther);
        // NewsSite lists at most three other articles of the first list, never the article itself,
        // so article 1 is absent.
        assertEquals(Arrays.asList("显示二", "模组三", "传感四"), titles(related));
        related.getChildAt(1).performClick();
        assertEquals(".ui.activity.NewsContentShowActivity " + site.url() + "/news/3.html 模组三", started(activity));
        // The related article replaces this screen: the screen finishes as it starts it.
        assertTrue(activity.isFinishing());
    }
}
