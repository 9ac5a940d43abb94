/*
 * Starts SecongPage and finishes in the same onCreate, so this screen never shows anything of its
 * own. Its three statics outlive any one activity instance, which is why the tests reset them by
 * hand.
 */
package com.Telsalor.panther;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/** The launcher: opens the grid. Holds the interstitial state that SecongPage shares. */
public class MainActivity extends AppCompatActivity {
    static int clickCounterAd = 0;
    static InterstitialAd mInterstitialAd;
    static InterstitialAdLoader mInterstitialAdLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SecongPage.class));
        finish();
    }
}
