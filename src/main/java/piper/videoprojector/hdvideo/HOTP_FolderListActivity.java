/*
 * Reads every external video from MediaStore once in onCreate, groups the videos by folder name
 * and shows the folders as a plain text list. One layout holds two views, the folder ListView and
 * a RecyclerView of one folder's videos, and only one is visible at a time: showVideos switches to
 * the videos, and back switches to the folders before the screen itself may close. Playing a video
 * goes through an interstitial, and then HP_DisplayViewActivity receives the file path as its
 * "videoUri" extra.
 */
package piper.videoprojector.hdvideo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import adapter.VideoAdapter;
import model.VideoModel;
import piper.videoprojector.hdvideo.Projector.HP_DisplayViewActivity;
import piper.videoprojector.hdvideo.Projector.HP_MainActivity;
import piper.videoprojector.hdvideo.Projector.HP_VideoListActivity;

/**
 * ALL VIDEOS: the device's video folders with how many videos each holds. A tap on a folder lists
 * its videos, and a tap on a video plays it in HP_DisplayViewActivity.
 */
public class HOTP_FolderListActivity extends AppCompatActivity {
    /** Folder name to its videos, in the order MediaStore first names each folder. */
    private final LinkedHashMap<String, ArrayList<VideoModel>> folders = new LinkedHashMap<>();
    private ListView folderList;
    private RecyclerView videoList;

    private void loadFolders() {
        // Columns are read by their position in this projection: 0 path, 1 folder, 2 title, 3
        // duration in ms, 4 size in bytes. Sorting newest first puts each folder's list newest
        // first and puts the folder holding the newest video first.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name", "title", "duration", "_size"}, null, null, "datetaken DESC");
        while (cursor.moveToNext()) {
            VideoModel video = new VideoModel();
            video.setPath(cursor.getString(0));
            // The file path also serves as the URI handed to the player.
            video.setVideoUri(cursor.getString(0));
            video.setTitle(cursor.getString(2));
            // Example: 65000 ms becomes "1:05" and 1536 bytes becomes "1.5 kB"; hours are dropped,
            // so 3725000 ms shows as "2:05".
            video.setDuration(HP_VideoListActivity.formatDuration(cursor.getLong(3)));
            video.setSize(HP_VideoListActivity.formatSize(cursor.getLong(4)));
            // Example: rows a in Camera, b in Download and c in Camera give Camera [a, c] and then
            // Download [b]. A null folder name becomes a key of its own and is listed as "null".
            String folder = cursor.getString(1);
            if (!folders.containsKey(folder)) {
                folders.put(folder, new ArrayList<VideoModel>());
            }
            folders.get(folder).add(video);
        }
        cursor.close();
    }

    /**
     * Builds a new adapter over the given folder's list each time, so the video list always shows
     * the folder tapped last.
     */
    private void showVideos(final ArrayList<VideoModel> videos) {
        folderList.setVisibility(View.GONE);
        videoList.setVisibility(View.VISIBLE);
        videoList.setAdapter(new VideoAdapter(this, videos, new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The tapped position and the list are captured here. The player starts only after
                // the ad closes, and FailedInterstitial is started after it when the library flags
                // the interstitial as failed.
                AdManager.getInstance(HOTP_FolderListActivity.this).showInterstitialAd(HOTP_FolderListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // Resets the shared mode to "0", the value HP_MainActivity's video button
                        // also sets, before the player opens.
                        HP_MainActivity.selectedIndex = "0";
                        Intent displayIntent = new Intent(HOTP_FolderListActivity.this, HP_DisplayViewActivity.class);
                        displayIntent.putExtra("videoUri", videos.get(position).getVideoUri());
                        startActivity(displayIntent);
                        if (AdManager.interstitialFailed) {
                            startActivity(new Intent(HOTP_FolderListActivity.this, FailedInterstitial.class));
                        }
                    }
                });
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // From a folder's videos, back returns to the folder list.
        if (videoList.getVisibility() == View.VISIBLE) {
            videoList.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            return;
        }
        AdManager.getInstance(this).showBackInterstitial(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
                if (AdManager.backInterstitialFailed) {
                    startActivity(new Intent(HOTP_FolderListActivity.this, FailedInterstitial.class));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotp_activity_folder_list);
        if (AdManager.useCustomNative) {
            AdManager.getInstance(this).showCustomNativeAd(this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
            }, AdManager.nativeAdId);
        }
        folderList = findViewById(R.id.lvFolders);
        videoList = findViewById(R.id.rvVideoList);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        // The on-screen back button goes through onBackPressed, so it gets the same two-step
        // behaviour.
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Must run before the rows are built, because folders is empty until this call.
        loadFolders();
        // names is a snapshot of the keys in the same order as rows, so a list position picks the
        // matching folder; for example, with rows "Camera (2)" and "Download (1)", position 1
        // gives Download.
        final ArrayList<String> names = new ArrayList<>(folders.keySet());
        ArrayList<String> rows = new ArrayList<>();
        for (String name : names) {
            rows.add(name + " (" + folders.get(name).size() + ")");
        }
        folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showVideos(folders.get(names.get(position)));
            }
        });
    }
}
