/*
 * Base class for Robolectric screen tests. Before each test it takes the application and resets
 * the static fields the screens read and write, so every test starts from the same values whatever
 * an earlier test left behind. Tests open activities through open, which drives them to the
 * resumed state and then runs queued main-thread work. They check navigation through nextStarted
 * and opened, which read the intents the app has started.
 */
package piper.videoprojector.hdvideo;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AdsConstant;
import com.pesonal.adsdk.MoreAppItem;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import piper.videoprojector.hdvideo.Actcomm.AllBtnActivity;
import piper.videoprojector.hdvideo.Projector.HP_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the screen tests: the app's static state as at a fresh start, and helpers to
 * open screens and follow what they open.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;

    @Before
    public void freshStart() {
        app = RuntimeEnvironment.getApplication();
        AdsConstant.moreApps.clear();
        ADS_SplashActivity.requireInternet = false;
        AllBtnActivity.clickCount = 0;
        HP_MainActivity.selectedIndex = "0";
        HP_MainActivity.pendingSelection = null;
    }

    /**
     * Adds count entries named App 1 to App count, with packages com.example.app1 onward; a count
     * of 0 adds none.
     */
    void fillMoreApps(int count) {
        for (int i = 1; i <= count; i++) {
            AdsConstant.moreApps.add(new MoreAppItem("App " + i, "com.example.app" + i));
        }
    }

    /** Whether the user has let the app change system settings (screen brightness). */
    void allowWriteSettings(boolean allowed) {
        // MODE_ERRORED stands for a refusal, so code that checks this app op sees the permission
        // as not granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The class name is set on the given intent itself, so a caller that passes an intent it
        // got from opened reuses that intent, now aimed at this class. setup runs create, start,
        // post-create, resume and visible.
        T activity = Robolectric.buildActivity(type, intent.setClassName("piper.videoprojector.hdvideo", type.getName())).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the main looper tasks that are due now, such as callbacks posted by a click;
        // delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The screen most recently started, which must be the given one. */
    static Intent opened(Class<?> type) {
        Intent next = nextStarted();
        assertNotNull("nothing was opened", next);
        // Compares class names only and ignores extras.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static Intent nextStarted() {
        // Each call takes one started intent off the record, so the same intent is never seen
        // twice; the result is null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
