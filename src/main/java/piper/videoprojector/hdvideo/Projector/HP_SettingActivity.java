/*
 * Lets the user set the music stream volume and the system screen brightness with two seek bars.
 * onCreate caches the content resolver, window and AudioManager before wiring the bars, and
 * setupBrightnessBar relies on the resolver and window already being set. Volume is written to
 * AudioManager on each progress step. Brightness is held in a field during the drag and written to
 * system settings and the window only when the touch ends, and only if the app may write system
 * settings. Leaving goes through a back interstitial that onResume asks AdsManager to load.
 */
package piper.videoprojector.hdvideo.Projector;

import android.content.ContentResolver;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.FailedInterstitial;

import piper.videoprojector.hdvideo.R;

public class HP_SettingActivity extends AppCompatActivity {
    private AudioManager audioManager = null;
    ImageView backButton;
    SeekBar volumeBar;
    private ContentResolver resolver;
    /**
     * Pending brightness in the 0 to 255 system range, shared by the drag callbacks. It stays 0 if
     * the current value cannot be read.
     */
    int brightness;
    SeekBar brightnessBar;
    private Window window;

    private void setupBrightnessBar() {
        brightnessBar = findViewById(R.id.seekBar);
        // A maximum of 255 matches the range of Settings.System.SCREEN_BRIGHTNESS, so bar progress
        // maps to the setting one to one.
        brightnessBar.setMax(255);
        brightnessBar.setKeyProgressIncrement(1);
        try {
            // If the setting cannot be read, the error is logged and brightness keeps its default
            // of 0, so the bar starts at its left end.
            this.brightness = Settings.System.getInt(this.resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        this.brightnessBar.setProgress(this.brightness);
        this.brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values up to 20 are raised to 20. Dragging to 5 stores 20, while the bar itself
                // still shows 5.
                if (progress <= 20) {
                    HP_SettingActivity.this.brightness = 20;
                } else {
                    HP_SettingActivity.this.brightness = progress;
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Writing happens once per drag, on release. Without permission nothing is written
                // and that drag's value is dropped, although the field keeps it for the next
                // release.
                if (HP_SettingActivity.this.canWriteSettings()) {
                    Settings.System.putInt(HP_SettingActivity.this.resolver, Settings.System.SCREEN_BRIGHTNESS, HP_SettingActivity.this.brightness);
                    WindowManager.LayoutParams layoutParams = HP_SettingActivity.this.window.getAttributes();
                    // The window override takes a fraction from 0 to 1. For example, 128 / 255
                    // gives about 0.50, and it applies to this window directly.
                    layoutParams.screenBrightness = HP_SettingActivity.this.brightness / 255.0f;
                    HP_SettingActivity.this.window.setAttributes(layoutParams);
                }
            }
        });
    }

    /**
     * On API 23 and above, the user must grant WRITE_SETTINGS in a system screen. If it is not
     * granted, that screen is opened with a toast and false is returned. Below 23 the result stays
     * true.
     */
    private boolean canWriteSettings() {
        boolean canWrite = true;
        if (Build.VERSION.SDK_INT >= 23) {
            canWrite = Settings.System.canWrite(this);
            Log.d("TAG", "Can Write Settings: " + canWrite);
            if (!canWrite) {
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
                Toast.makeText(this, "Please Allow Manual Setting Permission", Toast.LENGTH_LONG).show();
            }
        }
        return canWrite;
    }

    @Override
    public void onBackPressed() {
        // Finishes on ad close, then opens FailedInterstitial when the back ad is flagged as
        // failed.
        AdsManager.getInstance(HP_SettingActivity.this).showBackInterstitial(this, new AdsManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
                if (AdsManager.backAdFailed) {
                    startActivity(new Intent(HP_SettingActivity.this, FailedInterstitial.class));
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_setting_layout);
        if (AdsManager.useCustomNative) {
            AdsManager.getInstance(this).showCustomNativeBanner(this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdsManager.getInstance(this).showNativeBanner(this,
                    findViewById(R.id.native_ad_container),
                    new AdsManager.NativeAdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailed() {

                        }
                    }, AdsManager.nativeAdId);
        }

        volumeBar = findViewById(R.id.SoundBar);

        backButton = findViewById(R.id.ib_back);


        // setupBrightnessBar, called at the end of onCreate, reads the resolver and window both at
        // setup and inside its callbacks, so they must be assigned first.
        this.resolver = getContentResolver();
        this.window = getWindow();
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The music stream's maximum varies by device, so the bar is sized from it rather than
        // fixed.
        volumeBar.setMax(this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // No flags: the volume changes without showing the system volume panel. It is
                // applied on every progress step.
                HP_SettingActivity.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

        });

        setupBrightnessBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the back interstitial is loaded here, because it is the only interstitial this
        // screen shows.
        if (!AdsManager.backAdFailed) {
            AdsManager.getInstance(this).loadBackInterstitial(this, new AdsManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdsManager.backInterstitialId);
        }
    }
}
