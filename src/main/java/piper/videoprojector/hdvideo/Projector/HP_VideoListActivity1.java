/*
 * Shows the device's external-storage videos from the MediaStore, newest first, in a RecyclerView,
 * and opens a tapped one in HP_DisplayViewActivity after an interstitial closes, first setting
 * HP_MainActivity.selectedIndex to "0". onCreate places a native ad, assigns the RecyclerView and
 * its layout manager, then calls loadVideos. loadVideos formats each row with the static duration
 * and size helpers and attaches the adapter. Taps alternate between two interstitial slots via the
 * static AllBtnActivity.clickCount. Back shows a third slot and finishes the screen, and onResume
 * preloads every slot whose AdManager failure flag is clear.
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

public class HP_VideoListActivity1 extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Filled by loadVideos ahead of the adapter; tap callbacks look entries up by adapter
     * position, so order must match the rows on screen.
     */
    ArrayList<VideoModel> videoList = new ArrayList<>();
    ImageView backButton;

    /**
     * Turns milliseconds into minutes:seconds, e.g. 125,000 ms becomes 2:05.
     */
    public static String formatDuration(long durationMs) {
        long remainder = durationMs % 3600000;
        int minutes = (int) (remainder / 60000);
        int seconds = (int) ((remainder % 60000) / 1000);
        StringBuilder sb = new StringBuilder();
        sb.append(minutes);
        sb.append(":");
        // Keeps seconds two digits wide, so 61,000 ms gives 1:01.
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);
        return sb.toString();
    }

    /**
     * Picks the largest 1024-based unit not above the size and prints one optional decimal;
     * 1,536,000 bytes gives group 2 and 1,536,000 / 1,048,576 ≈ 1.46, shown as 1.5 MB.
     */
    public static String formatSize(long size) {
        String[] units = {"B", "kB", "MB", "GB", "TB"};
        // Non-positive sizes return 0 with no unit and never reach the logarithm.
        if (size <= 0) {
            return "0";
        }
        double d = size;

        // Integer part of log base 1024, used as the unit index: 1,023 bytes gives 0 (B), 1,024
        // gives 1 (kB).
        int digitGroup = (int) (Math.log10(d) / Math.log10(1024.0));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        StringBuilder sb = new StringBuilder();
        sb.append(decimalFormat.format(d / Math.pow(1024.0d, digitGroup)));
        sb.append(" ");
        sb.append(units[digitGroup]);
        return sb.toString();
    }

    /**
     * Needs recyclerView assigned first, since it ends by setting the adapter on it; rows are
     * ordered by datetaken descending.
     */
    public void loadVideos() {
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name", "_id", "_data", "title", "duration", "description", "_size"}, null, null, "datetaken DESC");
        // Both indices refer to _data, so the stored path and the videoUri handed to the display
        // screen are identical strings.
        int pathColumn = cursor.getColumnIndexOrThrow("_data");
        int uriColumn = cursor.getColumnIndexOrThrow("_data");
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));

            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
            String path = cursor.getString(pathColumn);
            long size = cursor.getLong(cursor.getColumnIndex("_size"));
            // Videos of 0 or 1 ms are left out of the list entirely.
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
        // Closed before the adapter is set, after every needed value has been read into a
        // VideoModel.
        cursor.close();
        recyclerView.setAdapter(new VideoAdapter(this, this.videoList, new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The shared static counter is tested before its increment: an even count before
                // the tap uses the first interstitial, an odd one the second, so taps alternate
                // starting with the first slot.
                if (AllBtnActivity.clickCount++ % 2 == 0) {
                    Log.e("aks", "admob1" + AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_VideoListActivity1.this).showInterstitialAd(HP_VideoListActivity1.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {

                            if (AdManager.interstitialFailed) {
                                // selectedIndex is reset to "0" on every path before the display
                                // screen opens.
                                HP_MainActivity.selectedIndex = "0";

                                Intent displayIntent = new Intent(HP_VideoListActivity1.this, HP_DisplayViewActivity.class);
                                // position comes from the tap but is used only after the ad
                                // closes, so videoList must stay unchanged meanwhile.
                                displayIntent.putExtra("videoUri", HP_VideoListActivity1.this.videoList.get(position).getVideoUri());
                                // Started with plain startActivity, so no result comes back to
                                // this screen; when the slot failed, FailedInterstitial is started
                                // right after it.
                                HP_VideoListActivity1.this.startActivity(displayIntent);
                                Intent intent = new Intent(HP_VideoListActivity1.this, FailedInterstitial.class);
                                HP_VideoListActivity1.this.startActivity(intent);
                            } else {
                                HP_MainActivity.selectedIndex = "0";

                                Intent displayIntent = new Intent(HP_VideoListActivity1.this, HP_DisplayViewActivity.class);
                                displayIntent.putExtra("videoUri", HP_VideoListActivity1.this.videoList.get(position).getVideoUri());
                                HP_VideoListActivity1.this.startActivity(displayIntent);
                            }

                        }
                    });
                    return;
                }
                // Odd-count path: same steps through the second interstitial slot and its own
                // failure flag.
                Log.e("aks", "admob2" + AllBtnActivity.clickCount);
                AdManager.getInstance(HP_VideoListActivity1.this).showSecondInterstitialAd(HP_VideoListActivity1.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {

                        if (AdManager.secondInterstitialFailed) {
                            HP_MainActivity.selectedIndex = "0";

                            Intent displayIntent = new Intent(HP_VideoListActivity1.this, HP_DisplayViewActivity.class);
                            displayIntent.putExtra("videoUri", HP_VideoListActivity1.this.videoList.get(position).getVideoUri());
                            HP_VideoListActivity1.this.startActivity(displayIntent);
                            Intent intent = new Intent(HP_VideoListActivity1.this, FailedInterstitial.class);
                            HP_VideoListActivity1.this.startActivity(intent);
                        } else {
                            HP_MainActivity.selectedIndex = "0";

                            Intent displayIntent = new Intent(HP_VideoListActivity1.this, HP_DisplayViewActivity.class);
                            displayIntent.putExtra("videoUri", HP_VideoListActivity1.this.videoList.get(position).getVideoUri());
                            HP_VideoListActivity1.this.startActivity(displayIntent);
                        }

                    }
                });
            }
        }));
    }

    /**
     * Skips the superclass; once the back interstitial closes, the screen finishes, and
     * FailedInterstitial is started too if that ad's failure flag is set.
     */
    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showBackInterstitialAd(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
                if (AdManager.backInterstitialFailed) {
                    Intent intent = new Intent(HP_VideoListActivity1.this, FailedInterstitial.class);
                    startActivity(intent);
                }


            }
        });
    }

    /**
     * The layout manager and recyclerView are set before loadVideos because that call attaches the
     * adapter at once.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hp_activity_video_list);
        // Chooses the custom or standard native container; the standard path's listeners are
        // empty, so its load outcome has no effect here.
        if (AdManager.useCustomNative) {
            AdManager.getInstance(HP_VideoListActivity1.this).showCustomNativeAd(this, findViewById(R.id.custom_native_ad_container));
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
        // Routes the on-screen back button through onBackPressed so it gets the back interstitial
        // too.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HP_VideoListActivity1.this.onBackPressed();
            }
        });
    }

    /**
     * Runs each time the screen comes back to the front, reloading the slots that the next tap or
     * back press will use.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Slots flagged as failed in AdManager are not reloaded here, leaving their close handlers
        // to add FailedInterstitial.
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
