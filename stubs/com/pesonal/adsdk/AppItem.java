package com.pesonal.adsdk;

/** Stand-in for the ad SDK's more-apps entry: an app's name and the package of its store page. */
public class AppItem {
    public final String name;
    public final String packageName;

    public AppItem(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}
