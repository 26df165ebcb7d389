/*
 * Shows the images from a URL list passed in the launching Intent in a swipeable ViewPager,
 * opening at the requested index. An adaptive banner sits at the bottom, sized and loaded the same
 * way as on the grid screen. A spacer reserves the banner's height until the ad loads and is then
 * hidden. Buttons open a developer listing in the Play Store app or go back.
 */
package com.fennovia.parrot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {
    ViewPager viewpager;
    /**
     * Start index taken from the "pos" extra; it defaults to 0 when the extra is absent.
     */
    int pos;
    ArrayList<String> allImageList = new ArrayList<>();

    private AdView adView;
    private FrameLayout adContainerViewFullWallpaper;
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);

        // Banner
        adContainerViewFullWallpaper = findViewById(R.id.ad_view_container_full_wallpaper);
        // Deferred until after layout so getAdSize can read the container's actual width.
        adContainerViewFullWallpaper.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // Set időtartam mint a reklám élérhető méretei
        TextView myTextView = findViewById(R.id.space_ad_full_wallpaper);
        ViewGroup.LayoutParams ladParams = myTextView.getLayoutParams();
        // Computed before layout, so it uses the screen-width fallback; the spacer keeps this
        // height until onAdLoaded hides it.
        ladParams.height = getAdSize().getHeightInPixels(this);

        pos = getIntent().getIntExtra("pos", 0);
        // Replaces the empty initial list; it becomes null if the launching Intent carries no
        // "list" extra.
        allImageList = getIntent().getStringArrayListExtra("list");
        viewpager = findViewById(R.id.viewPager);
        PagerAdapter pagerAdapter = new PagerAdapter(this, allImageList);
        viewpager.setAdapter(pagerAdapter);
        // Must follow setAdapter; the ViewPager then shows the page at pos.
        viewpager.setCurrentItem(pos);
        Button button = findViewById(R.id.textButton2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });


        LinearLayout imgBack = findViewById(R.id.linerImageBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back action, which normally finishes this screen and
                // returns to the grid.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when the posted loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    // Banner [start]
    private void loadBanner() {
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));

        // Create an ad request and load the ad.
        adContainerViewFullWallpaper.removeAllViews();
        adContainerViewFullWallpaper.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "Adaptive banner is loaded on WallpaperPagerActivity");
                TextView myTextView = findViewById(R.id.space_ad_full_wallpaper);
                // GONE removes the spacer from layout, so its reserved height is released once the
                // banner is there to fill that space.
                myTextView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.d(TAG_GOOGLE, "Adaptive banner is NOT loaded on WallpaperPagerActivity " + adError.toString());
            }
        });
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerViewFullWallpaper.getWidth();

        // The container width may still be 0 before layout; fall back to the screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a 720 px container at density 2.0 gives a 360 dp banner width.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // Banner [end]
}
