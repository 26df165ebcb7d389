/*
 * Robolectric tests that walk the app through the intents it really sends: MainActivity is
 * launched, its started intent is followed into the grid, and cell taps lead to the pager. The ad
 * stubs answer on the main looper, so tests idle it before checking ads, dialogs or banner sizes.
 * Within one test, preferences written by earlier startGrid calls carry over, which the
 * rate-dialog tests depend on.
 */
package com.fennovia.parrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParrotTest {

    @Before
    public void resetSharedAdState() {
        // Static fields keep their values from earlier tests, so the counter and the ad are
        // cleared before each one.
        MainActivity.clickCounterAd = 0;
        MainActivity.mInterstitialAdSplash = null;
    }

    /** Starts the app as Android does: the launcher, then the screen that it opens. */
    private static SecongPage startGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecongPage grid = start(SecongPage.class, shadowOf(main).getNextStartedActivity());
        // Runs what the stubs posted to the main thread, such as the interstitial load and the
        // banner loads.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails here if the intent targets another class, rather than building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the grid's cell and starts the pager that it opens. */
    private static WallpaerPagerActivity openPager(SecongPage grid, int position) {
        ((RecyclerView) grid.findViewById(R.id.rcvMain)).getChildAt(position).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start.
        return start(WallpaerPagerActivity.class, shadowOf(grid).getNextStartedActivity());
    }

    private static String glideModel(View view) {
        // The tests only rely on the text of the Glide tag containing the loaded image's path.
        return view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString();
    }

    @Test
    public void launcherLoadsInterstitialAndOpensGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        start(SecongPage.class, shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
        // The stub delivers the interstitial only when the looper runs, so it is null before this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainActivity.mInterstitialAdSplash);
    }

    @Test
    public void gridShowsEachPictureThreeToARow() {
        RecyclerView rcvMain = startGrid().findViewById(R.id.rcvMain);
        assertEquals(144, rcvMain.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) rcvMain.getLayoutManager()).getSpanCount());
        // Cells 0 and 2 sharing a top while cell 3 sits lower shows three cells per row.
        assertEquals(rcvMain.getChildAt(0).getTop(), rcvMain.getChildAt(2).getTop());
        assertTrue(rcvMain.getChildAt(3).getTop() > rcvMain.getChildAt(2).getTop());
        // Indexes start at 0 and file names at 1, so cell 4 shows parrot5.
        assertTrue(glideModel(rcvMain.getChildAt(4)).contains("/parrot5.jpg"));
    }

    @Test
    public void tapOpensPagerAtCellAndEverySecondTapShowsInterstitial() {
        SecongPage grid = startGrid();
        RecyclerView rcvMain = grid.findViewById(R.id.rcvMain);
        rcvMain.getChildAt(4).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("pos", -1));
        assertEquals(grid.imgArrylist, open.getStringArrayListExtra("list"));
        // The first tap shows no ad; the second one below must show it, so the interstitial
        // appears on even-numbered taps.
        assertNull(ShadowDialog.getLatestDialog());

        rcvMain.getChildAt(1).performClick();
        assertEquals(1, shadowOf(grid).getNextStartedActivity().getIntExtra("pos", -1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pagerOpensAtPosAndSwipesToNextPage() {
        WallpaerPagerActivity pager = openPager(startGrid(), 4);
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(144, viewPager.getAdapter().getCount());
        assertEquals(4, viewPager.getCurrentItem());

        // After moving from item 4 to 5, ViewPager's default offscreen limit of one keeps items 4,
        // 5 and 6, which are parrot5, parrot6 and parrot7.
        viewPager.arrowScroll(View.FOCUS_RIGHT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, viewPager.getCurrentItem());
        ArrayList<String> pages = new ArrayList<>();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            // Reduces the tag text to just "parrotN" so pages can be compared by name.
            pages.add(glideModel(viewPager.getChildAt(i)).replaceAll(".*/(parrot\\d+).*", "$1"));
        }
        assertEquals(3, pages.size());
        assertTrue(pages.contains("parrot6") && pages.contains("parrot7") && pages.contains("parrot5"));
    }

    @Test
    public void backRowReturnsToGrid() {
        SecongPage grid = startGrid();
        WallpaerPagerActivity pager = openPager(grid, 0);
        pager.findViewById(R.id.linerImageBack).performClick();
        // Only the pager finishes; the grid below it stays alive.
        assertTrue(pager.isFinishing());
        assertFalse(grid.isFinishing());
    }

    @Test
    public void pagerWithoutPosOpensFirstPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class);
        // No "pos" extra is put, so the pager must fall back to item 0.
        intent.putStringArrayListExtra("list", startGrid().imgArrylist);
        WallpaerPagerActivity pager = start(WallpaerPagerActivity.class, intent);
        assertEquals(0, ((ViewPager) pager.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void moreAppsButtonsOpenDeveloperPageInPlayStore() {
        SecongPage grid = startGrid();
        grid.findViewById(R.id.textGoMarketSecondPage).performClick();
        Intent gridMarket = shadowOf(grid).getNextStartedActivity();
        WallpaerPagerActivity pager = openPager(grid, 0);
        pager.findViewById(R.id.textButton2).performClick();
        // Both "more apps" buttons, on the grid and on the pager, must send the same Play Store
        // intent.
        for (Intent intent : new Intent[]{gridMarket, shadowOf(pager).getNextStartedActivity()}) {
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("com.android.vending", intent.getPackage());
            assertEquals("/store/apps/developer", intent.getData().getPath());
        }
    }

    @Test
    public void privacyRowOpensInfoPageWithItsText() {
        SecongPage grid = startGrid();
        grid.findViewById(R.id.PrivacyClick).performClick();
        InfoPage info = start(InfoPage.class, shadowOf(grid).getNextStartedActivity());
        // The info layout is taken to be a ScrollView whose first child is the TextView holding
        // info_text.
        ScrollView scroll = (ScrollView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.info_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void bannersFillTheirSpaceAndPagerHidesItsSpacerOnceLoaded() {
        SecongPage grid = startGrid();
        View banner = ((FrameLayout) grid.findViewById(R.id.ad_view_container)).getChildAt(0);
        assertTrue(banner instanceof AdView && banner.getVisibility() == View.VISIBLE);
        assertTrue(banner.getHeight() > 0);
        // The grid's spacer must take the loaded banner's height so content is not hidden under
        // it.
        assertEquals(banner.getHeight(), grid.findViewById(R.id.SpaceAdsSecondPage).getHeight());

        WallpaerPagerActivity pager = openPager(grid, 0);
        View spacer = pager.findViewById(R.id.space_ad_full_wallpaper);
        // The pager hides its spacer instead, once its banner has loaded.
        assertEquals(View.GONE, spacer.getVisibility());
        assertTrue(((FrameLayout) pager.findViewById(R.id.ad_view_container_full_wallpaper)).getChildAt(0).getHeight() > 0);
    }

    @Test
    public void rateDialogShowsOnFourthLaunchAndNotAfterNoThanks() {
        // An install date 25 hours ago gives (25 h) / (24 h) = 1 whole day by integer division;
        // RateThisApp.onCreate keeps this value because the key already exists.
        RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("install_date", System.currentTimeMillis() - 25L * 60 * 60 * 1000).apply();
        for (int launch = 1; launch <= 3; launch++) {
            startGrid();
            // Launches 1 to 3 must not show the dialog; the fourth one below must.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        startGrid();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button is "No, thanks", which stores the opt-out flag.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        startGrid();
        // The dismissed dialog is still the latest one, so not showing, rather than null, proves
        // no new dialog opened.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void rateDialogWaitsForTheInstallDay() {
        // With no preset install date the first launch records now, so days stays 0 and five
        // launches still show nothing.
        for (int launch = 1; launch <= 5; launch++) {
            startGrid();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
