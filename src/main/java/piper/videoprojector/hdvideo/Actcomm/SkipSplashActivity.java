/*
 * Screen reached after the splash that shows the ad library's list of other apps in a three-column
 * grid and leads on to StartActivity. onCreate shows a native ad, asks for write-settings and
 * storage permissions, and calls AppStarter.startApp at once if they are already held. Each
 * onResume reloads the app list, and when it is null or empty it jumps to StartActivity and
 * finishes. The skip button shows the first interstitial before opening StartActivity. A
 * ConnectivityReceiver is registered in every onResume and unregistered in every onPause, so the
 * two calls stay paired.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppItem;
import com.pesonal.adsdk.FailedInterstitial;

import java.util.ArrayList;

import piper.videoprojector.hdvideo.R;

public class SkipSplashActivity extends AppCompatActivity implements View.OnClickListener {
    private AppListAdapter appAdapter;
    private ArrayList<AppItem> appList;
    private RecyclerView appRecyclerView;
    private ConnectivityReceiver connectivityReceiver;
    private LinearLayout skipButton;

    /**
     * Must run after setContentView so the views exist, which is why onCreate calls it last.
     */
    private void initViews() {
        skipButton = findViewById(R.id.llSkip);
        skipButton.setOnClickListener(this);
        appRecyclerView = findViewById(R.id.rvApplist);
        setupGridLayout();
    }

    private void requestStoragePermissions() {
        // WRITE_SETTINGS is a special permission that this dialog cannot grant.
        // requestWriteSettings opens the system screen for it instead.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    private void showAppList(ArrayList<AppItem> apps) {
        // With exactly one app (size 1) the grid is hidden, the same as with none. From two apps
        // up it is shown, and each call builds a new adapter.
        if (apps.size() > 1) {
            appRecyclerView.setVisibility(View.VISIBLE);
            appAdapter = new AppListAdapter(this, apps);
            appRecyclerView.setAdapter(appAdapter);
            return;
        }
        appRecyclerView.setVisibility(View.GONE);
    }

    private void setupGridLayout() {
        appRecyclerView.setHasFixedSize(true);
        // Three columns. setHasFixedSize tells the RecyclerView that changes to its items do not
        // resize the view itself.
        appRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    public boolean hasStoragePermissions() {
        // All three checks must pass: write storage is granted, on API 23 and up the system
        // write-settings permission is held, and read storage is granted. Below 23, canWrite is
        // skipped because that method only exists from API 23.
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(this)) && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void onPermissionsGranted() {
        AppStarter.startApp(this);
    }

    /**
     * requestCode is returned to onActivityResult.
     */
    void requestWriteSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI opens the write-settings page for this app directly.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    public void loadApps() {
        appList = AdManager.getInstance(this).getAppList();
        showAppList(appList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK finishes, passing RESULT_OK to the caller.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llSkip) {
            // Navigation waits for the first interstitial to complete. This activity is not
            // finished, so it stays under StartActivity.
            AdManager.getInstance(this).showFirstInterstitial(this, new AdManager.InterstitialCallback() {
                @Override
                public void onComplete() {
                    if (AdManager.firstInterstitialFailed) {
                        startActivity(new Intent(SkipSplashActivity.this, StartActivity.class));
                        startActivity(new Intent(SkipSplashActivity.this, FailedInterstitial.class));
                        return;
                    }
                    startActivity(new Intent(SkipSplashActivity.this, StartActivity.class));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_skip_splash);
        if (AdManager.useCustomNative) {
            AdManager.getInstance(this).showCustomNative(this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdManager.getInstance(this).showNative(this, findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailed() {
                }
            }, AdManager.nativeAdId);
        }
        // On API 23 and up the system settings screen opens when write access is missing. The
        // storage request below is still sent in the same pass.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(this)) {
                requestWriteSettings(1);
            }
        }
        if (!hasStoragePermissions()) {
            requestStoragePermissions();
        } else {
            onPermissionsGranted();
        }
        // A VmPolicy built with no detections replaces whatever VM policy the process had.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration at the end of onResume. Each receiver instance is registered
        // once and removed here.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appList = AdManager.getInstance(this).getAppList();
        // A null or empty list skips the grid: StartActivity opens and this screen finishes. The
        // rest of onResume still runs for this pass, including registering the receiver.
        if (appList == null || appList.size() == 0) {
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            finish();
        } else {
            showAppList(appList);
        }
        if (!AdManager.firstInterstitialFailed) {
            AdManager.getInstance(this).loadFirstInterstitial(this, new AdManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailed() {
                }
            }, AdManager.firstInterstitialId);
        }
        // A new receiver is created on every resume, matching the unregister in onPause.
        this.connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
