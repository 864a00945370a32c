/*
 * Every show call runs its listener on the calling thread before it returns. Every native show
 * clears the container and calls onNativeFailed, whose default forwards to onAdFailed. The
 * interfaces give default methods, so screen code overrides only the callbacks it uses;
 * InterstitialCallback turns onAdClosed into onComplete. The static flags and ids are plain fields
 * that nothing in this class reads. moreApps is a single static list shared by every caller.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the outside ad SDK (com.pesonal.adsdk), which no registry serves. It has no network
 * and shows no ads: every interstitial closes at once, every native ad fails and leaves its
 * container empty, and loads do nothing. AdManager and AdsManager are the same calls under the
 * names other screens use.
 */
public class AdsConstant {
    public static boolean firstInterstitialFailed, secondInterstitialFailed, backInterstitialFailed;
    public static boolean interstitialFailed, primaryInterstitialFailed, secondaryInterstitialFailed;
    public static boolean firstAdFailed, secondAdFailed, backAdFailed;
    public static boolean firstInterstitialFallback, secondInterstitialFallback, backInterstitialFallback;
    public static boolean useCustomNative, customNativeEnabled;

    /** No ad server stands behind the stand-in, so it has no ad unit ids. */
    public static String nativeAdId, firstInterstitialId, secondInterstitialId, backInterstitialId;
    public static String interstitialAdId, secondInterstitialAdId, backInterstitialAdId;
    public static String primaryInterstitialId, secondaryInterstitialId;

    /** The more-apps list the ad server would send: empty unless a test fills it. */
    public static final ArrayList<MoreAppItem> moreApps = new ArrayList<>();

    public interface AdCloseListener {
        void onAdClosed();
    }

    public interface InterstitialCloseListener extends AdCloseListener {
    }

    public interface InterstitialCallback extends AdCloseListener {
        void onComplete();

        @Override
        default void onAdClosed() {
            onComplete();
        }
    }

    public interface AdLoadListener {
        void onAdLoaded();

        void onAdFailed();
    }

    public interface InterstitialLoadListener extends AdLoadListener {
    }

    public interface NativeAdListener {
        default void onAdLoaded() {
        }

        default void onAdFailed() {
        }

        default void onNativeLoaded() {
            onAdLoaded();
        }

        default void onNativeFailed() {
            onAdFailed();
        }
    }

    public static AdsConstant getInstance(Context context) {
        return new AdsConstant();
    }

    private void close(AdCloseListener listener) {
        listener.onAdClosed();
    }

    public void showFirstInterstitial(Activity activity, AdCloseListener listener) {
        close(listener);
    }

    public void showSecondInterstitial(Activity activity, AdCloseListener listener) {
        close(listener);
    }

    public void showBackInterstitial(Activity activity, AdCloseListener listener) {
        close(listener);
    }

    public void showInterstitialAd(Activity activity, AdCloseListener listener) {
        close(listener);
    }

    public void showSecondInterstitialAd(Activity activity, AdCloseListener listener) {
        close(listener);
    }

    public void showBackInterstitialAd(Activity activity, AdCloseListener listener) {
        close(listener);
    }

    public void showPrimaryInterstitial(Activity activity, AdCloseListener listener) {
        close(listener);
    }

    public void showSecondaryInterstitial(Activity activity, AdCloseListener listener) {
        close(listener);
    }

    public void loadFirstInterstitial(Activity activity, AdLoadListener listener, String adId) {
    }

    public void loadSecondInterstitial(Activity activity, AdLoadListener listener, String adId) {
    }

    public void loadBackInterstitial(Activity activity, AdLoadListener listener, String adId) {
    }

    public void loadInterstitialAd(Activity activity, AdLoadListener listener, String adId) {
    }

    public void loadSecondInterstitialAd(Activity activity, AdLoadListener listener, String adId) {
    }

    public void loadBackInterstitialAd(Activity activity, AdLoadListener listener, String adId) {
    }

    public void loadPrimaryInterstitial(Activity activity, AdLoadListener listener, String adId) {
    }

    public void loadSecondaryInterstitial(Activity activity, AdLoadListener listener, String adId) {
    }

    private void fail(ViewGroup container, NativeAdListener listener) {
        container.removeAllViews();
        listener.onNativeFailed();
    }

    public void showNativeAd(Activity activity, ViewGroup container, NativeAdListener listener, String adId) {
        fail(container, listener);
    }

    public void showNative(Activity activity, ViewGroup container, NativeAdListener listener, String adId) {
        fail(container, listener);
    }

    public void showNativeBanner(Activity activity, ViewGroup container, NativeAdListener listener, String adId) {
        fail(container, listener);
    }

    public void showSecondaryNativeAd(Activity activity, ViewGroup container, NativeAdListener listener, String adId) {
        fail(container, listener);
    }

    public void showCustomNativeAd(Activity activity, ViewGroup container) {
        container.removeAllViews();
    }

    public void showCustomNative(Activity activity, ViewGroup container) {
        container.removeAllViews();
    }

    public void showCustomNativeBanner(Activity activity, ViewGroup container) {
        container.removeAllViews();
    }

    public void showSecondaryCustomNativeAd(Activity activity, ViewGroup container) {
        container.removeAllViews();
    }
}
