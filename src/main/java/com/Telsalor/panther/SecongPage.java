/*
 * Shows a three-column grid of 75 remote panther wallpaper images, with a banner ad under it, a
 * rate-the-app prompt, and links to the developer's Play Store page and to InfoPage. onCreate sets
 * things up in this order: edge-to-edge insets, a one-shot layout listener that loads the banner
 * once its container has a width, a spacer sized to the banner height, the rating monitor, the
 * click handlers, and finally the URL list handed to RecyclerViewAdapter. Interstitial ads live in
 * static fields of MainActivity, which this class reads, reloads and clears on destroy.
 * showInterstitial shows one on every second call.
 */
package com.Telsalor.panther;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Telsalor.panther.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {
    public SecongPage() {
        super(R.layout.activity_wallpaer_pager);
    }
    /**
     * Image URLs in grid order, filled once in onCreate. Index i lands in row i / 3 and column i %
     * 3, so index 4 is row 1, column 1.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();
    private   ActivitySecongPageBinding  mBinding;
    /**
     * Kept so onDestroy and the banner's load listener can destroy the view. It stays null until
     * the first global layout pass has run loadBannerAd.
     */
    private BannerAdView mediation_banner_yandex = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Lets content draw under the status and navigation bars. The insets listener then pads
        // only the top text and the bottom frame so they are not covered.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(),(view, windowInsetsCompat) -> {

            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());

            mBinding.textMore1.setPadding(0, insets.top, 0, 0);

            mBinding.frame1.setPadding(0, 0, 0, insets.bottom );

            // The insets are returned unconsumed, so child views still receive them.
            return windowInsetsCompat;
        });

        // The banner size depends on the container's measured width, which is zero before the
        // first layout pass. Waiting for that pass gives getAdSize a real width instead of the
        // screen-width fallback.
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Ensure this listener only runs once by removing it
                mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mediation_banner_yandex = loadBannerAd(getAdSize());
            }
        });

        // This runs before layout, so getAdSize falls back to the screen width here. The spacer
        // gets the banner's pixel height up front, before the ad itself arrives.
        mBinding.SpaceAdsSecondPage.getLayoutParams().height = getAdSize().getHeightInPixels(this);
        mBinding.SpaceAdsSecondPage.requestLayout();

        // Rating prompt thresholds: eligible from install day zero after three launches, with a
        // one-day wait after the user picks later. Debug is off, so the conditions are checked
        // rather than the dialog being forced.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // The button identifier is only logged and has no other effect.
                        Log.d(SecongPage.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        // Shows the dialog only if the thresholds registered by monitor() above are met, so it
        // must come after that call.
        AppRate.showRateDialogIfMeetsConditions(this);

        mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentMarket = new Intent(Intent.ACTION_VIEW);
                intentMarket.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                // Restricting the intent to the Play Store package sends the developer link to
                // that app rather than to a browser.
                intentMarket.setPackage("com.android.vending");
                startActivity(intentMarket);
            }
        });

        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SecongPage.this, InfoPage.class);
                startActivity(intent);
            }
        });

        // The grid shows 75 URLs, numbered 1 through 75, in this order.
        imgArrylist.add("https://www.wallpapers.example/panther/panther1.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther2.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther3.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther4.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther5.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther6.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther7.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther8.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther9.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther10.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther11.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther12.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther13.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther14.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther15.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther16.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther17.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther18.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther19.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther20.jpg");

        imgArrylist.add("https://www.wallpapers.example/panther/panther21.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther22.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther23.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther24.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther25.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther26.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther27.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther28.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther29.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther30.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther31.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther32.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther33.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther34.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther35.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther36.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther37.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther38.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther39.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther40.jpg");

        imgArrylist.add("https://www.wallpapers.example/panther/panther41.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther42.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther43.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther44.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther45.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther46.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther47.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther48.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther49.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther50.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther51.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther52.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther53.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther54.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther55.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther56.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther57.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther58.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther59.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther60.jpg");

        imgArrylist.add("https://www.wallpapers.example/panther/panther61.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther62.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther63.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther64.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther65.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther66.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther67.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther68.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther69.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther70.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther71.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther72.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther73.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther74.jpg");
        imgArrylist.add("https://www.wallpapers.example/panther/panther75.jpg");

        // With three columns, the 75 items fill 25 full rows.
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // The list is filled before the adapter is created, so the adapter starts with all 75
        // entries.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this,imgArrylist);
        mBinding.rcvMain.setAdapter(adapter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is null if the activity is destroyed before the first layout pass, so there
        // is nothing to free in that case.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        // Clears the shared loader, so later loadInterstitialAd calls do nothing until
        // reloadInterstitialAds builds a new one. MainActivity.mInterstitialAd is left unchanged.
        MainActivity.mInterstitialAdLoader = null;
    }
    /**
     * Counts calls in MainActivity.clickCounterAd, which is shared across activities. On every
     * even count it shows the cached interstitial, if one is loaded, and starts loading the next.
     * Example: a count of 3 becomes 4, 4 % 2 == 0, so the ad shows and a reload begins; going from
     * 4 to 5 does nothing. The reload runs even when no ad was cached.
     */
    public void showInterstitial() {
        MainActivity.clickCounterAd= MainActivity.clickCounterAd+1;
        if ( MainActivity.clickCounterAd % 2 == 0) {
            // Show the interstitial ad if it is loaded

            if (MainActivity.mInterstitialAd != null) {
                MainActivity.mInterstitialAd.show(SecongPage.this);
            }

            // Reload the interstitial ad for future use
            reloadInterstitialAds();
        }
    }
    /**
     * Builds a fresh loader bound to this activity and stores it in MainActivity, because
     * onDestroy may have nulled it. The listener is attached before loadInterstitialAd, so the
     * result is delivered to it. A loaded ad replaces MainActivity.mInterstitialAd; a failure only
     * logs and keeps the previous value. After destroy nothing is created, so no loader is tied to
     * a finished activity.
     */
    public void reloadInterstitialAds() {
        if (!isDestroyed()) {
            // Load the interstitial ad
            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(SecongPage.this);
            MainActivity.mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    MainActivity.mInterstitialAd = interstitialAd;
                    Log.e("CheckAds", "InterstitialAD is loaded on SecongPage");
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    Log.e("CheckAds", "Failed to load interstitial ad: " + adRequestError.getDescription());
                }
            });
            loadInterstitialAd();
        } else {
            Log.e("CheckAds", "SecongPage is destroyed, not loading the interstitial ad");
        }
    }
    /**
     * Requests an ad using the unit ID from string resources. It does nothing while the shared
     * loader is null, as it is after onDestroy.
     */
    public void loadInterstitialAd() {
        if (MainActivity.mInterstitialAdLoader != null) {
            AdRequestConfiguration mInterstitialAdRequestConfiguration = new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            MainActivity.mInterstitialAdLoader.loadAd(mInterstitialAdRequestConfiguration);
        }
    }

    /**
     * Converts the container width from pixels to dp for a sticky banner. Example: before layout
     * the width is 0, so a 1080-pixel screen at density 2.75 gives 1080 / 2.75 = 392.7, rounded to
     * 393 dp.
     */
    private BannerAdSize getAdSize() {


        // Get a BannerAdSize for the fixed width of the ad container.
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float density = outMetrics.density;

        float adWidthPixels = mBinding.adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = Math.round(adWidthPixels / density);
        return BannerAdSize.stickySize(this,adWidth);
    }
    /**
     * Configures the layout's own BannerAdView in place with its size and unit ID, attaches the
     * event listener and starts the request. It returns that same view so the caller can keep it
     * and destroy it later.
     */
    private BannerAdView loadBannerAd(BannerAdSize yandex_banner_adSize) {
        BannerAdView mBannerAdView = mBinding.adContainerView;
        mBannerAdView.setAdSize(yandex_banner_adSize);
        mBannerAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));
        mBannerAdView.setBannerAdEventListener(
                new BannerAdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        // If the load completes after the activity is gone, the banner is freed.
                        // This reads the field that onGlobalLayout sets to this same view.
                        if (isDestroyed()) {
                            if (mediation_banner_yandex != null) {
                                mediation_banner_yandex.destroy();
                            }
                        }
                    }
                    // Load failures and the remaining events are ignored, and no retry is made.
                    @Override
                    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    }
                    @Override
                    public void onAdClicked() {
                    }
                    @Override
                    public void onLeftApplication() {
                    }
                    @Override
                    public void onReturnedToApplication() {
                    }
                    @Override
                    public void onImpression(@Nullable ImpressionData impressionData) {
                    }
                }
        );
        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerAdView.loadAd(adRequest);
        return mBannerAdView;
    }
}
