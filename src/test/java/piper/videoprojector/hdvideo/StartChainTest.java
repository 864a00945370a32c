/*
 * Follows the start chain screen by screen: launcher splash, skip screen, start screen, continue
 * screen, menu, exit screen and thank-you screen. Along the way it covers the splash's update and
 * install dialogs, the more-apps grid and the connectivity reload. Each test opens one screen,
 * acts on it, and checks the intents it queued, its toasts and its dialogs. The ad stubs close
 * every interstitial at once, so the next screen is started synchronously within the click. Tests
 * set the static values they rely on, such as the more-apps list, requireInternet or the
 * permissions, before opening a screen.
 */
package piper.videoprojector.hdvideo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AdsConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import piper.videoprojector.hdvideo.Actcomm.AllBtnActivity;
import piper.videoprojector.hdvideo.Actcomm.AppStarter;
import piper.videoprojector.hdvideo.Actcomm.ContinueActivity;
import piper.videoprojector.hdvideo.Actcomm.ExitSplashActivity;
import piper.videoprojector.hdvideo.Actcomm.FirstSplashActivity;
import piper.videoprojector.hdvideo.Actcomm.SelectBtnActivity;
import piper.videoprojector.hdvideo.Actcomm.SkipSplashActivity;
import piper.videoprojector.hdvideo.Actcomm.StartActivity;
import piper.videoprojector.hdvideo.Actcomm.ThankYouActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartChainTest extends AppTest {
    /**
     * The two storage permissions that are granted together before the skip screen is opened
     * again.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void launcherGoesOnToSkipScreenOnceAdsAreReady() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Opening straight from the launcher intent checks that the manifest's launcher is
        // FirstSplashActivity, since the cast would fail otherwise.
        FirstSplashActivity splash = (FirstSplashActivity) StartApp.open(launch);
        opened(SkipSplashActivity.class);
        // The splash hands over and finishes at once, because the stub's initAds answers success
        // at once.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherWithoutRequiredInternetToastsAndStays() {
        ADS_SplashActivity.requireInternet = true;
        // With no active network and requireInternet set, the splash stops at a toast, starts
        // nothing and stays open.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FirstSplashActivity splash = open(FirstSplashActivity.class);
        assertEquals("Please enable internet connection to further proceed!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void splashDialogsOpenTheUpdateAndTheNewApp() {
        FirstSplashActivity splash = open(FirstSplashActivity.class);
        // Takes off the queue the intent the splash started on opening, so the next check sees
        // only the dialog's intent.
        nextStarted();
        splash.showUpdateDialog("https://example.com/update");
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Update Now", ((TextView) update.findViewById(R.id.update)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.txt_decription).getVisibility());
        update.findViewById(R.id.update).performClick();
        assertEquals(Uri.parse("https://example.com/update"), nextStarted().getData());

        // Only the action of the intent started by the install button is checked, not its target.
        splash.showInstallDialog("ignored");
        Dialog install = ShadowDialog.getLatestDialog();
        assertEquals("Install our new app now and enjoy", ((TextView) install.findViewById(R.id.txt_title)).getText().toString());
        install.findViewById(R.id.update).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void skipScreenShowsMoreAppsInThreeColumnsAndOpensTheirStorePage() {
        fillMoreApps(3);
        SkipSplashActivity skip = open(SkipSplashActivity.class);
        RecyclerView grid = skip.findViewById(R.id.rvApplist);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // getChildAt works because the grid was laid out during open. Index 1 is the second of the
        // three apps.
        assertEquals("App 2", ((TextView) grid.getChildAt(1)).getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.app2"), nextStarted().getData());

        // Tapping skip goes on to the start screen.
        click(skip, R.id.llSkip);
        opened(StartActivity.class);
    }

    @Test
    public void skipScreenWithOneAppHidesTheGridAndWithNoneGoesStraightOn() {
        // With one app the grid is hidden but the skip screen stays open. With an empty list,
        // further down, the screen starts StartActivity and finishes at once.
        fillMoreApps(1);
        SkipSplashActivity skip = open(SkipSplashActivity.class);
        skip.loadApps();
        assertEquals(View.GONE, skip.findViewById(R.id.rvApplist).getVisibility());
        assertFalse(skip.isFinishing());

        AdsConstant.moreApps.clear();
        SkipSplashActivity empty = open(SkipSplashActivity.class);
        opened(StartActivity.class);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void skipScreenAsksForPermissionsAndPreparesTheAppFolderOnceHeld() {
        fillMoreApps(2);
        // With write-settings access denied, the screen both requests the storage permissions and
        // sends the user to the write-settings screen. That shows as two queued intents, in this
        // order.
        allowWriteSettings(false);
        SkipSplashActivity asking = open(SkipSplashActivity.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", nextStarted().getAction());
        // startApp is called here only to learn the path of the app folder. Deleting the folder
        // means the later isDirectory check proves that the reopened screen created it again.
        File folder = AppStarter.startApp(asking);
        folder.delete();

        // The user allows changing system settings on its own screen, not as a runtime permission.
        shadowOf(app).grantPermissions(STORAGE);
        // The folder is created only once both the storage permissions and write-settings access
        // are held.
        allowWriteSettings(true);
        open(SkipSplashActivity.class);
        assertTrue(folder.isDirectory());
    }

    @Test
    public void startScreenContinuesAndBackOpensTheExitScreen() {
        StartActivity start = open(StartActivity.class);
        click(start, R.id.startBtn);
        opened(ContinueActivity.class);
        // Back on the start screen opens the exit screen instead of just closing.
        start.onBackPressed();
        opened(ExitSplashActivity.class);
    }

    @Test
    public void continueScreenOpensMenuRatesAndGoesBack() {
        ContinueActivity screen = open(ContinueActivity.class);
        click(screen, R.id.continueBtn);
        opened(AllBtnActivity.class);
        click(screen, R.id.rateBtn);
        assertEquals(Uri.parse("market://details?id=piper.videoprojector.hdvideo"), nextStarted().getData());

        // checkActivities(true) makes startActivity throw when no activity can handle the intent,
        // as on a phone without a store app. The rate button then shows a toast instead.
        shadowOf(app).checkActivities(true);
        click(screen, R.id.rateBtn);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.backBtn);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menuRecordsTheChoiceAlternatesAdSlotsAndBackResetsTheCount() {
        AllBtnActivity menu = open(AllBtnActivity.class);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.bannerImg).getVisibility());
        int[] buttons = {R.id.VideoDown, R.id.VideoPlayer, R.id.VideoCalling};
        for (int i = 0; i < 3; i++) {
            click(menu, buttons[i]);
            // Each tap stores the button's 1-based position in the static selectedButton and
            // raises the static clickCount by one. Back resets clickCount to 0.
            assertEquals(i + 1, AllBtnActivity.selectedButton);
            assertEquals(i + 1, AllBtnActivity.clickCount);
            opened(SelectBtnActivity.class);
        }
        menu.onBackPressed();
        assertEquals(0, AllBtnActivity.clickCount);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void exitScreenGoesHomeRatesAndThanksBeforeTheAppEnds() {
        fillMoreApps(3);
        ExitSplashActivity exit = open(ExitSplashActivity.class);
        assertEquals(3, ((RecyclerView) exit.findViewById(R.id.rvApplist)).getAdapter().getItemCount());
        // The first back shows the exit dialog with its banner, and rate in that dialog opens this
        // app's store page.
        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bannerImg).getVisibility());
        dialog.findViewById(R.id.rateBtn).performClick();
        assertEquals(Uri.parse("market://details?id=piper.videoprojector.hdvideo"), nextStarted().getData());

        // A second back shows the dialog again. Its thanks button starts ThankYouActivity and
        // finishes the exit screen.
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.thanksBtn).performClick();
        Intent thanks = opened(ThankYouActivity.class);
        // The flags are compared exactly, so any extra flag on the intent would fail this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, thanks.getFlags());
        assertTrue(exit.isFinishing());
        ThankYouActivity last = open(ThankYouActivity.class, thanks);
        assertFalse(last.isFinishing());
        // ThankYouActivity finishes after a delay. Moving the main looper on by two seconds runs
        // that delayed task.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(last.isFinishing());

        ExitSplashActivity home = open(ExitSplashActivity.class);
        click(home, R.id.btnHome);
        assertTrue(home.isFinishing());
    }

    @Test
    public void connectivityBroadcastReloadsTheExitScreensList() {
        ExitSplashActivity exit = open(ExitSplashActivity.class);
        RecyclerView grid = exit.findViewById(R.id.rvApplist);
        // With no more-apps entries at open, the exit grid gets no adapter at all.
        assertEquals(null, grid.getAdapter());
        fillMoreApps(3);
        // The broadcast reaches its receiver through the main looper, so idle() must run before
        // the grid is checked.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
