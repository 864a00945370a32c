/*
 * Tests the video screens against a fake MediaStore holding three Camera videos, one of them with
 * zero duration. It covers the projector list, the gallery list, the player they open, and the
 * all-videos screen that lists folders and then one folder's videos. Rows are checked for title,
 * m:ss duration and size text. A tap must start HP_DisplayViewActivity with the video's path in
 * the videoUri extra.
 */
package piper.videoprojector.hdvideo;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

import piper.videoprojector.hdvideo.Projector.HP_DisplayViewActivity;
import piper.videoprojector.hdvideo.Projector.HP_VideoListActivity;
import piper.videoprojector.hdvideo.Projector.HP_VideoListActivity1;
import piper.videoprojector.hdvideo.Projector.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoListsTest extends AppTest {
    @Before
    public void phoneVideos() {
        // The fake provider is registered before each test, so every screen's query reads these
        // rows. addVideo takes the path, folder, title, duration in ms and size in bytes, as the
        // expected texts below confirm.
        MediaStoreProvider.register();
        MediaStoreProvider.addVideo("/sdcard/DCIM/Camera/trip.mp4", "Camera", "trip", 125000, 1536);
        // The broken video has duration 0, and the list screens leave it out, so they show two
        // rows, not three.
        MediaStoreProvider.addVideo("/sdcard/DCIM/Camera/broken.mp4", "Camera", "broken", 0, 10);
        MediaStoreProvider.addVideo("/sdcard/DCIM/Camera/party.mp4", "Camera", "party", 3725000, 5000000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void videoListShowsPlayableVideosAndPlaysTheTappedOneOverTheSavedTheme() {
        // The player reads the saved themePosition. Position 3 gives e_img4 as its background, so
        // the positions count from 0.
        PrefsHelper.writeInt(app, "themePosition", 3);
        HP_VideoListActivity list = open(HP_VideoListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvVideoList);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("trip", text(rows.getChildAt(0), R.id.tvTitle));
        // 125000 ms is 125 s, shown as 2:05. 1536 bytes divided by 1024 gives 1.5 kB.
        assertEquals("2:05", text(rows.getChildAt(0), R.id.tvDuration));
        assertEquals("1.5 kB", text(rows.getChildAt(0), R.id.tvSize));
        assertEquals("party", text(rows.getChildAt(1), R.id.tvTitle));
        // 5000000 / 1024 / 1024 is about 4.77, shown rounded as 4.8 MB.
        assertEquals("4.8 MB", text(rows.getChildAt(1), R.id.tvSize));

        rows.getChildAt(1).performClick();
        Intent play = opened(HP_DisplayViewActivity.class);
        assertEquals("/sdcard/DCIM/Camera/party.mp4", play.getStringExtra("videoUri"));
        HP_DisplayViewActivity player = open(HP_DisplayViewActivity.class, play);
        // The player hands the path from the extra straight to its VideoView.
        assertEquals("/sdcard/DCIM/Camera/party.mp4", shadowOf((VideoView) player.findViewById(R.id.viMobile)).getVideoURIString());
        assertEquals(R.drawable.e_img4, shadowOf(player.findViewById(R.id.rlChangeTheme).getBackground()).getCreatedFromResId());
    }

    @Test
    public void galleryListPlaysTheTappedVideoAndBackLeaves() {
        HP_VideoListActivity1 list = open(HP_VideoListActivity1.class);
        RecyclerView rows = list.findViewById(R.id.rvVideoList);
        rows.getChildAt(0).performClick();
        assertEquals("/sdcard/DCIM/Camera/trip.mp4", opened(HP_DisplayViewActivity.class).getStringExtra("videoUri"));
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void allVideosListsFoldersThenTheirVideosAndBackReturnsToTheFolders() {
        // A fourth video in another folder gives two folder rows, each labelled with its video
        // count.
        MediaStoreProvider.addVideo("/sdcard/Movies/film.mp4", "Movies", "film", 60000, 2048);
        HOTP_FolderListActivity screen = open(HOTP_FolderListActivity.class);
        ListView folders = screen.findViewById(R.id.lvFolders);
        assertEquals(2, folders.getAdapter().getCount());
        // The folder list keeps the zero-duration video, so Camera counts 3, unlike the list
        // screens above.
        assertEquals("Camera (3)", folders.getAdapter().getItem(0));
        assertEquals("Movies (1)", folders.getAdapter().getItem(1));

        // Clicking position 0 with no view opens the Camera folder. idle lets the posted work that
        // fills the video list run.
        folders.performItemClick(null, 0, 0);
        idle();
        RecyclerView videos = screen.findViewById(R.id.rvVideoList);
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals(3, videos.getAdapter().getItemCount());
        // Row 2 is party, so the folder view keeps all three videos, with broken in the middle.
        assertEquals("party", text(videos.getChildAt(2), R.id.tvTitle));
        videos.getChildAt(2).performClick();
        assertEquals("/sdcard/DCIM/Camera/party.mp4", opened(HP_DisplayViewActivity.class).getStringExtra("videoUri"));

        // The first back returns from the videos to the folders. Only the second back finishes the
        // screen.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(View.GONE, videos.getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
