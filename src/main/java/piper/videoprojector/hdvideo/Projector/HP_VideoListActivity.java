/*
 * Lists the device's external-storage videos from the MediaStore, newest first, in a RecyclerView,
 * and opens a tapped video in HP_DisplayViewActivity once an interstitial ad has closed. onCreate
 * places a native ad, wires the RecyclerView and its layout manager, and then calls loadVideos.
 * loadVideos reads the cursor, formats each row with the two static helpers and attaches the
 * adapter. Taps alternate between two interstitial slots through the static
 * AllBtnActivity.clickCount, and back navigation shows a third slot. onResume preloads every slot
 * whose static AdManager failure flag is not set.
 */
package piper.videoprojector.hdvideo.Projector;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import java.text.DecimalFormat;
import java.util.ArrayList;

import adapter.VideoAdapter;
import model.VideoModel;
import piper.videoprojector.hdvideo.Actcomm.AllBtnActivity;
import piper.videoprojector.hdvideo.R;

public class HP_VideoListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Filled by loadVideos before the adapter is built; click callbacks read it by adapter
     * position, so entries must stay in the order the rows are shown.
     */
    ArrayList<VideoModel> videoList = new ArrayList<>();
    ImageView backButton;

    /**
     * Renders a millisecond duration as minutes and seconds; for example 125,000 ms gives 2
     * minutes and 5 seconds, returned as 2:05.
     */
    public static String formatDuration(long durationMs) {
        long remainder = durationMs % 3600000;
        int minutes = (int) (remainder / 60000);
        int seconds = (int) ((remainder % 60000) / 1000);
        StringBuilder sb = new StringBuilder();
        sb.append(minutes);
        sb.append(":");
        // Pads single-digit seconds so 61,000 ms reads 1:01 rather than 1:1.
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);
        return sb.toString();
    }

    /**
     * Scales a byte count to the largest 1024-based unit not above it, with at most one decimal;
     * for example 1,536,000 bytes gives group 2, and 1,536,000 / 1,048,576 ≈ 1.46 prints as 1.5
     * MB.
     */
    public static String formatSize(long size) {
        String[] units = {"B", "kB", "MB", "GB", "TB"};
        // Zero and negative sizes return a bare 0 with no unit, before log10 is ever applied to
        // them.
        if (size <= 0) {
            return "0";
        }
        double d = size;

        // Integer part of the base-1024 logarithm, computed as log10(size) / log10(1024); it
        // indexes units, so 1,023 bytes gives 0 (B) and 1,024 gives 1 (kB).
        int digitGroup = (int) (Math.log10(d) / Math.log10(1024.0));
        // Prints a thousands separator and at most one fractional digit, so 2.0 shows as 2 and
        // 1000.4 as 1,000.4.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        StringBuilder sb = new StringBuilder();
        sb.append(decimalFormat.format(d / Math.pow(1024.0d, digitGroup)));
        sb.append(" ");
        sb.append(units[digitGroup]);
        return sb.toString();
    }

    /**
     * Queries all external video rows ordered by datetaken descending, keeps those lasting more
     * than 1 ms, then sets a new adapter with the click handler; recyclerView must already be
     * assigned, which onCreate does before calling this.
     */
    public void loadVideos() {
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name", "_id", "_data", "title", "duration", "description", "_size"}, null, null, "datetaken DESC");
        // Both indices point at the _data column, so each video's path and the value later passed
        // on as videoUri are the same string.
        int pathColumn = cursor.getColumnIndexOrThrow("_data");
        int uriColumn = cursor.getColumnIndexOrThrow("_data");
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));

            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
            String path = cursor.getString(pathColumn);
            long size = cursor.getLong(cursor.getColumnIndex("_size"));
            // Rows with a duration of 0 or 1 ms get no list entry and therefore no position.
            if (duration > 1) {
                VideoModel video = new VideoModel();
                video.setPath(path);
                video.setVideoUri(cursor.getString(uriColumn));

                video.setDuration(formatDuration(duration));
                video.setTitle(title);
                video.setSize(formatSize(size));
                this.videoList.add(video);
            }
        }
        // The cursor is closed before the adapter is built; each row's data has already been read
        // out into VideoModel strings.
        cursor.close();
        recyclerView.setAdapter(new VideoAdapter(this, this.videoList, new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // clickCount is static in AllBtnActivity and tested before it is incremented, so
                // counts 0, 2, 4 use the first interstitial and 1, 3, 5 the second; the log prints
                // the already incremented value.
                if (AllBtnActivity.clickCount++ % 2 == 0) {
                    Log.e("aks", "admob1" + AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_VideoListActivity.this).showInterstitialAd(HP_VideoListActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {

                            Intent intent;
                            // Either way the display screen is started with request code 1006 and
                            // the tapped video's videoUri; when the first slot's failure flag is
                            // set, FailedInterstitial is started right after it.
                            if (AdManager.interstitialFailed) {
                                Intent displayIntent = new Intent(HP_VideoListActivity.this, HP_DisplayViewActivity.class);
                                // position is captured at tap time but read only after the ad
                                // closes, so videoList must not change in between.
                                displayIntent.putExtra("videoUri", HP_VideoListActivity.this.videoList.get(position).getVideoUri());
                                HP_VideoListActivity.this.startActivityForResult(displayIntent, 1006);
                                intent = new Intent(HP_VideoListActivity.this, FailedInterstitial.class);
                            } else {
                                Intent displayIntent = new Intent(HP_VideoListActivity.this, HP_DisplayViewActivity.class);
                                displayIntent.putExtra("videoUri", HP_VideoListActivity.this.videoList.get(position).getVideoUri());
                                HP_VideoListActivity.this.startActivityForResult(displayIntent, 1006);
                                intent = null;
                            }
                            if (intent != null) {
                                HP_VideoListActivity.this.startActivity(intent);
                            }

                        }
                    });
                    return;
                }
                // Reached only for odd counts; same flow as above, but through the second slot and
                // its own failure flag.
                Log.e("aks", "admob2" + AllBtnActivity.clickCount);
                AdManager.getInstance(HP_VideoListActivity.this).showSecondInterstitialAd(HP_VideoListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent;
                        if (AdManager.secondInterstitialFailed) {
                            Intent displayIntent = new Intent(HP_VideoListActivity.this, HP_DisplayViewActivity.class);
                            displayIntent.putExtra("videoUri", HP_VideoListActivity.this.videoList.get(position).getVideoUri());
                            HP_VideoListActivity.this.startActivityForResult(displayIntent, 1006);
                            intent = new Intent(HP_VideoListActivity.this, FailedInterstitial.class);
                        } else {
                            Intent displayIntent = new Intent(HP_VideoListActivity.this, HP_DisplayViewActivity.class);
                            displayIntent.putExtra("videoUri", HP_VideoListActivity.this.videoList.get(position).getVideoUri());
                            HP_VideoListActivity.this.startActivityForResult(displayIntent, 1006);
                            intent = null;
                        }
                        if (intent != null) {
                            HP_VideoListActivity.this.startActivity(intent);
                        }

                    }
                });
            }
        }));
    }

    /**
     * Does not call the superclass; shows the back interstitial and, once it closes, starts
     * HP_MainActivity with CLEAR_TOP so an existing instance in the task is reused and the
     * activities above it are closed.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showBackInterstitialAd(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                if (AdManager.backInterstitialFailed) {
                    Intent intent = new Intent(HP_VideoListActivity.this, HP_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    HP_VideoListActivity.this.startActivity(intent);
                    // After a failed back ad, FailedInterstitial is started after the main screen.
                    startActivity(new Intent(HP_VideoListActivity.this, FailedInterstitial.class));
                } else {
                    Intent intent = new Intent(HP_VideoListActivity.this, HP_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    HP_VideoListActivity.this.startActivity(intent);
                }


            }
        });
    }

    /**
     * Order matters: the layout, recyclerView and layout manager must be set before loadVideos,
     * because loadVideos sets the adapter directly on recyclerView.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hp_activity_video_list);
        // useCustomNative selects which container receives the native ad; the standard path passes
        // empty listeners, so its load result changes nothing here.
        if (AdManager.useCustomNative) {
            AdManager.getInstance(HP_VideoListActivity.this).showCustomNativeAd(this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
                @Override
                public void onNativeLoaded() {

                }

                @Override
                public void onNativeFailed() {

                }
            }, AdManager.nativeAdId);
        }
        this.recyclerView = findViewById(R.id.rvVideoList);
        this.backButton = findViewById(R.id.ib_back);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadVideos();
        // The on-screen back button calls onBackPressed, so it shows the same back interstitial as
        // the system back action.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HP_VideoListActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Runs on every return to this screen, for example when HP_DisplayViewActivity finishes, so
     * each slot is reloaded for the next tap or back press.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A slot whose AdManager failure flag is set is not reloaded here; its close handler then
        // opens the target together with FailedInterstitial.
        if (!AdManager.interstitialFailed) {
            AdManager.getInstance(this).loadInterstitialAd(this, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdManager.interstitialAdId);
        }
        if (!AdManager.secondInterstitialFailed) {
            AdManager.getInstance(this).loadSecondInterstitialAd(this, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdManager.secondInterstitialAdId);
        }
        if (!AdManager.backInterstitialFailed) {
            AdManager.getInstance(this).loadBackInterstitialAd(this, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdManager.backInterstitialAdId);
        }
    }
}
