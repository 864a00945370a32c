/*
 * Scans two folders under the external storage root for status files, keeps those whose names end
 * in .jpg, .jpeg, .png or .mp4, and shows them in a grid. The scan runs once in onCreate and fills
 * statuses. That list is both the grid's data and the list a tap indexes, so the two always agree.
 * Saving copies the tapped file byte for byte into the folder AppStarter prepares.
 */
package piper.videoprojector.hdvideo.WhatsAppStory.W_activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import piper.videoprojector.hdvideo.Actcomm.AppStarter;
import piper.videoprojector.hdvideo.R;

/**
 * WHATSAPP STATUS: the images and videos WhatsApp leaves in its .Statuses folder. A tap saves a
 * copy into the app's folder.
 */
public class HOTP_W_MainActivity extends AppCompatActivity {
    /** Older phones keep the statuses in the first folder, newer ones in the second. */
    private static final String[] STATUS_FOLDERS = {"WhatsApp/Media/.Statuses", "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};
    /**
     * Filled once in onCreate, in folder order and then in listFiles order within each folder.
     */
    private final ArrayList<File> statuses = new ArrayList<>();

    /**
     * The match ignores case, so A.MP4 counts; other video formats are not listed.
     */
    private static boolean isVideo(File file) {
        return file.getName().toLowerCase().endsWith(".mp4");
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    /**
     * The copy keeps the source file's name, so saving the same status twice writes over the first
     * copy. try-with-resources closes both streams even when a read or a write fails.
     */
    private void saveStatus(File status) {
        File copy = new File(AppStarter.startApp(this), status.getName());
        try (InputStream in = new FileInputStream(status); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the file. Each chunk of up to 8192 bytes is written
            // with its real length, so the last, shorter chunk adds no padding.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // The toast shows the folder's path, not the file name.
            Toast.makeText(this, "Status saved to " + copy.getParent(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Status could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showBackInterstitial(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
                if (AdManager.backInterstitialFailed) {
                    startActivity(new Intent(HOTP_W_MainActivity.this, FailedInterstitial.class));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotp_w_activity_main);
        if (AdManager.useCustomNative) {
            AdManager.getInstance(this).showCustomNativeAd(this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
            }, AdManager.nativeAdId);
        }
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        for (String folder : STATUS_FOLDERS) {
            // listFiles returns null when the folder is missing or unreadable, and that folder is
            // then skipped; a phone that has both folders gets both sets in one list.
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (isImage(file) || isVideo(file)) {
                        statuses.add(file);
                    }
                }
            }
        }
        // The empty-state text shows only when neither folder gave a matching file.
        findViewById(R.id.tvEmpty).setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = findViewById(R.id.gvStatus);
        // Images show as pictures and videos by their file name.
        grid.setAdapter(new ArrayAdapter<File>(this, R.layout.item_grid, statuses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are recycled, so every branch sets the image visibility, the bitmap and
                // the name; a cell that showed a video cannot keep a stale picture, and a cell
                // that showed an image cannot keep a stale name.
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_grid, parent, false);
                File status = getItem(position);
                ImageView image = view.findViewById(R.id.ivItem);
                TextView name = view.findViewById(R.id.tvItem);
                boolean video = isVideo(status);
                image.setVisibility(video ? View.GONE : View.VISIBLE);
                image.setImageBitmap(video ? null : BitmapFactory.decodeFile(status.getPath()));
                name.setText(video ? status.getName() : "");
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes statuses directly, because the grid's adapter is built over
                // that same list.
                saveStatus(statuses.get(position));
            }
        });
    }
}
