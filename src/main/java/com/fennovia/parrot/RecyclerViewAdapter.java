/*
 * Binds each string in imgArrylist to a grid cell that Glide fills. A tap asks the hosting
 * SecongPage for its interstitial, then starts WallpaerPagerActivity with the tapped index as
 * "pos" and the whole list as "list", so the pager pages through the same pictures; the context
 * must be a SecongPage or the click's cast fails.
 */
package com.fennovia.parrot;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid cells of SecongPage: one picture a cell; a tap counts towards the interstitial and opens
 * the pager at that picture.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    Context context;
    ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgArrylist) {
        this.context = context;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_parrot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Glide.with(context).load(imgArrylist.get(position)).into(holder.imageView);
        // Each bind sets a new listener, so a recycled cell opens the picture it now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SecongPage) context).showInterstitial();
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                // Read at tap time instead of the bound position, which can be out of date; it is
                // RecyclerView.NO_POSITION (-1) if the cell has left the adapter.
                intent.putExtra("pos", holder.getAdapterPosition());
                intent.putStringArrayListExtra("list", imgArrylist);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item_parrot root must itself be an ImageView for this cast.
            imageView = (ImageView) itemView;
        }
    }
}
