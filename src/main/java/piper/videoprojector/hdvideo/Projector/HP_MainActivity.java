/*
 * Hub screen with four entry layouts. Each entry shows an interstitial and opens its own screen
 * only when the ad's close callback runs; the first two entries both open HP_ThemeScreenActivity.
 * The entries get click listeners only once storage read permission is found or granted. Entry
 * clicks alternate between two interstitial slots using a static counter on AllBtnActivity, and
 * onResume preloads those two slots and a back slot unless the slot's fallback flag is set. A
 * native ad fills the top container, with a banner image shown in its place when the standard ad
 * fails, and back leads through the back interstitial to SelectBtnActivity.
 */
package piper.videoprojector.hdvideo.Projector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.pesonal.adsdk.AdsConstant;
import com.pesonal.adsdk.FailedInterstitial;

import piper.videoprojector.hdvideo.Actcomm.AllBtnActivity;
import piper.videoprojector.hdvideo.Actcomm.SelectBtnActivity;
import piper.videoprojector.hdvideo.R;

public class HP_MainActivity extends AppCompatActivity {
    /**
     * Public and static. The video entry sets it to "0" and the theme entry to "1" before the ad
     * shows; since both open HP_ThemeScreenActivity, this assignment is the only difference
     * between their handlers. The settings and how-it-works entries leave it as it was.
     */
    public static String selectedIndex = "0";
    public static String pendingSelection;
    LinearLayout selectVideoLayout, selectThemeLayout, selectSettingLayout, selectHowWorksLayout;
    /**
     * Shown when the standard native ad fails and hidden when it loads; the custom native path
     * never touches it.
     */
    private ImageView bannerImage;

    // Each click alternates between the first and the second interstitial.
    private void setClickListeners() {
        // Parity is read before the increment, so with clickCount 0 the first interstitial is used
        // and the count becomes 1 (the log then prints 1). The next click reads parity 1, uses the
        // second slot and leaves 2. The counter is one static field on AllBtnActivity used by all
        // four handlers, so the alternation runs across entries, not per entry.
        selectVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                selectedIndex = "0";
                int parity = AllBtnActivity.clickCount % 2;
                AllBtnActivity.clickCount++;
                if (parity == 0) {
                    Log.e("aks", "admob1" + AllBtnActivity.clickCount);
                    AdsConstant.getInstance(HP_MainActivity.this).showFirstInterstitial(HP_MainActivity.this, new AdsConstant.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent;
                            // With the flag set, the destination is started first and
                            // FailedInterstitial second, so FailedInterstitial is launched after
                            // it; without the flag only the destination opens. Nothing opens until
                            // the ad code calls onAdClosed.
                            if (AdsConstant.firstInterstitialFallback) {
                                startActivity(new Intent(HP_MainActivity.this, HP_ThemeScreenActivity.class));
                                intent = new Intent(HP_MainActivity.this, FailedInterstitial.class);
                            } else {
                                intent = new Intent(HP_MainActivity.this, HP_ThemeScreenActivity.class);
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + AllBtnActivity.clickCount);
                    AdsConstant.getInstance(HP_MainActivity.this).showSecondInterstitial(HP_MainActivity.this, new AdsConstant.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent;
                            // Same order as the first-slot branch, keyed on
                            // secondInterstitialFallback.
                            if (AdsConstant.secondInterstitialFallback) {
                                startActivity(new Intent(HP_MainActivity.this, HP_ThemeScreenActivity.class));
                                intent = new Intent(HP_MainActivity.this, FailedInterstitial.class);
                            } else {
                                intent = new Intent(HP_MainActivity.this, HP_ThemeScreenActivity.class);
                            }
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        // Same as the video entry except that it stores "1" in selectedIndex; it also ends in
        // HP_ThemeScreenActivity.
        selectThemeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = "1";
                int parity = AllBtnActivity.clickCount % 2;
                AllBtnActivity.clickCount++;
                if (parity == 0) {
                    Log.e("aks", "admob1" + AllBtnActivity.clickCount);
                    AdsConstant.getInstance(HP_MainActivity.this).showFirstInterstitial(HP_MainActivity.this, new AdsConstant.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent;
                            if (AdsConstant.firstInterstitialFallback) {
                                startActivity(new Intent(HP_MainActivity.this, HP_ThemeScreenActivity.class));
                                intent = new Intent(HP_MainActivity.this, FailedInterstitial.class);
                            } else {
                                intent = new Intent(HP_MainActivity.this, HP_ThemeScreenActivity.class);
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + AllBtnActivity.clickCount);
                    AdsConstant.getInstance(HP_MainActivity.this).showSecondInterstitial(HP_MainActivity.this, new AdsConstant.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent;
                            if (AdsConstant.secondInterstitialFallback) {
                                startActivity(new Intent(HP_MainActivity.this, HP_ThemeScreenActivity.class));
                                intent = new Intent(HP_MainActivity.this, FailedInterstitial.class);
                            } else {
                                intent = new Intent(HP_MainActivity.this, HP_ThemeScreenActivity.class);
                            }
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        // Same parity and fallback pattern, opening HP_SettingActivity; selectedIndex is not
        // changed here.
        selectSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int parity = AllBtnActivity.clickCount % 2;
                AllBtnActivity.clickCount++;
                if (parity == 0) {
                    Log.e("aks", "admob1" + AllBtnActivity.clickCount);
                    AdsConstant.getInstance(HP_MainActivity.this).showFirstInterstitial(HP_MainActivity.this, new AdsConstant.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent;
                            if (AdsConstant.firstInterstitialFallback) {
                                startActivity(new Intent(HP_MainActivity.this, HP_SettingActivity.class));
                                intent = new Intent(HP_MainActivity.this, FailedInterstitial.class);
                            } else {
                                intent = new Intent(HP_MainActivity.this, HP_SettingActivity.class);
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + AllBtnActivity.clickCount);
                    AdsConstant.getInstance(HP_MainActivity.this).showSecondInterstitial(HP_MainActivity.this, new AdsConstant.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent;
                            if (AdsConstant.secondInterstitialFallback) {
                                startActivity(new Intent(HP_MainActivity.this, HP_SettingActivity.class));
                                intent = new Intent(HP_MainActivity.this, FailedInterstitial.class);
                            } else {
                                intent = new Intent(HP_MainActivity.this, HP_SettingActivity.class);
                            }
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        // Same pattern again; under a fallback flag, HP_HowProjectWorks is started and
        // FailedInterstitial after it.
        selectHowWorksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int parity = AllBtnActivity.clickCount % 2;
                AllBtnActivity.clickCount++;
                if (parity == 0) {
                    Log.e("aks", "admob1" + AllBtnActivity.clickCount);
                    AdsConstant.getInstance(HP_MainActivity.this).showFirstInterstitial(HP_MainActivity.this, new AdsConstant.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent;
                            if (AdsConstant.firstInterstitialFallback) {
                                startActivity(new Intent(HP_MainActivity.this, HP_HowProjectWorks.class));
                                intent = new Intent(HP_MainActivity.this, FailedInterstitial.class);
                            } else {
                                intent = new Intent(HP_MainActivity.this, HP_HowProjectWorks.class);
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + AllBtnActivity.clickCount);
                    AdsConstant.getInstance(HP_MainActivity.this).showSecondInterstitial(HP_MainActivity.this, new AdsConstant.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent;
                            if (AdsConstant.secondInterstitialFallback) {
                                startActivity(new Intent(HP_MainActivity.this, HP_HowProjectWorks.class));
                                intent = new Intent(HP_MainActivity.this, FailedInterstitial.class);
                            } else {
                                intent = new Intent(HP_MainActivity.this, HP_HowProjectWorks.class);
                            }
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    @SuppressLint({"WrongConstant"})
    private void initViews() {
        this.selectVideoLayout = findViewById(R.id.txtSelectVideo);
        this.selectThemeLayout = findViewById(R.id.txtSelectTheme);
        this.selectSettingLayout = findViewById(R.id.txtSelectSetting);
        this.selectHowWorksLayout = findViewById(R.id.txtSelectHowProWorks);
        if (hasStoragePermission()) {
            setClickListeners();
        } else {
            requestStoragePermission();
        }
    }

    @SuppressLint({"WrongConstant"})
    public boolean hasStoragePermission() {
        // Below API 23 this is always false, so a request is made. On those versions
        // ActivityCompat answers with the install-time grant, which then sets the listeners.
        return Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // Request code 14 is checked in onRequestPermissionsResult.
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 14);
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish this screen. After the back interstitial closes,
        // SelectBtnActivity is started with CLEAR_TOP and CLEAR_TASK, and when
        // backInterstitialFallback is set FailedInterstitial is started after it.
        AdsConstant.getInstance(HP_MainActivity.this).showBackInterstitial(HP_MainActivity.this, new AdsConstant.AdCloseListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(HP_MainActivity.this, SelectBtnActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (AdsConstant.backInterstitialFallback) {
                    startActivity(new Intent(HP_MainActivity.this, FailedInterstitial.class));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_activity_main);

        // Looked up before the ad request, because the ad listeners below change its visibility.
        bannerImage = findViewById(R.id.bannerImg);

        // customNativeEnabled picks the container. Only the standard ad reports back, and its
        // callbacks swap between the ad and bannerImage.
        if (AdsConstant.customNativeEnabled) {
            AdsConstant.getInstance(this).showCustomNativeAd(this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdsConstant.getInstance(this).showNativeAd(HP_MainActivity.this,findViewById(R.id.native_ad_container), new AdsConstant.NativeAdListener() {
                @Override
                public void onAdFailed() {
                    bannerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoaded() {
                    bannerImage.setVisibility(View.GONE);
                }
            }, AdsConstant.nativeAdId);
        }

        // Runs after the ad request, so the ad is already asked for when the permission check may
        // bring up the system dialog.
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 14 and the first result are checked, matching the single permission
        // requested. An empty result array, as when the request is cancelled, leaves the entries
        // without listeners.
        if (requestCode == 14 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setClickListeners();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each of the three slots is preloaded on every resume and skipped while its fallback flag
        // is set. The first and second slots serve the alternating entry clicks.
        if (!AdsConstant.firstInterstitialFallback) {

                            AdsConstant.getInstance(HP_MainActivity.this).loadFirstInterstitial(HP_MainActivity.this, new AdsConstant.AdLoadListener() {
                                @Override
                                public void onAdFailed() {
                                }

                                @Override
                                public void onAdLoaded() {
                                }
                            }, AdsConstant.firstInterstitialId);

        }


        if (!AdsConstant.secondInterstitialFallback) {

                            AdsConstant.getInstance(HP_MainActivity.this).loadSecondInterstitial(HP_MainActivity.this, new AdsConstant.AdLoadListener() {
                                @Override
                                public void onAdFailed() {
                                }

                                @Override
                                public void onAdLoaded() {
                                }
                            }, AdsConstant.secondInterstitialId);

        }


        // The back slot serves onBackPressed.
        if (!AdsConstant.backInterstitialFallback) {

                            AdsConstant.getInstance(HP_MainActivity.this).loadBackInterstitial(HP_MainActivity.this, new AdsConstant.AdLoadListener() {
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
