/*
 * Presents three option rows, and each one leads to SelectBtnActivity after an interstitial ad has
 * closed. A click stores which row was chosen in the static selectedButton. It then uses the
 * parity of the static clickCount to pick between the first and second interstitial slots, so
 * consecutive clicks alternate slots even across different rows. When the shown slot's failure
 * flag is set, FailedInterstitial is also started on top. onResume requests the first, second and
 * back slots again, skipping any slot whose failure flag is set. Back shows the back slot, then
 * finishes.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.FailedInterstitial;

import piper.videoprojector.hdvideo.R;

public class AllBtnActivity extends AppCompatActivity {

    /**
     * The three rows have identical handlers except for the value they write into selectedButton.
     */
    private LinearLayout videoPlayerButton, videoDownButton, videoCallingButton;
    /**
     * Static, so it outlives this activity and is shared by all three rows. Even values pick the
     * first slot and odd values pick the second: clicks at counts 0, 1 and 2 use first, second and
     * first. It is reset to 0 on back, so the next visit starts with the first slot.
     */
    public static int clickCount = 0;
    /**
     * Static so it survives after this screen closes and can be read from other classes. VideoDown
     * writes 1, VideoPlayer writes 2 and VideoCalling writes 3.
     */
    public static int selectedButton;
    private ImageView backButton;
    /**
     * Fallback image for the standard native ad path only; it is shown when the ad fails and
     * hidden when it loads.
     */
    private ImageView bannerImage;
    @Override
    public void onBackPressed() {
        // The reset happens before the ad is requested, so it applies however the ad ends.
        AllBtnActivity.clickCount = 0;
        AdsManager.getInstance(AllBtnActivity.this).showBackInterstitial(AllBtnActivity.this, new AdsManager.InterstitialCloseListener() {
            @Override
            public void onAdClosed() {
               // The activity stays open until the ad closes. finish() is called first, and
               // FailedInterstitial is then started from this finishing activity if the back slot
               // failed.
               finish();
                if (AdsManager.backInterstitialFailed) {
                    startActivity(new Intent(AllBtnActivity.this, FailedInterstitial.class));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_btn);

        bannerImage=findViewById(R.id.bannerImg);
        // The static flag picks the custom native ad or the standard one. Only the standard path
        // reports load or failure, and that drives bannerImage.
        if (AdsManager.customNativeEnabled){
            AdsManager.getInstance(AllBtnActivity.this).showCustomNativeAd(AllBtnActivity.this, findViewById(R.id.custom_native_ad_container));
        }else {
            AdsManager.getInstance(AllBtnActivity.this).showNativeAd(AllBtnActivity.this, findViewById(R.id.native_ad_container), new AdsManager.NativeAdListener() {
                @Override
                public void onAdFailed() {
                    bannerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoaded() {
                    bannerImage.setVisibility(View.GONE);
                }
            },AdsManager.nativeAdId);
        }



        videoDownButton = findViewById(R.id.VideoDown);
        videoPlayerButton = findViewById(R.id.VideoPlayer);
        videoCallingButton = findViewById(R.id.VideoCalling);
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        videoDownButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Written before the ad is shown, so the value is already in place when
                // SelectBtnActivity opens from the close callback.
                selectedButton = 1;

                // alternate between the two interstitial slots on each click
                int parity = clickCount % 2;
                // Parity is taken before the increment, so the log shows the new count. For
                // example, count 0 gives parity 0, the first slot, and the log text "admob1"
                // followed by 1.
                clickCount = clickCount + 1;

                if (parity == 0) {
                    Log.e("aks", "admob1" + clickCount);
                    AdsManager.getInstance(AllBtnActivity.this).showFirstInterstitial(AllBtnActivity.this, new AdsManager.InterstitialCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // SelectBtnActivity opens in both branches. When the flag is set,
                            // FailedInterstitial is started after it so that it lands on top.
                            if (AdsManager.firstInterstitialFailed) {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                                startActivity(new Intent(AllBtnActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                            }
                        }
                    });
                } else {

                    Log.e("aks", "admob2" + clickCount);
                    AdsManager.getInstance(AllBtnActivity.this).showSecondInterstitial(AllBtnActivity.this, new AdsManager.InterstitialCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdsManager.secondInterstitialFailed) {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                                startActivity(new Intent(AllBtnActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                            }
                        }
                    });
                }
            }
        });
        // Same flow with selectedButton 2. Because clickCount is shared, pressing VideoDown and
        // then VideoPlayer uses the first slot and then the second.
        videoPlayerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedButton = 2;

                int parity = clickCount % 2;
                clickCount = clickCount + 1;

                if (parity == 0) {

                    Log.e("aks", "admob1" + clickCount);
                    AdsManager.getInstance(AllBtnActivity.this).showFirstInterstitial(AllBtnActivity.this, new AdsManager.InterstitialCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdsManager.firstInterstitialFailed) {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                                startActivity(new Intent(AllBtnActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                            }
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + clickCount);
                    AdsManager.getInstance(AllBtnActivity.this).showSecondInterstitial(AllBtnActivity.this, new AdsManager.InterstitialCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdsManager.secondInterstitialFailed) {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                                startActivity(new Intent(AllBtnActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                            }
                        }
                    });
                }

            }
        });
        // Same flow with selectedButton 3.
        videoCallingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedButton = 3;

                int parity = clickCount % 2;
                clickCount = clickCount + 1;

                if (parity == 0) {
                    Log.e("aks", "admob1" + clickCount);
                    AdsManager.getInstance(AllBtnActivity.this).showFirstInterstitial(AllBtnActivity.this, new AdsManager.InterstitialCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdsManager.firstInterstitialFailed) {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                                startActivity(new Intent(AllBtnActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                            }
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + clickCount);
                    AdsManager.getInstance(AllBtnActivity.this).showSecondInterstitial(AllBtnActivity.this, new AdsManager.InterstitialCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdsManager.secondInterstitialFailed) {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                                startActivity(new Intent(AllBtnActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(AllBtnActivity.this, SelectBtnActivity.class));
                            }
                        }
                    });
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return to this screen, so load requests
        // repeat on each return. The empty listeners ignore the outcome, and the later show calls
        // read the static failure flags instead.
        if (!AdsManager.firstInterstitialFailed){
            AdsManager.getInstance(AllBtnActivity.this).loadFirstInterstitial(AllBtnActivity.this, new AdsManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            },AdsManager.firstInterstitialId);
        }
        // The second slot is requested independently of the first, so one failed slot does not
        // stop the other from loading.
        if (!AdsManager.secondInterstitialFailed){
            AdsManager.getInstance(AllBtnActivity.this).loadSecondInterstitial(AllBtnActivity.this, new AdsManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            },AdsManager.secondInterstitialId);
        }
        // The back slot is preloaded here so that onBackPressed can show it.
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
