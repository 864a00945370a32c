package com.pesonal.adsdk;

/** Stand-in for the ad SDK's more-apps entry under the name AdsManager gives it. */
public class MoreAppItem extends AppItem {
    public MoreAppItem(String name, String packageName) {
        super(name, packageName);
    }
}
