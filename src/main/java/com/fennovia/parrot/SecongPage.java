/*
 * Shows a three-column grid of 144 remote image URLs, with an adaptive banner ad at the bottom, a
 * button that opens a developer listing in the Play Store app, and a link to InfoPage. It also
 * starts the RateThisApp launch tracking and offers the rating dialog when its criteria are met.
 * The banner is sized by getAdSize, which loadBanner calls after the container has been laid out.
 * getAdSize is also called early in onCreate to reserve a spacer of the same height.
 * showInterstitial and reloadInterstitialAds share a click counter and an interstitial ad through
 * static fields of MainActivity, so every screen using them advances the same count.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {
    /**
     * Created only inside loadBanner, which runs from a posted Runnable, so it stays null if the
     * activity is destroyed before that Runnable runs; onDestroy checks for this.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    RecyclerView rcvMain;
    /**
     * Filled once in onCreate and handed to the grid adapter as the same list object.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();
    /**
     * Log tag shared by every ad log call in this class, so banner and interstitial messages can
     * be filtered together.
     */
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secong_page);

        // Banner
        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until after the container has been measured and laid out, so
        // getAdSize can read the container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // Set időtartam mint a reklám élérhető méretei
        TextView myTextView = findViewById(R.id.SpaceAdsSecondPage);
        ViewGroup.LayoutParams ladParams = myTextView.getLayoutParams();
        // This runs before the first layout pass, so the container width is still 0 and getAdSize
        // falls back to the full screen width. The height is written into the existing params
        // object, and the first layout then gives the spacer the banner's pixel height. Unlike the
        // pager screen, this spacer is not hidden when the banner loads.
        ladParams.height = getAdSize().getHeightInPixels(this);

        // Értesítési ablak megjelenítése néhány felhasználás után
        // Config(1, 4) takes the install-day and launch-count criteria the library uses to decide
        // when to show the dialog.
        RateThisApp.init(new RateThisApp.Config(1, 4));
        // onCreate records this launch in the library's counters. The following call then checks
        // those counters against the Config set just above and shows the dialog only when both
        // thresholds are reached.
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);

        Button btnClickGoogleMarket = findViewById(R.id.textGoMarketSecondPage);
        btnClickGoogleMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                // Restricting the intent to the Play Store package opens the listing in that app
                // rather than a browser; if the app is not installed, startActivity throws
                // ActivityNotFoundException.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        LinearLayout privacyClick = findViewById(R.id.PrivacyClick);
        privacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Explicit intent that opens InfoPage on top of this screen; this activity stays
                // on the back stack.
                Intent i = new Intent(SecongPage.this, InfoPage.class);
                startActivity(i);
            }
        });

        // URLs are added in order 1 to 144, so adapter position i shows image number i + 1, for
        // example position 0 shows parrot1.
        imgArrylist.add("https://images.example/parrot/parrot1.jpg");
        imgArrylist.add("https://images.example/parrot/parrot2.jpg");
        imgArrylist.add("https://images.example/parrot/parrot3.jpg");
        imgArrylist.add("https://images.example/parrot/parrot4.jpg");
        imgArrylist.add("https://images.example/parrot/parrot5.jpg");
        imgArrylist.add("https://images.example/parrot/parrot6.jpg");
        imgArrylist.add("https://images.example/parrot/parrot7.jpg");
        imgArrylist.add("https://images.example/parrot/parrot8.jpg");
        imgArrylist.add("https://images.example/parrot/parrot9.jpg");
        imgArrylist.add("https://images.example/parrot/parrot10.jpg");
        imgArrylist.add("https://images.example/parrot/parrot11.jpg");
        imgArrylist.add("https://images.example/parrot/parrot12.jpg");
        imgArrylist.add("https://images.example/parrot/parrot13.jpg");
        imgArrylist.add("https://images.example/parrot/parrot14.jpg");
        imgArrylist.add("https://images.example/parrot/parrot15.jpg");
        imgArrylist.add("https://images.example/parrot/parrot16.jpg");
        imgArrylist.add("https://images.example/parrot/parrot17.jpg");
        imgArrylist.add("https://images.example/parrot/parrot18.jpg");
        imgArrylist.add("https://images.example/parrot/parrot19.jpg");
        imgArrylist.add("https://images.example/parrot/parrot20.jpg");
        imgArrylist.add("https://images.example/parrot/parrot21.jpg");
        imgArrylist.add("https://images.example/parrot/parrot22.jpg");
        imgArrylist.add("https://images.example/parrot/parrot23.jpg");
        imgArrylist.add("https://images.example/parrot/parrot24.jpg");
        imgArrylist.add("https://images.example/parrot/parrot25.jpg");
        imgArrylist.add("https://images.example/parrot/parrot26.jpg");
        imgArrylist.add("https://images.example/parrot/parrot27.jpg");
        imgArrylist.add("https://images.example/parrot/parrot28.jpg");
        imgArrylist.add("https://images.example/parrot/parrot29.jpg");
        imgArrylist.add("https://images.example/parrot/parrot30.jpg");
        imgArrylist.add("https://images.example/parrot/parrot31.jpg");
        imgArrylist.add("https://images.example/parrot/parrot32.jpg");
        imgArrylist.add("https://images.example/parrot/parrot33.jpg");
        imgArrylist.add("https://images.example/parrot/parrot34.jpg");
        imgArrylist.add("https://images.example/parrot/parrot35.jpg");
        imgArrylist.add("https://images.example/parrot/parrot36.jpg");
        imgArrylist.add("https://images.example/parrot/parrot37.jpg");
        imgArrylist.add("https://images.example/parrot/parrot38.jpg");
        imgArrylist.add("https://images.example/parrot/parrot39.jpg");
        imgArrylist.add("https://images.example/parrot/parrot40.jpg");
        imgArrylist.add("https://images.example/parrot/parrot41.jpg");
        imgArrylist.add("https://images.example/parrot/parrot42.jpg");
        imgArrylist.add("https://images.example/parrot/parrot43.jpg");
        imgArrylist.add("https://images.example/parrot/parrot44.jpg");
        imgArrylist.add("https://images.example/parrot/parrot45.jpg");
        imgArrylist.add("https://images.example/parrot/parrot46.jpg");
        imgArrylist.add("https://images.example/parrot/parrot47.jpg");
        imgArrylist.add("https://images.example/parrot/parrot48.jpg");
        imgArrylist.add("https://images.example/parrot/parrot49.jpg");
        imgArrylist.add("https://images.example/parrot/parrot50.jpg");
        imgArrylist.add("https://images.example/parrot/parrot51.jpg");
        imgArrylist.add("https://images.example/parrot/parrot52.jpg");
        imgArrylist.add("https://images.example/parrot/parrot53.jpg");
        imgArrylist.add("https://images.example/parrot/parrot54.jpg");
        imgArrylist.add("https://images.example/parrot/parrot55.jpg");
        imgArrylist.add("https://images.example/parrot/parrot56.jpg");
        imgArrylist.add("https://images.example/parrot/parrot57.jpg");
        imgArrylist.add("https://images.example/parrot/parrot58.jpg");
        imgArrylist.add("https://images.example/parrot/parrot59.jpg");
        imgArrylist.add("https://images.example/parrot/parrot60.jpg");
        imgArrylist.add("https://images.example/parrot/parrot61.jpg");
        imgArrylist.add("https://images.example/parrot/parrot62.jpg");
        imgArrylist.add("https://images.example/parrot/parrot63.jpg");
        imgArrylist.add("https://images.example/parrot/parrot64.jpg");
        imgArrylist.add("https://images.example/parrot/parrot65.jpg");
        imgArrylist.add("https://images.example/parrot/parrot66.jpg");
        imgArrylist.add("https://images.example/parrot/parrot67.jpg");
        imgArrylist.add("https://images.example/parrot/parrot68.jpg");
        imgArrylist.add("https://images.example/parrot/parrot69.jpg");
        imgArrylist.add("https://images.example/parrot/parrot70.jpg");
        imgArrylist.add("https://images.example/parrot/parrot71.jpg");
        imgArrylist.add("https://images.example/parrot/parrot72.jpg");
        imgArrylist.add("https://images.example/parrot/parrot73.jpg");
        imgArrylist.add("https://images.example/parrot/parrot74.jpg");
        imgArrylist.add("https://images.example/parrot/parrot75.jpg");
        imgArrylist.add("https://images.example/parrot/parrot76.jpg");
        imgArrylist.add("https://images.example/parrot/parrot77.jpg");
        imgArrylist.add("https://images.example/parrot/parrot78.jpg");
        imgArrylist.add("https://images.example/parrot/parrot79.jpg");
        imgArrylist.add("https://images.example/parrot/parrot80.jpg");
        imgArrylist.add("https://images.example/parrot/parrot81.jpg");
        imgArrylist.add("https://images.example/parrot/parrot82.jpg");
        imgArrylist.add("https://images.example/parrot/parrot83.jpg");
        imgArrylist.add("https://images.example/parrot/parrot84.jpg");
        imgArrylist.add("https://images.example/parrot/parrot85.jpg");
        imgArrylist.add("https://images.example/parrot/parrot86.jpg");
        imgArrylist.add("https://images.example/parrot/parrot87.jpg");
        imgArrylist.add("https://images.example/parrot/parrot88.jpg");
        imgArrylist.add("https://images.example/parrot/parrot89.jpg");
        imgArrylist.add("https://images.example/parrot/parrot90.jpg");
        imgArrylist.add("https://images.example/parrot/parrot91.jpg");
        imgArrylist.add("https://images.example/parrot/parrot92.jpg");
        imgArrylist.add("https://images.example/parrot/parrot93.jpg");
        imgArrylist.add("https://images.example/parrot/parrot94.jpg");
        imgArrylist.add("https://images.example/parrot/parrot95.jpg");
        imgArrylist.add("https://images.example/parrot/parrot96.jpg");
        imgArrylist.add("https://images.example/parrot/parrot97.jpg");
        imgArrylist.add("https://images.example/parrot/parrot98.jpg");
        imgArrylist.add("https://images.example/parrot/parrot99.jpg");
        imgArrylist.add("https://images.example/parrot/parrot100.jpg");
        imgArrylist.add("https://images.example/parrot/parrot101.jpg");
        imgArrylist.add("https://images.example/parrot/parrot102.jpg");
        imgArrylist.add("https://images.example/parrot/parrot103.jpg");
        imgArrylist.add("https://images.example/parrot/parrot104.jpg");
        imgArrylist.add("https://images.example/parrot/parrot105.jpg");
        imgArrylist.add("https://images.example/parrot/parrot106.jpg");
        imgArrylist.add("https://images.example/parrot/parrot107.jpg");
        imgArrylist.add("https://images.example/parrot/parrot108.jpg");
        imgArrylist.add("https://images.example/parrot/parrot109.jpg");
        imgArrylist.add("https://images.example/parrot/parrot110.jpg");
        imgArrylist.add("https://images.example/parrot/parrot111.jpg");
        imgArrylist.add("https://images.example/parrot/parrot112.jpg");
        imgArrylist.add("https://images.example/parrot/parrot113.jpg");
        imgArrylist.add("https://images.example/parrot/parrot114.jpg");
        imgArrylist.add("https://images.example/parrot/parrot115.jpg");
        imgArrylist.add("https://images.example/parrot/parrot116.jpg");
        imgArrylist.add("https://images.example/parrot/parrot117.jpg");
        imgArrylist.add("https://images.example/parrot/parrot118.jpg");
        imgArrylist.add("https://images.example/parrot/parrot119.jpg");
        imgArrylist.add("https://images.example/parrot/parrot120.jpg");
        imgArrylist.add("https://images.example/parrot/parrot121.jpg");
        imgArrylist.add("https://images.example/parrot/parrot122.jpg");
        imgArrylist.add("https://images.example/parrot/parrot123.jpg");
        imgArrylist.add("https://images.example/parrot/parrot124.jpg");
        imgArrylist.add("https://images.example/parrot/parrot125.jpg");
        imgArrylist.add("https://images.example/parrot/parrot126.jpg");
        imgArrylist.add("https://images.example/parrot/parrot127.jpg");
        imgArrylist.add("https://images.example/parrot/parrot128.jpg");
        imgArrylist.add("https://images.example/parrot/parrot129.jpg");
        imgArrylist.add("https://images.example/parrot/parrot130.jpg");
        imgArrylist.add("https://images.example/parrot/parrot131.jpg");
        imgArrylist.add("https://images.example/parrot/parrot132.jpg");
        imgArrylist.add("https://images.example/parrot/parrot133.jpg");
        imgArrylist.add("https://images.example/parrot/parrot134.jpg");
        imgArrylist.add("https://images.example/parrot/parrot135.jpg");
        imgArrylist.add("https://images.example/parrot/parrot136.jpg");
        imgArrylist.add("https://images.example/parrot/parrot137.jpg");
        imgArrylist.add("https://images.example/parrot/parrot138.jpg");
        imgArrylist.add("https://images.example/parrot/parrot139.jpg");
        imgArrylist.add("https://images.example/parrot/parrot140.jpg");
        imgArrylist.add("https://images.example/parrot/parrot141.jpg");
        imgArrylist.add("https://images.example/parrot/parrot142.jpg");
        imgArrylist.add("https://images.example/parrot/parrot143.jpg");
        imgArrylist.add("https://images.example/parrot/parrot144.jpg");

        rcvMain = findViewById(R.id.rcvMain);
        // With 3 columns, the 144 entries fill 48 full rows.
        rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives this activity as its context along with the URL list.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, imgArrylist);
        rcvMain.setAdapter(adapter);
    }

    /**
     * Counts each call in the static counter shared with MainActivity and acts only on even
     * counts. For example, a counter of 3 becomes 4, 4 % 2 == 0, so an ad is attempted; the next
     * call makes it 5 and does nothing.
     */
    public void showInterstitial() {
        MainActivity.clickCounterAd++;
        if (MainActivity.clickCounterAd % 2 == 0) { // akkor jelenik meg amikor 2-vel oszthato a click count
            // The shared ad is null when nothing has loaded yet or the last reload failed; in that
            // case the show is skipped, but a reload is still requested.
            if (MainActivity.mInterstitialAdSplash != null) {
                MainActivity.mInterstitialAdSplash.show(this);
            }
            // Runs on every even count whether or not an ad was shown, so a fresh interstitial is
            // requested in place of the one just used.
            reloadInterstitialAds();
        }
    }

    public void reloadInterstitialAds() {
        AdRequest adRequestReloadInterstitial = new AdRequest.Builder().build();
        // Loads asynchronously using the ad unit id from string resources; the result arrives
        // later in one of the two callbacks below.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequestReloadInterstitial, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Replaces the shared MainActivity reference, so the next even-count call on any
                // screen that uses it shows this ad.
                MainActivity.mInterstitialAdSplash = interstitialAd;
                Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (RELOAD)");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (RELOAD) " + loadAdError.toString());
                // Clearing the reference makes the next even-count call skip show() and try to
                // load again.
                MainActivity.mInterstitialAdSplash = null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adView is null if the posted loadBanner never ran; destroying it otherwise frees the
        // banner's resources before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    // Banner [start]
    private void loadBanner() {
        // Hirdetés példány létrehozása
        adView = new AdView(this);
        // The banner ad unit id comes from string resources.
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));

        // Hirdetési méret vs. Várakozási csomag létrehozása, betöltés
        adContainerView.removeAllViews();
        // Clearing the container first means the container holds only the newly created AdView.
        adContainerView.addView(adView);

        // Called after layout, so the size now reflects the container's measured width. This can
        // differ from the early estimate used for the spacer when the container is narrower than
        // the screen.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request starts at once; the listener set below only logs the outcome and changes no
        // state.
        adView.loadAd(adRequest);

        // Legyen értesítve, amikor a banner hirdetés betöltődik
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failure leaves the empty container and the spacer in place and triggers no
                // retry.
                super.onAdFailedToLoad(adError);
                Log.d(TAG_GOOGLE, "ADAPTIVE BANNER ISN'T LOADED ON MAIN ACTIVITY: " + adError.toString());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "ADAPTIVE BANNER IS LOADING SUCCESSFULLY ON MAIN ACTIVITY");
            }
        });
    }

    /**
     * Converts the available width from pixels to density-independent pixels, then asks the ads
     * library for an anchored adaptive banner of that width in the current orientation. It uses
     * the container width when it is known and falls back to the full screen width when the
     * container still reports 0.
     */
    private AdSize getAdSize() {
        // Határozza meg a szélességet a kép teljes szélességének megfelelően dp-ben.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // These are the display's metrics: its density and its full pixel width, which is used as
        // the fallback.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Néha a konténernek általában csak ideiglenesen 0 szélessége van, amelyre hivatkozhatunk
        // a képernyő szélessége helyett.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by the density gives dp, truncated toward zero. For example, 1080 px at density
        // 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (adWidthPixels / density);

        // The library derives the banner height from this width, and the spacer in onCreate reads
        // that height through getHeightInPixels.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // Banner [end]
}
