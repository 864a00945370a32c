package com.pesonal.adsdk;

import android.content.Context;

import java.util.ArrayList;

/** Stand-in for the ad SDK's AdsManager: the calls of AdsConstant, with the more-apps list as MoreAppItem. */
public class AdsManager extends AdsConstant {
    public static AdsManager getInstance(Context context) {
        return new AdsManager();
    }

    public ArrayList<MoreAppItem> getAppList() {
        return new ArrayList<>(moreApps);
    }
}
