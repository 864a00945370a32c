package com.pesonal.adsdk;

import org.json.JSONObject;

/** Stand-in for the ad SDK's answer to initAds. */
public interface AdsInitListener {
    void onSuccess();

    void onUpdate(String url);

    void onRedirect(String url);

    void onExtraData(JSONObject data);

    void onReload();
}
