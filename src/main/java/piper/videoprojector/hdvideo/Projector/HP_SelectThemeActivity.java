/*
 * Shows a full preview of one theme picked on the theme grid and saves it as the current theme
 * when the apply button is tapped. The theme index arrives as a string extra named "position" and
 * indexes the same ten-drawable list that the grid uses. After saving, the screen shows an
 * interstitial from AdsManager. It alternates between a first and a second ad through the shared
 * click counter in AllBtnActivity. When the ad closes, it moves on to the video list or the
 * display screen, depending on static state in HP_MainActivity. onResume asks AdsManager to load
 * the three interstitials this screen can show.
 */
package piper.videoprojector.hdvideo.Projector;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.FailedInterstitial;

import piper.videoprojector.hdvideo.Actcomm.AllBtnActivity;
import piper.videoprojector.hdvideo.R;

public class HP_SelectThemeActivity extends AppCompatActivity {
    ImageView previewImage;
    /**
     * Preview images indexed by theme position. The order and length must match the list in
     * HP_ThemeScreenActivity, because only the grid cell index is passed here.
     */
    int[] themeDrawables;
    ImageView applyButton;
    /**
     * Writes the chosen index under the "themePosition" key, which HP_ThemeScreenActivity also
     * reads.
     */
    PrefsHelper themePrefs= new PrefsHelper();
    ImageView backButton;

    @Override
    public void onBackPressed() {
        // When the back ad closes, the screen finishes. If AdsManager reports that the back ad
        // failed, FailedInterstitial is started as the next screen.
        AdsManager.getInstance(HP_SelectThemeActivity.this).showBackInterstitial(this, new AdsManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
                if (AdsManager.backAdFailed) {
                    startActivity(new Intent(HP_SelectThemeActivity.this, FailedInterstitial.class));
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_activity_select_theme);
        // useCustomNative picks between the custom native layout and the standard native ad, each
        // with its own container. Both load callbacks are empty, so a failed native ad just leaves
        // its container as laid out.
        if (AdsManager.useCustomNative) {
            AdsManager.getInstance(this).showCustomNativeAd(this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdsManager.getInstance(this).showNativeAd(this,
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
        backButton=findViewById(R.id.ib_back);
        previewImage = findViewById(R.id.ivSelect);
        applyButton = findViewById(R.id.ivApply);

        themeDrawables = new int[] {
                R.drawable.e_img11, R.drawable.e_img12, R.drawable.e_img13,
                R.drawable.e_img14, R.drawable.e_img15, R.drawable.e_img16,
                R.drawable.e_img17, R.drawable.e_img18, R.drawable.e_img19,
                R.drawable.e_img20
        };

        // The extra is a decimal string. For example, "3" from the grid's fourth cell selects
        // e_img14. A missing or non-numeric value makes Integer.valueOf throw, and a value outside
        // 0 to 9 overruns the array, so onCreate fails in either case.
        final String position = getIntent().getStringExtra("position");

        previewImage.setImageResource(themeDrawables[Integer.valueOf(position)]);
        applyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The theme is saved before any ad is shown, so the choice is stored whatever
                // happens with the ad.
                themePrefs.writeInt(HP_SelectThemeActivity.this, "themePosition", Integer.valueOf(position));

                // If selectedIndex is "0", the user goes on to the video list. Any other value
                // lets pendingSelection decide between the display screen and a toast.
                if (HP_MainActivity.selectedIndex.equals("0")) {
                    // The post-increment tests the count before raising it. At 0 this shows the
                    // first interstitial and leaves 1, so the next tap on any screen sharing
                    // AllBtnActivity.clickCount takes the second branch. The counter is static, so
                    // the alternation carries across screens.
                    if (AllBtnActivity.clickCount++ % 2 == 0) {
                        Log.e("aks","admob1"+AllBtnActivity.clickCount);
                        AdsManager.getInstance(HP_SelectThemeActivity.this).showFirstInterstitial(HP_SelectThemeActivity.this, new AdsManager.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                // On a failed first ad, the target screen is started and
                                // FailedInterstitial right after it. FailedInterstitial therefore
                                // sits on top, and leaving it lands on the video list.
                                if (AdsManager.firstAdFailed) {
                                    startActivity(new Intent(HP_SelectThemeActivity.this, HP_VideoListActivity.class));
                                    startActivity(new Intent(HP_SelectThemeActivity.this, FailedInterstitial.class));

                                }else {
                                    startActivity(new Intent(HP_SelectThemeActivity.this, HP_VideoListActivity.class));
                                }
                            }
                        });

                    }else {
                        Log.e("aks","admob2"+AllBtnActivity.clickCount);
                        // Mirrors the first branch, but checks secondAdFailed, the flag that
                        // belongs to the second interstitial.
                        AdsManager.getInstance(HP_SelectThemeActivity.this).showSecondInterstitial(HP_SelectThemeActivity.this, new AdsManager.AdCloseListener() {
                            @Override
                            public void onAdClosed() {

                                if (AdsManager.secondAdFailed) {
                                    startActivity(new Intent(HP_SelectThemeActivity.this, HP_VideoListActivity.class));
                                    startActivity(new Intent(HP_SelectThemeActivity.this, FailedInterstitial.class));
                                }else {
                                    startActivity(new Intent(HP_SelectThemeActivity.this, HP_VideoListActivity.class));
                                }
                            }
                        });
                    }

                } else {
                    // A null, empty or literal "null" pendingSelection counts as no selection. The
                    // theme is still saved, a toast confirms it, no ad is shown, the screen stays
                    // open and clickCount is not raised.
                    if (HP_MainActivity.pendingSelection == null || HP_MainActivity.pendingSelection.isEmpty()
                            || HP_MainActivity.pendingSelection.equals("null"))
                    {
                        Toast.makeText(getApplicationContext(), "Successfully theme select",
                            Toast.LENGTH_SHORT).show();
                    }else {
                        // Same alternation and failure handling as above, but the destination is
                        // HP_DisplayViewActivity.
                        if (AllBtnActivity.clickCount++ % 2 == 0) {
                            Log.e("aks","admob1"+AllBtnActivity.clickCount);
                            AdsManager.getInstance(HP_SelectThemeActivity.this).showFirstInterstitial(HP_SelectThemeActivity.this, new AdsManager.AdCloseListener() {
                                @Override
                                public void onAdClosed() {

                                    if (AdsManager.firstAdFailed) {
                                        startActivity(new Intent(HP_SelectThemeActivity.this, HP_DisplayViewActivity.class));
                                        startActivity(new Intent(HP_SelectThemeActivity.this, FailedInterstitial.class));
                                    }else {
                                        startActivity(new Intent(HP_SelectThemeActivity.this, HP_DisplayViewActivity.class));
                                    }
                                }
                            });

                        }else {
                            Log.e("aks","admob2"+AllBtnActivity.clickCount);
                            AdsManager.getInstance(HP_SelectThemeActivity.this).showSecondInterstitial(HP_SelectThemeActivity.this, new AdsManager.AdCloseListener() {
                                @Override
                                public void onAdClosed() {

                                    if (AdsManager.secondAdFailed) {
                                        startActivity(new Intent(HP_SelectThemeActivity.this, HP_DisplayViewActivity.class));
                                        startActivity(new Intent(HP_SelectThemeActivity.this, FailedInterstitial.class));
                                    }else {
                                        startActivity(new Intent(HP_SelectThemeActivity.this, HP_DisplayViewActivity.class));

                                    }
                                }
                            });

                        }

                    }
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Routes through onBackPressed so the on-screen button shows the same back
                // interstitial as the system back key.
                onBackPressed();

            }
        });

    }

    @Override
    protected void onResume() {
        // Runs every time the screen returns to the foreground, including after an interstitial or
        // the next screen closes. Each load is skipped while its matching failed flag is set. In
        // that case the show paths fall back to FailedInterstitial.
        super.onResume();

        if (!AdsManager.firstAdFailed) {
            AdsManager.getInstance(this).loadFirstInterstitial(this, new AdsManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdsManager.firstInterstitialId);
        }

        if (!AdsManager.secondAdFailed) {
            AdsManager.getInstance(this).loadSecondInterstitial(this, new AdsManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdsManager.secondInterstitialId);
        }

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
