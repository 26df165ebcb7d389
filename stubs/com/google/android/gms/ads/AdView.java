/* Stand-in for Google Mobile Ads' AdView (no ad service here): loadAd answers later on the main
   thread with onAdLoaded, and from then on the view is a plain box of the ad's size saying "Ad";
   destroy drops a load still under way. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;
    private AdListener adListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (int) (adSize.width * getResources().getDisplayMetrics().density);
                params.height = adSize.getHeightInPixels(getContext());
                setText("Ad");
                setGravity(Gravity.CENTER);
                setTextColor(Color.BLACK);
                setBackgroundColor(Color.rgb(255, 213, 79));
                setVisibility(VISIBLE);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
