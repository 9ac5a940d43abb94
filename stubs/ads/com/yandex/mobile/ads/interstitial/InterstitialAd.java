// Stand-in for the Yandex Mobile Ads SDK, not served here: what the app calls.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.util.Log;

public final class InterstitialAd {
    private final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "interstitial shown: " + adUnitId + " over " + activity.getClass().getSimpleName());
    }
}
