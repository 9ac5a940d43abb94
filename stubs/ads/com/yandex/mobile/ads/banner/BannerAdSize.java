// Stand-in for the Yandex Mobile Ads SDK, not served here: what the app calls.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    /** The stand-in's sticky banners are all this high. */
    private static final int STICKY_HEIGHT_DP = 50;
    private final int heightDp;

    private BannerAdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(STICKY_HEIGHT_DP);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
