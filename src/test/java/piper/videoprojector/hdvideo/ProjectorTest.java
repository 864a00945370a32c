/*
 * Drives the projector screens end to end under Robolectric: the menu and its storage permission,
 * choosing and applying a theme, the player with two views, the settings and the guide. Navigation
 * is checked through the intents each click starts. Shared state is checked through
 * HP_MainActivity's static fields and PrefsHelper, which AppTest resets before each test.
 */
package piper.videoprojector.hdvideo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import piper.videoprojector.hdvideo.Actcomm.SelectBtnActivity;
import piper.videoprojector.hdvideo.Projector.HP_DisplayViewActivity;
import piper.videoprojector.hdvideo.Projector.HP_HowProjectWorks;
import piper.videoprojector.hdvideo.Projector.HP_HowProjectWorksDetail;
import piper.videoprojector.hdvideo.Projector.HP_MainActivity;
import piper.videoprojector.hdvideo.Projector.HP_SelectThemeActivity;
import piper.videoprojector.hdvideo.Projector.HP_SettingActivity;
import piper.videoprojector.hdvideo.Projector.HP_ThemeScreenActivity;
import piper.videoprojector.hdvideo.Projector.HP_VideoListActivity;
import piper.videoprojector.hdvideo.Projector.HP_VideoListActivity1;
import piper.videoprojector.hdvideo.Projector.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectorTest extends AppTest {
    @Test
    public void projectorMenuOpensItsFourScreensOnceReadingIsAllowed() {
        HP_MainActivity refused = open(HP_MainActivity.class);
        // Without the storage grant, the menu asks for READ_EXTERNAL_STORAGE when it opens.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        // Discards whatever the opening started, so the assertNull below concerns only the click.
        nextStarted();
        click(refused, R.id.txtSelectVideo);
        assertNull(nextStarted());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HP_MainActivity menu = open(HP_MainActivity.class);
        click(menu, R.id.txtSelectTheme);
        opened(HP_ThemeScreenActivity.class);
        // Both menu buttons lead to the same theme grid and differ only in the mode they leave in
        // selectedIndex: "1" for themes and "0" for videos.
        assertEquals("1", HP_MainActivity.selectedIndex);
        click(menu, R.id.txtSelectVideo);
        opened(HP_ThemeScreenActivity.class);
        assertEquals("0", HP_MainActivity.selectedIndex);
        click(menu, R.id.txtSelectSetting);
        opened(HP_SettingActivity.class);
        click(menu, R.id.txtSelectHowProWorks);
        opened(HP_HowProjectWorks.class);
        // Back from the menu goes to SelectBtnActivity.
        menu.onBackPressed();
        opened(SelectBtnActivity.class);
    }

    @Test
    public void themeGridOpensTheTappedThemeWhoseApplySavesItAndShowsTheVideos() {
        HP_ThemeScreenActivity themes = open(HP_ThemeScreenActivity.class);
        GridView grid = themes.findViewById(R.id.gdThemeView);
        // The grid holds ten themes; the cell is built from the adapter and clicked directly, not
        // through the grid.
        assertEquals(10, grid.getAdapter().getCount());
        grid.getAdapter().getView(3, null, grid).performClick();
        Intent selected = opened(HP_SelectThemeActivity.class);
        // The position travels as the string extra "3", not as an int.
        assertEquals("3", selected.getStringExtra("position"));

        // The started intent itself opens the preview, so the preview gets the same extras.
        HP_SelectThemeActivity preview = open(HP_SelectThemeActivity.class, selected);
        click(preview, R.id.ivApply);
        assertEquals(3, PrefsHelper.readInt(app, "themePosition"));
        // selectedIndex is still "0" from the fresh start, so applying leads to the video list.
        opened(HP_VideoListActivity.class);
    }

    @Test
    public void applyingAThemeFromTheMenuPlaysThePendingVideoOrJustConfirms() {
        // In theme mode with no pending video, applying only confirms with a toast and opens
        // nothing.
        HP_MainActivity.selectedIndex = "1";
        HP_SelectThemeActivity preview = open(HP_SelectThemeActivity.class, new Intent().putExtra("position", "5"));
        click(preview, R.id.ivApply);
        assertEquals("Successfully theme select", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // With a pending video, the same button opens the player.
        HP_MainActivity.pendingSelection = "/sdcard/Movies/a.mp4";
        click(preview, R.id.ivApply);
        opened(HP_DisplayViewActivity.class);
        // The theme from the extra is saved as 5.
        assertEquals(5, PrefsHelper.readInt(app, "themePosition"));
    }

    @Test
    public void playerPlaysTheVideoTwiceOverTheSavedThemeAndControlsIt() {
        // Theme position 2 is expected to show e_img3 as the player's background.
        PrefsHelper.writeInt(app, "themePosition", 2);
        HP_DisplayViewActivity player = open(HP_DisplayViewActivity.class, new Intent().putExtra("videoUri", "/sdcard/Movies/a.mp4"));
        VideoView mobile = player.findViewById(R.id.viMobile);
        VideoView projector = player.findViewById(R.id.viewVideoProjector);
        // The phone view and the projector view play the same path.
        assertEquals("/sdcard/Movies/a.mp4", shadowOf(mobile).getVideoURIString());
        assertEquals("/sdcard/Movies/a.mp4", shadowOf(projector).getVideoURIString());
        assertEquals(R.drawable.e_img3, shadowOf(player.findViewById(R.id.rlChangeTheme).getBackground()).getCreatedFromResId());

        // Pausing is checked on the projector view and playing on the phone view; after play, the
        // pause button is visible again.
        click(player, R.id.btnpause);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(projector).getCurrentVideoState());
        click(player, R.id.btnplay);
        assertEquals(ShadowVideoView.START, shadowOf(mobile).getCurrentVideoState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.btnpause).getVisibility());

        // Gallery opens HP_VideoListActivity1, and the theme toggle returns to HP_MainActivity.
        click(player, R.id.flGallery);
        opened(HP_VideoListActivity1.class);
        click(player, R.id.ivOpenCloseTheameLayout);
        opened(HP_MainActivity.class);
    }

    @Test
    public void playerGoesOnWhereItWasAfterLeavingAndStopsPollingOnceDestroyed() {
        // Built through a controller instead of open, so the test can step through pause, stop,
        // restart and destroy itself.
        ActivityController<HP_DisplayViewActivity> screen = Robolectric.buildActivity(HP_DisplayViewActivity.class, new Intent().putExtra("videoUri", "/sdcard/Movies/a.mp4").setClassName(app, HP_DisplayViewActivity.class.getName())).setup();
        HP_DisplayViewActivity player = screen.get();
        VideoView mobile = player.findViewById(R.id.viMobile);
        VideoView projector = player.findViewById(R.id.viewVideoProjector);
        SeekBar bar = player.findViewById(R.id.videoDuration);
        // A user drag to 5000 ms, passed straight to the bar's listener.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 5000, true);
        screen.pause().stop();
        // A stopped screen's video views release their players, which forget where they were.
        mobile.seekTo(0);
        projector.seekTo(0);
        // After the screen comes back, both views must be at 5000 again, so the screen keeps the
        // position across a stop and seeks back to it.
        screen.restart().resume();
        assertEquals(5000, mobile.getCurrentPosition());
        assertEquals(5000, projector.getCurrentPosition());

        screen.pause().stop().destroy();
        // Runs one second of main looper time; nothing may remain scheduled after destroy, which
        // shows that the position polling was cancelled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void settingsSetTheVolumeAndTheBrightnessWithItsFloorWhenAllowed() {
        HP_SettingActivity settings = open(HP_SettingActivity.class);
        SeekBar volume = settings.findViewById(R.id.SoundBar);
        // Volume bar progress maps one to one onto the music stream volume, so 4 gives 4.
        volume.setProgress(4);
        assertEquals(4, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        SeekBar brightness = settings.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(brightness).getOnSeekBarChangeListener();
        allowWriteSettings(true);
        // Each drag is a progress change followed by the end of the touch, as a user's drag would
        // be. With permission, 7 is raised to the floor of 20, while 200 is written unchanged.
        drag.onProgressChanged(brightness, 7, true);
        drag.onStopTrackingTouch(brightness);
        assertEquals(20, Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1));
        drag.onProgressChanged(brightness, 200, true);
        drag.onStopTrackingTouch(brightness);
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1));

        // After the permission is withdrawn, 100 is not written: the value stays 200, the system
        // screen for granting the permission opens, and a toast asks for it.
        allowWriteSettings(false);
        drag.onProgressChanged(brightness, 100, true);
        drag.onStopTrackingTouch(brightness);
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1));
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", nextStarted().getAction());
        assertEquals("Please Allow Manual Setting Permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideOpensEachOfItsThreeTexts() {
        HP_HowProjectWorks guide = open(HP_HowProjectWorks.class);
        int[] items = {R.id.data1, R.id.data2, R.id.data3};
        int[] texts = {R.string.text1, R.string.text2, R.string.text3};
        String[] headings = {"LCD Guide", "DLP Guide", "Difference Guide"};
        // Each of the three items opens the detail screen with its heading and its HTML string
        // shown as plain text; the length check makes sure the full text of more than 200
        // characters is shown.
        for (int i = 0; i < 3; i++) {
            click(guide, items[i]);
            // The intent the click started opens the detail screen and carries whatever extras the
            // guide put in it.
            HP_HowProjectWorksDetail detail = open(HP_HowProjectWorksDetail.class, opened(HP_HowProjectWorksDetail.class));
            assertEquals(headings[i], ((TextView) detail.findViewById(R.id.tvHeading)).getText().toString());
            String shown = ((TextView) detail.findViewById(R.id.txtId1)).getText().toString();
            assertEquals(Html.fromHtml(app.getString(texts[i])).toString(), shown);
            assertTrue(shown.length() > 200);
        }
    }
}
