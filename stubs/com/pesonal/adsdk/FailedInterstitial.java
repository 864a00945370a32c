package com.pesonal.adsdk;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the ad SDK's screen shown after a failed interstitial: it closes at once. */
public class FailedInterstitial extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
