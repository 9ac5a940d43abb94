// Stand-in for the Yandex Mobile Ads SDK, not served here: what the app calls.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

/** Every load succeeds, answered on the main thread after the call returns, with a log line. */
public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("InterstitialAdLoader", "interstitial loaded: " + configuration.getAdUnitId());
            if (listener != null) {
                listener.onAdLoaded(new InterstitialAd(configuration.getAdUnitId()));
            }
        });
    }
}
