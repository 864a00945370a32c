/*
 * Shows a native ad when created, preloads two interstitials each time it comes to the front, and
 * shows one of them before each move onward. Both moves work the same way: the next screen starts
 * only from the ad's close callback. When the ad library flags that interstitial as failed,
 * FailedInterstitial is started after the next screen so that it lands on top.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.FailedInterstitial;

import piper.videoprojector.hdvideo.R;

/**
 * Start screen: its button leads to ContinueActivity through the first interstitial, and back
 * opens the exit screen through the back interstitial.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        AdsManager.getInstance(StartActivity.this).showBackInterstitial(StartActivity.this, new AdsManager.InterstitialCloseListener() {
            @Override
            public void onAdClosed() {
                // Started even when the ad could not be shown; the failure flag only adds
                // FailedInterstitial on top.
                startActivity(new Intent(StartActivity.this, ExitSplashActivity.class));
                if (AdsManager.backInterstitialFailed) {
                    startActivity(new Intent(StartActivity.this, FailedInterstitial.class));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // customNativeEnabled chooses between the library's custom container and the standard
        // native ad container, and only one of them is filled.
        if (AdsManager.customNativeEnabled) {
            AdsManager.getInstance(StartActivity.this).showCustomNativeAd(StartActivity.this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdsManager.getInstance(StartActivity.this).showNativeAd(StartActivity.this, findViewById(R.id.native_ad_container), new AdsManager.NativeAdListener() {
            }, AdsManager.nativeAdId);
        }
        findViewById(R.id.startBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.getInstance(StartActivity.this).showFirstInterstitial(StartActivity.this, new AdsManager.InterstitialCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(StartActivity.this, ContinueActivity.class));
                        if (AdsManager.firstInterstitialFailed) {
                            startActivity(new Intent(StartActivity.this, FailedInterstitial.class));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One listener that does nothing serves both loads, because this screen does not react to
        // load results.
        AdsManager.InterstitialLoadListener ignored = new AdsManager.InterstitialLoadListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed() {
            }
        };
        // Once an interstitial is flagged as failed, it is not requested again on later resumes.
        if (!AdsManager.firstInterstitialFailed) {
            AdsManager.getInstance(this).loadFirstInterstitial(this, ignored, AdsManager.firstInterstitialId);
        }
        if (!AdsManager.backInterstitialFailed) {
            AdsManager.getInstance(this).loadBackInterstitial(this, ignored, AdsManager.backInterstitialId);
        }
    }
}
