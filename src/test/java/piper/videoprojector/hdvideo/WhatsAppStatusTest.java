/*
 * Checks the WhatsApp status screen. It lists the files in WhatsApp/Media/.Statuses on external
 * storage, leaving out .nomedia. Tapping a file copies it byte for byte into the folder that
 * AppStarter.startApp returns and shows a toast starting with Status saved. With no such folder,
 * the screen shows the empty text and an empty grid.
 */
package piper.videoprojector.hdvideo;

import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import piper.videoprojector.hdvideo.Actcomm.AppStarter;
import piper.videoprojector.hdvideo.WhatsAppStory.W_activity.HOTP_W_MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WhatsAppStatusTest extends AppTest {
    /**
     * Creates the folder if it is missing and overwrites any file of the same name.
     */
    private static File write(File folder, String name, byte[] data) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void statusScreenShowsTheStatusesAndSavesACopyOfTheTappedOne() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // The saved copy must match these exact 15 bytes.
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 7, 8, 9};
        write(statuses, "a.jpg", new byte[]{1, 2, 3});
        write(statuses, "b.jpg", new byte[]{4, 5, 6});
        write(statuses, "c.mp4", video);
        // The empty .nomedia file checks that it is left out: four files give three cells.
        write(statuses, ".nomedia", new byte[0]);

        HOTP_W_MainActivity screen = open(HOTP_W_MainActivity.class);
        GridView grid = screen.findViewById(R.id.gvStatus);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tvEmpty).getVisibility());
        // The adapter's order of files is not fixed, so the test searches for c.mp4 by name
        // instead of assuming its position.
        int videoAt = 0;
        while (!((File) grid.getAdapter().getItem(videoAt)).getName().equals("c.mp4")) {
            videoAt++;
        }
        // getView with a null convertView builds a fresh cell, outside the grid's own layout.
        View cell = grid.getAdapter().getView(videoAt, null, grid);
        assertEquals("c.mp4", ((TextView) cell.findViewById(R.id.tvItem)).getText().toString());

        grid.performItemClick(cell, videoAt, videoAt);
        // startApp returns the app folder, where the saved copy must appear under its original
        // name.
        File copy = new File(AppStarter.startApp(screen), "c.mp4");
        assertArrayEquals(video, Files.readAllBytes(copy.toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Status saved"));
    }

    @Test
    public void statusScreenWithoutWhatsAppSaysThereAreNone() {
        HOTP_W_MainActivity screen = open(HOTP_W_MainActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(0, ((GridView) screen.findViewById(R.id.gvStatus)).getAdapter().getCount());
    }
}
