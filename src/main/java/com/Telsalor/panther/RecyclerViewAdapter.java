/*
 * Binds each URL to a grid cell whose root view is the ImageView itself, loaded by Glide. A tap
 * first calls showInterstitial on the hosting activity. It then starts WallpaerPagerActivity with
 * the tapped index under "pos" and the whole list under "list", so the pager can page through
 * every wallpaper.
 */
package com.Telsalor.panther;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** SecongPage's grid: a tap counts towards the interstitial and opens the pager there. */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> imageList;

    public RecyclerViewAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; no
        // extra fields are kept, since itemView is the ImageView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(imageList.get(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(view -> {
            ((SecongPage) context).showInterstitial();
            Intent intent = new Intent(context, WallpaerPagerActivity.class);
            intent.putExtra("pos", position);
            intent.putStringArrayListExtra("list", imageList);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }
}
