/*
 * Exit screen that shows a native ad and a three-column grid of other apps taken from
 * AdsManager.getAppList. onCreate goes full screen, installs a VM policy, shows the ad and then
 * wires the home button and grid. Back opens a dialog that cannot be cancelled, with rate and
 * thanks buttons. Thanks shows the back interstitial, dismisses the dialog, shows the back
 * interstitial again, and then starts ThankYouActivity in a cleared task. Home shows the back slot
 * and finishes. A ConnectivityReceiver is registered on each resume and unregistered on each
 * pause.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.FailedInterstitial;
import com.pesonal.adsdk.MoreAppItem;

import java.util.ArrayList;

import piper.videoprojector.hdvideo.R;

/**
 * The activity is its own click listener; only the home button is registered to it.
 */
public class ExitSplashActivity extends AppCompatActivity implements View.OnClickListener {
    private ArrayList<MoreAppItem> apps;
    private RecyclerView appListView;
    private AppListAdapter appAdapter;
    private ImageView homeButton;
    /**
     * A new instance is created on every onResume and released in the matching onPause.
     */
    private ConnectivityReceiver connectivityReceiver;

    /**
     * setupGrid runs before loadApps, so the three-column layout manager is in place before an
     * adapter is attached.
     */
    private void initViews() {
        homeButton = findViewById(R.id.btnHome);
        homeButton.setOnClickListener(this);
        appListView = findViewById(R.id.rvApplist);
        setupGrid();
        loadApps();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        // Uses a translucent full-screen theme. Because the dialog cannot be cancelled, only the
        // rate or thanks buttons close it; back key presses and outside touches do not.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(false);
        Button rateButton = dialog.findViewById(R.id.rateBtn);
        Button thanksButton = dialog.findViewById(R.id.thanksBtn);
        ImageView bannerImage=dialog.findViewById(R.id.bannerImg);
        thanksButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // ThankYouActivity is started only from the inner callback. The outer close
                // dismisses the dialog and then asks for the back slot a second time.
                AdsManager.getInstance(ExitSplashActivity.this).showBackInterstitial(ExitSplashActivity.this, new AdsManager.InterstitialCloseListener() {
                    @Override
                    public void onAdClosed() {
                        dialog.dismiss();
                        AdsManager.getInstance(ExitSplashActivity.this).showBackInterstitial(ExitSplashActivity.this, new AdsManager.InterstitialCloseListener() {
                            @Override
                            public void onAdClosed() {
                                if (AdsManager.backInterstitialFailed) {
                                    Intent intent = new Intent(ExitSplashActivity.this, ThankYouActivity.class);
                                    // NEW_TASK together with CLEAR_TASK removes the current task's
                                    // activities, so ThankYouActivity becomes the only one;
                                    // finish() then ends this screen as well.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    finish();
                                    // FailedInterstitial is started after finish() and only when
                                    // the back slot's failure flag is set.
                                    startActivity(new Intent(ExitSplashActivity.this, FailedInterstitial.class));
                                } else {
                                    Intent intent = new Intent(ExitSplashActivity.this, ThankYouActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    }
                });
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the store is opened. If no store app exists,
                // rateApp only shows a toast and the user stays on this screen.
                dialog.dismiss();
                rateApp();
            }
        });

        if (AdsManager.customNativeEnabled){
            AdsManager.getInstance(this).showCustomNativeAd(ExitSplashActivity.this, dialog.findViewById(R.id.custom_native_ad_container));
            // The custom path has no listener, so the banner's visibility is decided once, when
            // the dialog is built: it stays visible when ADS_SplashActivity.customAdData is null.
            bannerImage.setVisibility(ADS_SplashActivity.customAdData != null ? View.GONE : View.VISIBLE);
        }else {
            AdsManager.getInstance(ExitSplashActivity.this).showNativeAd(ExitSplashActivity.this, dialog.findViewById(R.id.native_ad_container), new AdsManager.NativeAdListener() {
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

        dialog.show();
    }

    private void setAppList(ArrayList<MoreAppItem> apps) {
        // apps must be non-null because size() is called on it directly. The grid appears only
        // with two or more entries, so a list of size 1 or 0 hides it.
        if (apps.size() > 1) {
            appListView.setVisibility(View.VISIBLE);
            appAdapter = new AppListAdapter(this, apps);
            appListView.setAdapter(appAdapter);
        } else {
            appListView.setVisibility(View.GONE);
        }
    }

    private void setupGrid() {
        // Three columns, so for example 7 apps fill three rows, with one app in the last row.
        appListView.setHasFixedSize(true);
        appListView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    public void loadApps() {
        // The list comes from AdsManager each time and is kept in the apps field before being
        // handed to setAppList.
        apps = AdsManager.getInstance(ExitSplashActivity.this).getAppList();
        setAppList(apps);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK passes RESULT_OK back to this screen's caller and
        // finishes. Any other code or result is ignored.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only btnHome is acted on; any other view routed to this listener does nothing.
        if (v.getId() == R.id.btnHome) {
            AdsManager.getInstance(ExitSplashActivity.this).showBackInterstitial(ExitSplashActivity.this, new AdsManager.InterstitialCloseListener() {
                @Override
                public void onAdClosed() {
                    finish();
                    if (AdsManager.backInterstitialFailed) {
                        startActivity(new Intent(ExitSplashActivity.this, FailedInterstitial.class));
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit_splash);
        // The builder has no detections or penalties set, and the policy it builds replaces
        // whatever VM policy was active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (AdsManager.customNativeEnabled){
            AdsManager.getInstance(ExitSplashActivity.this).showCustomNativeAd(ExitSplashActivity.this, findViewById(R.id.custom_native_ad_container));
        }else {
            AdsManager.getInstance(ExitSplashActivity.this).showNativeAd(ExitSplashActivity.this, findViewById(R.id.native_ad_container), new AdsManager.NativeAdListener() {
                @Override
                public void onAdFailed() {

                }

                @Override
                public void onAdLoaded() {

                }
            },AdsManager.nativeAdId);
        }
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver registered in onResume. This works because every onPause
        // follows a matching onResume.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preloads the back slot that the home button, the thanks button and the exit dialog show;
        // it is skipped once the slot is flagged as failed.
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
        // A new receiver is created on each resume, so network-change broadcasts are only
        // delivered while this screen is in the foreground.
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
