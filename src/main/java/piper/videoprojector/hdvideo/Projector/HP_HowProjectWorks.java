/*
 * Lists three topics and opens HP_HowProjectWorksDetail for the tapped one, passing "1", "2" or
 * "3" as the "data" extra after an interstitial has been shown and closed. Each tap picks the
 * primary or secondary interstitial from the static AllBtnActivity.clickCount, which other screens
 * also advance, so the alternation carries on across screens. A native ad fills the top area on
 * creation. The back button and system back both go through the back interstitial, and onResume
 * asks the ad SDK for the interstitials again.
 */
package piper.videoprojector.hdvideo.Projector;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import piper.videoprojector.hdvideo.Actcomm.AllBtnActivity;
import piper.videoprojector.hdvideo.R;

/**
 * Holds no state beyond view references; the ad choice and failure state live in static AdManager
 * flags and the shared click counter.
 */
public class HP_HowProjectWorks extends AppCompatActivity {
    /**
     * The three tappable rows, which differ only in the "data" value sent to the detail screen.
     */
    LinearLayout item1Layout, item2Layout, item3Layout;
    ImageButton backButton;

    /**
     * Shows the back interstitial and finishes on close; when the back ad had failed,
     * FailedInterstitial is started from this activity after finish().
     */
    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showBackInterstitial(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
                if (AdManager.backInterstitialFailed) {
                    startActivity(new Intent(HP_HowProjectWorks.this, FailedInterstitial.class));
                }
            }
        });
    }

    /**
     * Shows the native ad before the rows are looked up, then wires the three rows and the back
     * button; nothing else happens until a tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_activity_how_project_works);

        // customNativeEnabled chooses between the SDK's custom native ad in
        // custom_native_ad_container and a standard native ad in native_ad_container loaded with
        // nativeAdId; the layout must hold the matching container.
        if (AdManager.customNativeEnabled) {
            AdManager.getInstance(this).showCustomNativeAd(this, findViewById(R.id.custom_native_ad_container));
        } else {
            // The listener ignores both outcomes; nothing else on the screen waits for the ad.
            AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
                @Override
                public void onNativeLoaded() {

                }

                @Override
                public void onNativeFailed() {

                }
            }, AdManager.nativeAdId);
        }

        item1Layout = findViewById(R.id.data1);
        item2Layout = findViewById(R.id.data2);
        item3Layout = findViewById(R.id.data3);

        backButton = findViewById(R.id.ib_back);

        // Opens the detail screen with "data" set to "1" once the chosen interstitial closes. The
        // intent is built in both branches, so the detail screen opens whether or not the ad
        // failed.
        item1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With clickCount at 4, 4 % 2 is 0, so the primary ad is shown and the count
                // becomes 5. The next tap, here or on another screen, sees 5, gets the secondary
                // ad and leaves 6. The log prints the value after the increment.
                if ((AllBtnActivity.clickCount++ % 2)==0)
                {
                    Log.e("aks","admob1"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_HowProjectWorks.this).showPrimaryInterstitial(HP_HowProjectWorks.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {

                            // After a failed primary ad, the detail screen is started first and
                            // FailedInterstitial second, so FailedInterstitial lies above the
                            // detail screen on the back stack.
                            if (AdManager.primaryInterstitialFailed) {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "1");
                                startActivity(intent);
                                startActivity(new Intent(HP_HowProjectWorks.this, FailedInterstitial.class));
                            } else {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "1");
                                startActivity(intent);
                            }

                        }
                    });
                }
                else
                {
                    Log.e("aks","admob2"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_HowProjectWorks.this).showSecondaryInterstitial(HP_HowProjectWorks.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // Mirrors the primary branch but is keyed on
                            // secondaryInterstitialFailed.
                            if (AdManager.secondaryInterstitialFailed) {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "1");
                                startActivity(intent);
                                startActivity(new Intent(HP_HowProjectWorks.this, FailedInterstitial.class));
                            } else {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "1");
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });

        // Same flow as the first row with "data" set to "2". The counter is shared, so which ad
        // shows depends on every earlier counted tap, not on this row.
        item2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((AllBtnActivity.clickCount++ % 2)==0)
                {
                    Log.e("aks","admob1"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_HowProjectWorks.this).showPrimaryInterstitial(HP_HowProjectWorks.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {

                            if (AdManager.primaryInterstitialFailed) {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "2");
                                startActivity(intent);
                                startActivity(new Intent(HP_HowProjectWorks.this, FailedInterstitial.class));
                            } else {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "2");
                                startActivity(intent);
                            }

                        }
                    });
                }
                else
                {
                    Log.e("aks","admob2"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_HowProjectWorks.this).showSecondaryInterstitial(HP_HowProjectWorks.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.secondaryInterstitialFailed) {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "2");
                                startActivity(intent);
                                startActivity(new Intent(HP_HowProjectWorks.this, FailedInterstitial.class));
                            } else {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "2");
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });
        // Same flow with "data" set to "3"; each row repeats the whole ad flow, so a change to it
        // must be made in all three.
        item3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((AllBtnActivity.clickCount++ % 2)==0)
                {
                    Log.e("aks","admob1"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_HowProjectWorks.this).showPrimaryInterstitial(HP_HowProjectWorks.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {

                            if (AdManager.primaryInterstitialFailed) {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "3");
                                startActivity(intent);
                                startActivity(new Intent(HP_HowProjectWorks.this, FailedInterstitial.class));

                            } else {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "3");
                                startActivity(intent);
                            }

                        }
                    });
                }
                else
                {
                    Log.e("aks","admob2"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_HowProjectWorks.this).showSecondaryInterstitial(HP_HowProjectWorks.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.secondaryInterstitialFailed) {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "3");
                                startActivity(intent);
                                startActivity(new Intent(HP_HowProjectWorks.this, FailedInterstitial.class));
                            } else {
                                Intent intent = new Intent(HP_HowProjectWorks.this, HP_HowProjectWorksDetail.class);
                                intent.putExtra("data", "3");
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });


        // Routes the on-screen back button through onBackPressed, so it gets the same back
        // interstitial as system back.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Requests each interstitial whenever the screen comes to the front, including right after
     * creation, and skips any whose static failed flag is set. While a flag is set, this screen
     * does not request that ad.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AdManager.primaryInterstitialFailed) {
            AdManager.getInstance(this).loadPrimaryInterstitial(this, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdManager.primaryInterstitialId);
        }
        if (!AdManager.secondaryInterstitialFailed) {
            AdManager.getInstance(this).loadSecondaryInterstitial(this, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdManager.secondaryInterstitialId);
        }
        // The back ad uses its own id and failed flag, separate from the two ads used on row taps.
        if (!AdManager.backInterstitialFailed) {
            AdManager.getInstance(this).loadBackInterstitial(this, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdManager.backInterstitialId);
        }
    }
}
