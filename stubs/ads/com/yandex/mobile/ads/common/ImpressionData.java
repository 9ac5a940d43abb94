// Stand-in for the Yandex Mobile Ads SDK, not served here: what the app calls.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
