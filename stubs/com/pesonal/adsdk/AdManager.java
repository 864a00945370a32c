/*
 * getAppList returns a new list copied from moreApps, so changing that list leaves the shared one
 * alone.
 */
package com.pesonal.adsdk;

import android.content.Context;

import java.util.ArrayList;

/** Stand-in for the ad SDK's AdManager: the calls of AdsConstant, with the more-apps list as AppItem. */
public class AdManager extends AdsConstant {
    public static AdManager getInstance(Context context) {
        return new AdManager();
    }

    public ArrayList<AppItem> getAppList() {
        return new ArrayList<>(moreApps);
    }
}
