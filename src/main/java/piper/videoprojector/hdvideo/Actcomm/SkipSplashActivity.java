package piper.videoprojector.hdvideo.Actcomm;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppItem;
import com.pesonal.adsdk.FailedInterstitial;

import java.util.ArrayList;

import piper.videoprojector.hdvideo.R;

/**
 * Lists apps from AdManager. Skip leads to StartActivity behind the first interstitial, and an
 * empty list goes straight there.
 */
public class SkipSplashActivity extends AppCompatActivity implements View.OnClickListener {
    private AppListAdapter appAdapter;
    private ArrayList<AppItem> appList;
    private RecyclerView appRecyclerView;
    private ConnectivityReceiver connectivityReceiver;
    private LinearLayout skipButton;

    private void initViews() {
        skipButton = (LinearLayout) findViewById(R.id.llSkip);
        skipButton.setOnClickListener(this);
        appRecyclerView = (RecyclerView) findViewById(R.id.rvApplist);
        setupGridLayout();
    }

    private void requestStoragePermissions() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_SETTINGS", "android.permission.WRITE_SETTINGS", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }

    private void showAppList(ArrayList<AppItem> appList2) {
        // The grid shows only with two or more items. A list of size 1 is hidden like an empty
        // one.
        if (appList2.size() > 1) {
            appRecyclerView.setVisibility(0);
            AppListAdapter appListAdapter = new AppListAdapter(this, appList2);
            appAdapter = appListAdapter;
            appRecyclerView.setAdapter(appListAdapter);
            return;
        }
        appRecyclerView.setVisibility(8);
    }

    private void setupGridLayout() {
        appRecyclerView.setHasFixedSize(true);
        // Three columns per row.
        appRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    public boolean hasStoragePermissions() {
        return androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(this)) && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    public void onPermissionsGranted() {
        AppStarter.startApp(this);
    }

    /**
     * i2 is the request code returned to onActivityResult.
     */
    void requestWriteSettings(int i2) {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, i2);
    }

    public void loadApps() {
        appList = AdManager.getInstance(this).getAppList();
        showAppList(appList);
    }

    @Override
    protected void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        // Only request code 1001 with RESULT_OK (-1) finishes, passing RESULT_OK to the caller.
        if (i2 == 1001 && i3 == -1) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llSkip) {
            // This screen is not finished here and back is ignored, so it stays beneath
            // StartActivity.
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
        // Must come before setContentView. 1 is FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_skip_splash);
        if (AdManager.useCustomNative) {
            AdManager.getInstance(this).showCustomNative(this, (ViewGroup) findViewById(R.id.custom_native_ad_container));
        } else {
            AdManager.getInstance(this).showNative(this, (ViewGroup) findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailed() {
                }
            }, AdManager.nativeAdId);
        }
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
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Every resume must register, or this call
        // throws.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appList = AdManager.getInstance(this).getAppList();
        ArrayList<AppItem> arrayList = appList;
        // A null or empty list skips this screen. Execution still continues below so the receiver
        // gets registered for the unregister in onPause.
        if (arrayList == null || arrayList.size() == 0) {
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            finish();
        } else {
            showAppList(arrayList);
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
        this.connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
