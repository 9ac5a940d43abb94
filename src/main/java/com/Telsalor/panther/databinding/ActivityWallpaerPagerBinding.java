/*
 * Inflates activity_wallpaer_pager without a parent and resolves each child view once into a
 * public final field. Callers obtain it only through inflate, then use getRoot, a FrameLayout, as
 * the screen's content.
 */
package com.Telsalor.panther.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.Telsalor.panther.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/** View binding of layout/activity_wallpaer_pager.xml, as Android's build would generate it. */
public final class ActivityWallpaerPagerBinding {
    private final FrameLayout rootView;
    public final TextView textMore2;
    public final FrameLayout frame2;
    public final BannerAdView adContainerView;
    public final Space spaceAdFullWallpaper;
    public final ViewPager viewPager;
    public final TextView textButton2;
    public final LinearLayout linerImageBack;

    /**
     * All lookups happen here and never again; a view id missing from the layout simply leaves its
     * field null.
     */
    private ActivityWallpaerPagerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        textMore2 = rootView.findViewById(R.id.textMore2);
        frame2 = rootView.findViewById(R.id.frame2);
        adContainerView = rootView.findViewById(R.id.adContainerView);
        spaceAdFullWallpaper = rootView.findViewById(R.id.spaceAdFullWallpaper);
        viewPager = rootView.findViewById(R.id.viewPager);
        textButton2 = rootView.findViewById(R.id.textButton2);
        linerImageBack = rootView.findViewById(R.id.linerImageBack);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWallpaerPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // The root element of the layout must be a FrameLayout for this cast to succeed; passing
        // null as the parent also means its layout_ attributes are not turned into LayoutParams
        // here.
        return new ActivityWallpaerPagerBinding((FrameLayout) inflater.inflate(R.layout.activity_wallpaer_pager, null, false));
    }
}
