package co.telnofen.bxsdkdemo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import newssite.NewsSite;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the stand-in site on the test data for every test and runs the app's AsyncTasks on a paused executor,
 * so that settle() runs them and their results on the main looper, with no timing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {
    protected NewsSite site;
    private PausedExecutorService executor;

    @Before
    public void startSite() throws IOException {
        site = NewsSite.start(Paths.get(dataFile()));
        System.setProperty("news.host", site.url());
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void stopSite() {
        site.stop();
        System.clearProperty("news.host");
    }

    protected String dataFile() {
        return "src/test/resources/news-test.txt";
    }

    /**
     * Runs the queued tasks and the main looper until neither has work left.
     */
    protected void settle() {
        do {
            shadowOf(getMainLooper()).idle();
        } while (executor.runAll() > 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The texts of the TextViews under view that are on the screen, in order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
