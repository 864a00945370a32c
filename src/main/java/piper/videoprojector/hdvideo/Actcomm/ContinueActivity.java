/*
 * Sits as a step before AllBtnActivity. The continue button shows the second interstitial slot and
 * then opens AllBtnActivity, adding FailedInterstitial on top when that slot's failure flag is
 * set. The rate row opens the app's store listing. Back shows the back slot and then finishes.
 * onResume requests the second and back slots again unless they are flagged as failed; the first
 * slot is not used here.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.FailedInterstitial;

import piper.videoprojector.hdvideo.R;

public class ContinueActivity extends AppCompatActivity {

    private Button continueButton;
    private LinearLayout rateButton;
    private ImageView backButton;

    public void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The close callback is the only place finish() runs, so the screen stays open until the
        // ad is closed.
        AdsManager.getInstance(ContinueActivity.this).showBackInterstitial(ContinueActivity.this, new AdsManager.InterstitialCloseListener() {
            @Override
            public void onAdClosed() {
               finish();
                if (AdsManager.backInterstitialFailed) {
                    startActivity(new Intent(ContinueActivity.this, FailedInterstitial.class));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);

        // The standard native ad listener is empty here, so this screen has no fallback image when
        // the ad fails.
        if (AdsManager.customNativeEnabled){
            AdsManager.getInstance(ContinueActivity.this).showCustomNativeAd(ContinueActivity.this, findViewById(R.id.custom_native_ad_container));
        }else {
            AdsManager.getInstance(ContinueActivity.this).showNativeAd(ContinueActivity.this, findViewById(R.id.native_ad_container), new AdsManager.NativeAdListener() {
                @Override
                public void onAdFailed() {

                }

                @Override
                public void onAdLoaded() {

                }
            },AdsManager.nativeAdId);
        }
        continueButton = findViewById(R.id.continueBtn);
        rateButton = findViewById(R.id.rateBtn);

        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Always uses the second slot; AllBtnActivity.clickCount plays no part here.
                AdsManager.getInstance(ContinueActivity.this).showSecondInterstitial(ContinueActivity.this, new AdsManager.InterstitialCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // AllBtnActivity opens in both branches. When the flag is set,
                        // FailedInterstitial is started after it so that it lands on top.
                        if (AdsManager.secondInterstitialFailed) {
                            startActivity(new Intent(ContinueActivity.this, AllBtnActivity.class));
                            startActivity(new Intent(ContinueActivity.this, FailedInterstitial.class));
                        } else {
                            startActivity(new Intent(ContinueActivity.this, AllBtnActivity.class));
                        }
                    }
                });
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openPlayStore();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from AllBtnActivity requests the second and back
        // slots again. Failed slots are skipped, and the load results are ignored.
        if (!AdsManager.secondInterstitialFailed){
            AdsManager.getInstance(ContinueActivity.this).loadSecondInterstitial(ContinueActivity.this, new AdsManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            },AdsManager.secondInterstitialId);
        }
        if (!AdsManager.backInterstitialFailed){
            AdsManager.getInstance(this).loadBackInterstitial(this, new AdsManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            },AdsManager.backInterstitialId);
        }
    }
}
