/*
 * Shows the wallpapers full size in a swipeable pager, opened at the position and URL list passed
 * in the launching Intent, with a banner ad below. onCreate sets up edge-to-edge padding and waits
 * for the first layout pass before sizing and loading the banner. It then reserves a spacer of the
 * banner's height and builds a PagerAdapter from the extras. Two links open the developer's Play
 * Store page or go back, and onDestroy frees the banner.
 */
package com.Telsalor.panther;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.Telsalor.panther.databinding.ActivityWallpaerPagerBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {
    public WallpaerPagerActivity() {
        super(R.layout.activity_wallpaer_pager);
    }
    private ActivityWallpaerPagerBinding mBinding;
    /**
     * Starting page index, taken from the "pos" extra; it is 0 when the extra is absent.
     */
    int pos ;
    /**
     * Replaced by the "list" extra in onCreate. getStringArrayListExtra returns null if that extra
     * is missing, and that null is then passed on to PagerAdapter.
     */
    ArrayList<String> allImageList = new ArrayList<>();
    private BannerAdView mediation_banner_yandex = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityWallpaerPagerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Pads the top text by the status bar height and the bottom frame by the navigation bar
        // height, so both stay visible when drawing edge to edge.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(),(view, windowInsetsCompat) -> {

            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());

            mBinding.textMore2.setPadding(0, insets.top, 0, 0);

            mBinding.frame2.setPadding(0, 0, 0, insets.bottom );

            return windowInsetsCompat;
        });

        // Add a ViewTreeObserver to wait until the layout is drawn
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Ensure this listener only runs once by removing it
                mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // By now the container has been measured, so the banner is sized to its real
                // width.
                mediation_banner_yandex = loadBannerAd(getAdSize());
            }
        });

        // Reserve space for the banner with the height of the ad size.
        mBinding.spaceAdFullWallpaper.getLayoutParams().height = getAdSize().getHeightInPixels(this);
        mBinding.spaceAdFullWallpaper.requestLayout();

        pos = getIntent().getIntExtra("pos",0);
        allImageList = getIntent().getStringArrayListExtra("list");
        PagerAdapter pagerAdapter = new PagerAdapter(this,allImageList);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the target page exists. For example, pos 5 opens the sixth
        // image.
        mBinding.viewPager.setCurrentItem(pos);

        mBinding.textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentMarket = new Intent(Intent.ACTION_VIEW);
                intentMarket.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                intentMarket.setPackage("com.android.vending");
                startActivity(intentMarket);
            }
        });

        mBinding.linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back action and returns to the screen that opened this
                // one.
                onBackPressed();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is null when the activity is destroyed before the first layout pass.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
    }
    /**
     * Example: a 720-pixel container at density 2.0 gives 720 / 2.0 = 360, so a 360 dp sticky
     * banner.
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
    private BannerAdView loadBannerAd(BannerAdSize yandex_banner_adSize) {
        BannerAdView mBannerAdView = mBinding.adContainerView;
        mBannerAdView.setAdSize(yandex_banner_adSize);
        mBannerAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));
        mBannerAdView.setBannerAdEventListener(
                new BannerAdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        // Frees a banner whose load completes after the activity has been
                        // destroyed.
                        if (isDestroyed()) {
                            if (mediation_banner_yandex != null) {
                                mediation_banner_yandex.destroy();
                            }
                        }
                    }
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
