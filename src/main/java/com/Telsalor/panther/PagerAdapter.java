/*
 * Gives a ViewPager one ImageView page for each URL in the list. Each page is inflated from
 * item_pager and filled by Glide. The view itself is the page's key, so isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package com.Telsalor.panther;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The pages of WallpaerPagerActivity: one full-screen wallpaper each.
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private final Context context;
    private final ArrayList<String> imageList;

    public PagerAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);
        // Glide loads in the background, so the page is added while still empty and its image
        // arrives later.
        Glide.with(context).load(imageList.get(position)).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
