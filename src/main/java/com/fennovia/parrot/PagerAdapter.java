/*
 * Supplies ViewPager pages from a list of image locations, one inflated ImageView per page that
 * Glide fills asynchronously. instantiateItem attaches the view and returns that same view as the
 * page's key, which is why isViewFromObject compares by identity and destroyItem casts the key
 * back to a View to detach it.
 */
package com.fennovia.parrot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pages of WallpaerPagerActivity: one full-screen picture a page.
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    Context context;
    ArrayList<String> allImageList;

    public PagerAdapter(Context context, ArrayList<String> allImageList) {
        this.context = context;
        this.allImageList = allImageList;
    }

    @Override
    public int getCount() {
        return allImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page_parrot root must be an ImageView or this cast throws; attachToRoot is false
        // because addView below does the attaching.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.page_parrot, container, false);
        Glide.with(context).load(allImageList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
