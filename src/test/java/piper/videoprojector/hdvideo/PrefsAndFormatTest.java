/*
 * Checks PrefsHelper's int storage in the "SP" preferences and HP_VideoListActivity's formatting
 * of durations and sizes.
 */
package piper.videoprojector.hdvideo;

import org.junit.Test;

import piper.videoprojector.hdvideo.Projector.HP_VideoListActivity;
import piper.videoprojector.hdvideo.Projector.PrefsHelper;

import static org.junit.Assert.assertEquals;

public class PrefsAndFormatTest extends AppTest {
    @Test
    public void prefsKeepIntsAndAnswerZeroForMissingOrOtherValues() {
        assertEquals(0, PrefsHelper.readInt(app, "themePosition"));
        PrefsHelper.writeInt(app, "themePosition", 7);
        assertEquals(7, PrefsHelper.readInt(app, "themePosition"));
        assertEquals(7, app.getSharedPreferences("SP", 0).getInt("themePosition", -1));
        // A null key must not throw; nothing is asserted after this call.
        PrefsHelper.writeInt(app, null, 3);
        app.getSharedPreferences("SP", 0).edit().putString("name", "x").commit();
        // A key that holds a string answers 0 instead of failing on the type.
        assertEquals(0, PrefsHelper.readInt(app, "name"));
    }

    @Test
    public void durationsDropHoursAndPadSeconds() {
        // 3725000 ms is 1 h 2 min 5 s; the hour is dropped, which leaves "2:05".
        assertEquals("2:05", HP_VideoListActivity.formatDuration(3725000));
        assertEquals("1:05", HP_VideoListActivity.formatDuration(65000));
        assertEquals("0:07", HP_VideoListActivity.formatDuration(7000));
    }

    @Test
    public void sizesScaleByPowersOf1024() {
        assertEquals("0", HP_VideoListActivity.formatSize(0));
        assertEquals("512 B", HP_VideoListActivity.formatSize(512));
        assertEquals("1.5 kB", HP_VideoListActivity.formatSize(1536));
        // 5000000 / 1048576 is about 4.77, shown to one decimal as 4.8; a whole result such as 2
        // GB is shown with no decimal.
        assertEquals("4.8 MB", HP_VideoListActivity.formatSize(5000000));
        assertEquals("2 GB", HP_VideoListActivity.formatSize(2L * 1024 * 1024 * 1024));
    }
}
