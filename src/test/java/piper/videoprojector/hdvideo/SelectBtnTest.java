/*
 * Checks the feature screen reached from the menu. For each value of
 * AllBtnActivity.selectedButton, the screen shows that feature's title, and its button starts the
 * matching screen. The share button writes a PNG banner into the external cache and offers it in a
 * chooser through the app's FileProvider authority.
 */
package piper.videoprojector.hdvideo;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;

import piper.videoprojector.hdvideo.Actcomm.AllBtnActivity;
import piper.videoprojector.hdvideo.Actcomm.NetworkUtil;
import piper.videoprojector.hdvideo.Actcomm.SelectBtnActivity;
import piper.videoprojector.hdvideo.Projector.HP_MainActivity;
import piper.videoprojector.hdvideo.WhatsAppStory.W_activity.HOTP_W_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelectBtnTest extends AppTest {
    @Test
    public void selectScreenShowsTheChosenFeatureAndOpensIt() {
        String[] names = {"VIDEO PROJECTOR", "ALL VIDEOS", "WHATSAPP STATUS"};
        Class<?>[] features = {HP_MainActivity.class, HOTP_FolderListActivity.class, HOTP_W_MainActivity.class};
        for (int i = 0; i < 3; i++) {
            // selectedButton is static and is read when the screen opens, so it must be set before
            // open. Its values run from 1 to 3, so names[i] and features[i] pair with i + 1.
            AllBtnActivity.selectedButton = i + 1;
            SelectBtnActivity select = open(SelectBtnActivity.class);
            assertEquals(names[i], ((TextView) select.findViewById(R.id.selectbtntext)).getText().toString());
            click(select, R.id.selectbtn);
            opened(features[i]);
        }
    }

    @Test
    public void shareWritesTheBannerAndSharesItThroughTheFileProvider() throws Exception {
        SelectBtnActivity select = open(SelectBtnActivity.class);
        click(select, R.id.shareBtn);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The test compares by equality, so the screen must keep the URI it shared in
        // NetworkUtil.imageUri.
        assertEquals(NetworkUtil.imageUri, image);
        assertEquals("piper.videoprojector.hdvideo.provider", image.getAuthority());
        File png = new File(select.getExternalCacheDir(), "image.png");
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            in.read(header);
        }
        // A PNG file starts with one signature byte followed by the ASCII letters PNG, so bytes 1
        // to 3 spell PNG.
        assertEquals("PNG", new String(header, 1, 3));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=piper.videoprojector.hdvideo"));
    }
}
