/*
 * Drives the app in Robolectric from its launcher intent, without a device. open builds and sets
 * up the named activity, then drains the main looper. settle keeps opening each activity the app
 * has started until none are queued. start draws the final window into a bitmap and saves it as a
 * PNG under target/screenshots. The run uses a 360x640 dp xhdpi screen with native graphics, so
 * the drawing has real pixels.
 */
package piper.videoprojector.hdvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: the launcher activity, then each screen of this app that it
 * opens, until it settles. Prints the screen it lands on and writes a screenshot of it. Not a test
 * of a job: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** Launches the screen an intent names and runs the main looper until it is idle. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component, so an intent with no component
        // throws NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the tasks already posted to the main looper, so any intents they start are queued
        // before settle looks for them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens in turn every screen of this app that was started, and returns the last still open. */
    static Activity settle(Activity top) throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents for other packages, and those with no component such as share choosers, are
            // taken off the queue and skipped. Only this app's screens are opened.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(top.getPackageName())) {
                Activity opened = open(next);
                // A screen that finishes while being set up, as a splash does when it hands over,
                // does not become the top. The last screen still open stays the top.
                top = opened.isFinishing() ? top : opened;
            }
        }
        return top;
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("piper.videoprojector.hdvideo");
        Activity top = settle(open(launch));
        View screen = top.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so the 360x640 dp screen gives a bitmap of up to 720x1280
        // at 4 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + top.getClass().getSimpleName() + ".png");
        // The path is relative to the working directory. mkdirs returns false when the folder
        // already exists, and that result is ignored.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Landed on " + top.getClass().getName());
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
