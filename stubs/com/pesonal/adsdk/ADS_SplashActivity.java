/*
 * requireInternet and customAdData are plain static fields that tests set before opening a splash
 * screen.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's splash base class. With no ad server, initAds answers success at once
 * and no custom ad data arrives.
 */
public class ADS_SplashActivity extends AppCompatActivity {
    public static boolean requireInternet = false;
    public static JSONObject customAdData = null;

    public void initAds(Activity activity, int versionCode, AdsInitListener listener) {
        listener.onSuccess();
    }

    /** Opens the store page of the app; the stand-in knows no other app to send the user to. */
    public void openNewApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
