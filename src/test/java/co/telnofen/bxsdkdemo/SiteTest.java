/*
 * Base class of the UI tests. Before each test it starts a NewsSite on dataFile(), publishes its
 * address in the news.host property and routes AsyncTasks to a paused executor. The helpers drive
 * the UI (taps on tabs, drags to a list's end) and read it back (row titles, the last started
 * intent, the visible texts). settle is the only place where queued work runs. The number it
 * returns, the count of background tasks run, is what the tests assert to tell how many loads an
 * action set off.
 */
package co.telnofen.bxsdkdemo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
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
    /**
     * Replaced each time startSite runs again, and url() then gives the new port.
     */
    protected NewsSite site;
    /**
     * Submitted AsyncTasks wait here until settle calls runAll.
     */
    private PausedExecutorService executor;

    @Before
    public void startSite() throws IOException {
        // dataFile() is read here, before any test code runs, so subclasses choose their data by
        // overriding it.
        site = NewsSite.start(Paths.get(dataFile()));
        // Carries the site's address, port included, to any code that reads this property.
        System.setProperty("news.host", site.url());
        executor = new PausedExecutorService();
        // From here on, AsyncTask execute() only queues work on this executor; nothing runs in the
        // background on its own.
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
     * Runs the queued tasks and the main looper until neither has work left; returns how many tasks ran.
     */
    protected int settle() {
        int tasks = 0;
        int ran;
        // Each round runs pending main-thread work, which may queue tasks, and then runs the
        // queued tasks, whose results are posted back to the looper. For one load-more: round one
        // runs 1 task, round two delivers its rows and runs 0, and settle returns 1.
        do {
            shadowOf(getMainLooper()).idle();
            ran = executor.runAll();
            tasks += ran;
        } while (ran > 0);
        shadowOf(getMainLooper()).idle();
        return tasks;
    }

    /**
     * Scrolls list to its last row, then drags it up and lets go, as a user would; returns how many tasks ran.
     */
    protected int scrollToEnd(RecyclerView list) {
        // Jumps to the last adapter position first, so that the drag begins with the list already
        // at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the jump's layout pass run before the touch events.
        shadowOf(getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, list.getHeight() - 1, 0));
        // With a height of 800, the finger moves from 799 up to 19 in 20-pixel steps, 100 ms
        // apart, and then lifts at 0.
        for (int y = list.getHeight() - 1; y > 0; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time += 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, 0, 0));
        // The tasks counted here are the loads that the drag set off, usually 0 or 1.
        return settle();
    }

    /**
     * The root of an IndexActivity: its pager, then its tab bar (FragmentIndex reuses their ids).
     */
    protected static ViewGroup root(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Taps the bottom tab at position and lets the pager scroll to its page (it scrolls as it is drawn).
     */
    protected void showTab(Activity activity, int position) {
        ((ViewGroup) root(activity).getChildAt(1)).getChildAt(position).performClick();
        // A second of looper time lets the pager's smooth scroll run its course.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No frame is drawn here, so computeScroll is called by hand to apply the scroll that a
        // draw would.
        root(activity).getChildAt(0).computeScroll();
        // The page just shown may start loads of its own; they run here.
        settle();
    }

    protected static <T extends Fragment> T page(Activity activity, Class<T> type) {
        // Searches the activity's platform fragment manager; the first fragment of the given type
        // is returned.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test with the type's name when no fragment of that type is attached.
        throw new AssertionError(type + " not shown");
    }

    /**
     * The titles of the rows that list shows.
     */
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only rows laid out as children are read, not the whole adapter, so tests check row
        // counts through getItemCount instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * The activity that was started last: its class, url and title.
     */
    protected static String started(Activity activity) {
        // Takes the intent from Robolectric's record of starts, so a second call with no new start
        // gets null and fails here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getShortClassName leaves out the app package, giving a name that begins with a dot.
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url") + " "
                + intent.getStringExtra("title");
    }

    /**
     * The texts of the TextViews under view that are on the screen, in order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or off-screen view is skipped together with all of its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        // Adds a view's own text before its children's texts, which gives depth-first screen
        // order.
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
