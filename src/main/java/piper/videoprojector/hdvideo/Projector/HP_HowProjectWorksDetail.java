/*
 * Shows one of three guide texts, chosen by the "data" extra of the starting Intent, under a
 * heading, with a secondary native ad above it. onCreate fills the views. The system back key and
 * the on-screen back button both go through onBackPressed, which leaves only after the back
 * interstitial's close callback. onResume preloads that interstitial so onBackPressed has one to
 * show.
 */
package piper.videoprojector.hdvideo.Projector;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdsConstant;
import com.pesonal.adsdk.FailedInterstitial;

import piper.videoprojector.hdvideo.R;

public class HP_HowProjectWorksDetail extends AppCompatActivity {
    TextView headingText;
    TextView contentText;
    ImageButton backButton;

    @Override
    public void onBackPressed() {
        // The activity does not finish at once; finish() runs only inside onAdClosed. When
        // backInterstitialFallback is set, FailedInterstitial is then started from the finishing
        // activity.
        AdsConstant.getInstance(HP_HowProjectWorksDetail.this).showBackInterstitial(HP_HowProjectWorksDetail.this, new AdsConstant.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
                if (AdsConstant.backInterstitialFallback) {
                    startActivity(new Intent(HP_HowProjectWorksDetail.this, FailedInterstitial.class));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_activity_how_project_works_detail);

        // customNativeEnabled picks the container. The standard ad's listeners are empty, so
        // nothing on this screen changes when it loads or fails.
        if (AdsConstant.customNativeEnabled) {
            AdsConstant.getInstance(HP_HowProjectWorksDetail.this).showSecondaryCustomNativeAd(HP_HowProjectWorksDetail.this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdsConstant.getInstance(HP_HowProjectWorksDetail.this).showSecondaryNativeAd(HP_HowProjectWorksDetail.this, findViewById(R.id.native_ad_container), new AdsConstant.NativeAdListener() {
                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdLoaded() {
                }
            }, AdsConstant.nativeAdId);
        }
        headingText = findViewById(R.id.tvHeading);
        contentText = findViewById(R.id.txtId1);
        backButton = findViewById(R.id.ib_back);

        // The caller must put a "data" extra: a missing one throws when it is compared below.
        Intent intent = getIntent();
        // This title stays only when "data" is not "1", "2" or "3". The content text then also
        // keeps its layout value.
        headingText.setText(intent.getStringExtra("heading"));


        // These are separate ifs, not else-if; the values differ, so at most one matches. The
        // string resources hold HTML that Html.fromHtml renders, e.g. data "2" gives the heading
        // "DLP Guide" and text2.
        if (intent.getStringExtra("data").equals("1")) {
            headingText.setText("LCD Guide");
            contentText.setText(Html.fromHtml(getString(R.string.text1)));
        }
        if (intent.getStringExtra("data").equals("2")) {
            headingText.setText("DLP Guide");
            contentText.setText(Html.fromHtml(getString(R.string.text2)));
        }
        if (intent.getStringExtra("data").equals("3")) {

            headingText.setText("Difference Guide");
            contentText.setText(Html.fromHtml(getString(R.string.text3)));
        }


        // Routing the button through onBackPressed gives it the same interstitial path as the
        // system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume and is skipped while backInterstitialFallback is set.
        if (!AdsConstant.backInterstitialFallback) {

                            AdsConstant.getInstance(HP_HowProjectWorksDetail.this).loadBackInterstitial(HP_HowProjectWorksDetail.this, new AdsConstant.AdLoadListener() {
                                @Override
                                public void onAdFailed() {
                                }

                                @Override
                                public void onAdLoaded() {
                                }
                            }, AdsConstant.backInterstitialId);

        }

    }
}
