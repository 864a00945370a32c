/*
 * Shows the ten themes in a grid and opens HP_SelectThemeActivity for the tapped one after an
 * interstitial. Each tap alternates between the first and second interstitial through the shared
 * counter in AllBtnActivity. When the ad closes, the tapped index is stored in selectedPosition,
 * the adapter is refreshed, and the index is passed on as a string extra named "position". The
 * drawable list here and the one in HP_SelectThemeActivity must keep the same order, since only
 * the index travels between them. onResume asks AdsManager to load the interstitials this screen
 * uses.
 */
package piper.videoprojector.hdvideo.Projector;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.FailedInterstitial;

import adapters.ThemeGridAdapter;
import piper.videoprojector.hdvideo.Actcomm.AllBtnActivity;
import piper.videoprojector.hdvideo.R;

public class HP_ThemeScreenActivity extends AppCompatActivity {
    GridView themeGrid;
    ImageButton backButton;
    /**
     * Both arrays start empty and are filled in onCreate before the adapter is built, so the
     * adapter receives the full lists.
     */
    int[] themeDrawables = new int[] { };

    String[] themeNames = new String[] { };
    ThemeGridAdapter adapter;

    int selectedPosition;
    PrefsHelper themePrefs;
    @Override
    public void onBackPressed() {
        AdsManager.getInstance(HP_ThemeScreenActivity.this).showBackInterstitial(this, new AdsManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
                if (AdsManager.backAdFailed) {
                    startActivity(new Intent(HP_ThemeScreenActivity.this, FailedInterstitial.class));
                }
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_activity_theme_screen);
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

        themeGrid = findViewById(R.id.gdThemeView);
        backButton = findViewById(R.id.ib_back);

        themeDrawables = new int[]{
                R.drawable.e_img11, R.drawable.e_img12, R.drawable.e_img13,
                R.drawable.e_img14, R.drawable.e_img15, R.drawable.e_img16,
                R.drawable.e_img17, R.drawable.e_img18, R.drawable.e_img19,
                R.drawable.e_img20
        };
        // Labels paired by index with the drawables, so cell 0 holds e_img11 with the label "1".
        themeNames = new String[]{"1","2","3","4","5","6","7","8","9","10"};

        themePrefs = new PrefsHelper() ;
        themePrefs.readInt(this, "themePosition");
        // The listener receives the grid index (0 to 9) and the name. position is final so the
        // ad-close callbacks can capture it.
        adapter = new ThemeGridAdapter(this, themeDrawables, themeNames, new ThemeGridAdapter.OnThemeClickListener() {
            @Override
            public void onThemeClick(final int position, String themeName) {
                // Uses the same post-increment test as HP_SelectThemeActivity: an even count
                // before the tap shows the first interstitial, and an odd count shows the second.
                // The counter is shared, so taps here and on the apply button alternate as one
                // sequence.
                if (AllBtnActivity.clickCount++ % 2 == 0) {
                    AdsManager.getInstance(HP_ThemeScreenActivity.this).showFirstInterstitial(HP_ThemeScreenActivity.this, new AdsManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // When the first ad failed, FailedInterstitial is started after the
                            // select screen so it shows above it. Otherwise only the select screen
                            // opens. The index is sent as a string, so 4 becomes "4", which
                            // HP_SelectThemeActivity parses back to show e_img15.
                            if (AdsManager.firstAdFailed) {
                                selectedPosition = position;
                                adapter.notifyDataSetChanged();
                                Intent intent = new Intent(HP_ThemeScreenActivity.this, HP_SelectThemeActivity.class);
                                intent.putExtra("position", String.valueOf(position));
                                startActivity(intent);
                                startActivity(new Intent(HP_ThemeScreenActivity.this, FailedInterstitial.class));
                            }else {
                                selectedPosition = position;
                                adapter.notifyDataSetChanged();
                                Intent intent = new Intent(HP_ThemeScreenActivity.this, HP_SelectThemeActivity.class);
                                intent.putExtra("position", String.valueOf(position));
                                startActivity(intent);
                            }
                        }
                    });




                }else {
                    Log.e("aks","admob2"+AllBtnActivity.clickCount);
                    AdsManager.getInstance(HP_ThemeScreenActivity.this).showSecondInterstitial(HP_ThemeScreenActivity.this, new AdsManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // Same steps as the first-ad branch, keyed on secondAdFailed instead.
                            if (AdsManager.secondAdFailed) {
                                selectedPosition = position;
                                adapter.notifyDataSetChanged();
                                Intent intent = new Intent(HP_ThemeScreenActivity.this, HP_SelectThemeActivity.class);
                                intent.putExtra("position", String.valueOf(position));
                                startActivity(intent);
                                startActivity(new Intent(HP_ThemeScreenActivity.this, FailedInterstitial.class));
                            }else {
                                selectedPosition = position;
                                adapter.notifyDataSetChanged();
                                Intent intent = new Intent(HP_ThemeScreenActivity.this, HP_SelectThemeActivity.class);
                                intent.putExtra("position", String.valueOf(position));
                                startActivity(intent);
                            }
                        }
                    });







                }

            }
        });

        // The adapter is attached only after both arrays and the click listener are in place.
        themeGrid.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar back button through the same back interstitial as the system
                // back key.
                onBackPressed();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume requests the first, second and back interstitials again, skipping any whose
        // failed flag is set. Taps then fall back to FailedInterstitial for those ads.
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
