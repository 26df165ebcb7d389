/* Stand-in for Google Mobile Ads' AdSize (no ad service here): the given width in dp and a height
   of its own rule, a seventh of the width in portrait and a twelfth in landscape, from 50 to 90 dp. */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Configuration;

public class AdSize {
    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return new AdSize(width, Math.max(50, Math.min(90, width / (landscape ? 12 : 7))));
    }

    public int getHeightInPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density);
    }
}
