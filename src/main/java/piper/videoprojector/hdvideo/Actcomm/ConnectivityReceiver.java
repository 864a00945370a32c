/*
 * For each broadcast it receives, checks that the device has a connected network and, if so, calls
 * loadApps on the activity it was built with, when that activity is one of the two splash types;
 * any other activity is ignored.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by SkipSplashActivity and ExitSplashActivity. Once the network is up, it reloads the
 * more-apps list of the screen that registered it.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final Activity activity;

    public ConnectivityReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that report a lost connection stop here, so loadApps runs only while a
        // network is up.
        if (!NetworkUtil.isConnected(context)) {
            return;
        }
        if (activity instanceof SkipSplashActivity) {
            ((SkipSplashActivity) activity).loadApps();
        } else if (activity instanceof ExitSplashActivity) {
            ((ExitSplashActivity) activity).loadApps();
        }
    }
}
