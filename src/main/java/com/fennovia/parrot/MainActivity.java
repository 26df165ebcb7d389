/*
 * Starts an interstitial load and, without waiting for it, opens the SecongPage grid and finishes
 * itself, so back from the grid leaves the app. The result goes to the public static
 * mInterstitialAdSplash, which outlives this short-lived activity and is null until a load
 * succeeds.
 */
package com.fennovia.parrot;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Launcher: loads the interstitial shared by the other screens, then opens the grid.
 */
public class MainActivity extends AppCompatActivity {
    public static int clickCounterAd;
    public static InterstitialAd mInterstitialAdSplash;
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback runs later, after onCreate has already started the grid, so anything
        // reading mInterstitialAdSplash must expect null.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAdSplash = interstitialAd;
                Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (SPLASH)");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (SPLASH) " + loadAdError.toString());
                // Cleared on failure so the field never keeps an ad from an earlier load.
                mInterstitialAdSplash = null;
            }
        });

        startActivity(new Intent(MainActivity.this, SecongPage.class));
        finish();
    }
}
