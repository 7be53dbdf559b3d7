/*
 * Runs the app once on the fuller data set for a manual look. It launches IndexActivity, lets
 * every load settle and prints the texts now on screen. It then draws the decor view into a bitmap
 * and writes that out as a PNG.
 */
package co.telnofen.bxsdkdemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import co.telnofen.bxsdkdemo.ui.main.IndexActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in site serving stubs/site/news.txt, then IndexActivity launched as the Android host
 * launches it. Prints what the screen shows and writes a screenshot. The README's start command runs it; the
 * plain test run leaves it out, since its name is not a test's.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends SiteTest {

    /**
     * Read by startSite before the test body runs, so the site serves this file from the start.
     */
    @Override
    protected String dataFile() {
        return "stubs/site/news.txt";
    }

    @Test
    public void start() throws IOException {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        settle();
        View window = activity.getWindow().getDecorView();
        System.out.println("News site: " + site.url());
        System.out.println("Screen: " + texts(window));
        // The bitmap matches the decor view's laid-out size; NATIVE graphics mode makes the draw
        // below produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
