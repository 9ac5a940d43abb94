/*
 * Inflates activity_secong_page with no parent and looks up each named child once, keeping them as
 * final fields. The inflate factory is the only way to get an instance, and getRoot hands back the
 * inflated LinearLayout for the activity to show.
 */
package com.Telsalor.panther.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Telsalor.panther.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/** View binding of layout/activity_secong_page.xml, as Android's build would generate it. */
public final class ActivitySecongPageBinding {
    private final LinearLayout rootView;
    public final TextView textMore1;
    public final FrameLayout frame1;
    public final BannerAdView adContainerView;
    public final Space SpaceAdsSecondPage;
    public final TextView textGoMarketSecondPage;
    public final TextView PrivacyClick;
    public final RecyclerView rcvMain;

    /**
     * Every lookup runs here, once; an id that the layout lacks leaves its field null rather than
     * failing at this point.
     */
    private ActivitySecongPageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        textMore1 = rootView.findViewById(R.id.textMore1);
        frame1 = rootView.findViewById(R.id.frame1);
        adContainerView = rootView.findViewById(R.id.adContainerView);
        SpaceAdsSecondPage = rootView.findViewById(R.id.SpaceAdsSecondPage);
        textGoMarketSecondPage = rootView.findViewById(R.id.textGoMarketSecondPage);
        PrivacyClick = rootView.findViewById(R.id.PrivacyClick);
        rcvMain = rootView.findViewById(R.id.rcvMain);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecongPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes get no LayoutParams from this
        // inflation; the cast requires the layout's root element to be a LinearLayout, or it
        // throws ClassCastException.
        return new ActivitySecongPageBinding((LinearLayout) inflater.inflate(R.layout.activity_secong_page, null, false));
    }
}
