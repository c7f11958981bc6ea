/*
 * Robolectric tests of the locked top lists and of the lists themselves. Helpers open the home on
 * its Top tab, tap RecyclerView tiles by position, find the dialog that is showing by a view it
 * holds, and press the rewards popup's watch button; each one runs the main looper's due tasks.
 * Unlocks are keys in MYPREFERENCE, the ad-free state is read through ConstantFile, and ad traffic
 * is spotted by log tag. setUp puts back the statics the screens keep for rewards and popups, and
 * marks the home's first open as done.
 */
package com.cyvonix.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The top lists: the Top tab, Top 100 of the classic home, reward unlocks and a list's poems. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopListsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FileProviderRoots.reset();
        // A later open of the home: its first-open remove-ads offer is behind the reader.
        app.getSharedPreferences("MyPref12", Context.MODE_PRIVATE).edit().putBoolean("firstopen", true).commit();
        // Nulling rewardedAd means no ad is ready until a test loads one with adReady.
        RewardLockAds.rewardedAd = null;
        // Left set, these flags would carry one test's popup or reward state into the next test.
        TopFragment.rewardads_top = TopFragment.rewardedtop = TopFragment.isdialogopen = false;
        TopCategoryActivity.rewardads_top = TopCategoryActivity.rewardedtop = false;
        TopMessagesActivity.rewarded_popup = false;
        // Value is set true only by the test that needs the white list screen.
        SplashActivity.Value = false;
        SplashActivity.adsInterstitial = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The controller is returned rather than the activity, so tests can pause, resume, stop or
     * recreate the home; the top button switches it to the Top tab.
     */
    private static ActivityController<MainActivityAB> topTab() {
        ActivityController<MainActivityAB> home = Robolectric.buildActivity(MainActivityAB.class).setup();
        idle();
        home.get().findViewById(R.id.top).performClick();
        idle();
        return home;
    }

    /**
     * getChildAt counts only laid-out children, so a tile must be on screen; an out-of-range
     * position gives null, and the caller's findViewById then throws.
     */
    private static View tile(Activity screen, int id, int position) {
        return ((RecyclerView) screen.findViewById(id)).getChildAt(position);
    }

    /** Taps a Top tab tile; returns the screen it starts, or null. */
    private static Intent tapTile(Activity home, int position) {
        // The tap goes to the tile's gridcard, where its click listener sits.
        tile(home, R.id.recyclertop, position).findViewById(R.id.gridcard).performClick();
        idle();
        // Null means the tap showed a popup or a toast instead of opening a list.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Returns the latest dialog only when it is showing and holds viewId, so a closed dialog or
     * one of another kind counts as none.
     */
    private static Dialog shownDialog(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    /** The reader presses "watch" in the rewards popup; the ad answers on the main looper. */
    private static void watchAd() {
        // Throws a NullPointerException if no rewards popup is showing.
        shownDialog(R.id.button).findViewById(R.id.button).performClick();
        idle();
    }

    /** A rewarded ad is ready, as SplashActivity loads one when the app starts. */
    private static void adReady(Activity activity) {
        // Loads through the same class the app uses; the idle runs the load's posted callbacks.
        new RewardLockAds().loadRewardedAd(activity);
        idle();
    }

    private static TopMessagesActivity open(Intent list) {
        TopMessagesActivity activity = Robolectric.buildActivity(TopMessagesActivity.class, list).setup().get();
        idle();
        return activity;
    }

    /**
     * A missing key reads as locked.
     */
    private boolean unlocked(String key) {
        return app.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Any log line under the ads tag counts, so the log must be cleared before the step being
     * checked.
     */
    private boolean adRequested() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("AdMobStandIn")) return true;
        }
        return false;
    }

    @Test
    public void theTopTabShowsSixLockedTilesAndAnUnlockedOneOpensItsList() {
        // best_poems_unlocked unlocks the second tile, position 1, while the first stays locked.
        app.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("best_poems_unlocked", true).commit();
        MainActivityAB home = topTab().get();
        Screens.draw(home, "top_tab");
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.recyclertop)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tile(home, R.id.recyclertop, 0).findViewById(R.id.lock).getVisibility());
        assertEquals(View.GONE, tile(home, R.id.recyclertop, 1).findViewById(R.id.lock).getVisibility());

        Intent list = tapTile(home, 1);
        assertEquals(TopMessagesActivity.class.getName(), list.getComponent().getClassName());
        // Tile 1 opens list pos 2 named Best Poems: pos is the tile position plus one, as tile 0
        // gives pos 1 elsewhere.
        assertEquals(2, list.getIntExtra("pos", 0));
        assertEquals("Best Poems", list.getStringExtra("cat"));
    }

    @Test
    public void aPopupLeftOpenWhenTheScreenIsRecreatedDoesNotBlockTheNext() {
        ActivityController<MainActivityAB> controller = topTab();
        // A locked tile starts nothing and shows the rewards popup instead.
        assertNull(tapTile(controller.get(), 0));
        Dialog first = shownDialog(R.id.button);
        assertNotNull(first);
        // Recreate destroys the home while the popup is still open; on the new home a tap must
        // raise a new popup, not be held back by the old one.
        controller.recreate();
        idle();
        MainActivityAB home = controller.get();
        home.findViewById(R.id.top).performClick();
        idle();
        assertNull(tapTile(home, 0));
        Dialog again = shownDialog(R.id.button);
        assertNotNull(again);
        assertNotSame(first, again);
    }

    @Test
    public void aWatchedRewardUnlocksATopTabTileAndOpensItsListWithTheRemoveAdsOffer() {
        ActivityController<MainActivityAB> controller = topTab();
        MainActivityAB home = controller.get();
        // An ad is loaded first, so watching it earns the reward at once.
        adReady(home);
        assertNull(tapTile(home, 0));
        watchAd();
        // The reward stores top_love_poems_unlocked and drops the tile's lock at once.
        assertTrue(unlocked("top_love_poems_unlocked"));
        assertEquals(View.GONE, tile(home, R.id.recyclertop, 0).findViewById(R.id.lock).getVisibility());

        // Back from the ad's screen, the list opens.
        controller.pause().resume();
        // The pending list start is read only after the pause and resume that stand for leaving
        // the ad's screen.
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(1, list.getIntExtra("pos", 0));

        // The list offers the purchase; with no store nothing is bought.
        TopMessagesActivity first = open(list);
        // The list opened after a reward shows the purchase offer; buying with no store bound
        // starts nothing and leaves the ad-free flag false.
        Dialog offer = shownDialog(R.id.ipabtn);
        offer.findViewById(R.id.ipabtn).performClick();
        idle();
        assertFalse(ConstantFile.INSTANCE.loadData(app));
        assertNull(shadowOf(first).getNextStartedActivity());
        offer.findViewById(R.id.cancel_button).performClick();
        assertFalse(offer.isShowing());
        // Only after a reward: the next list opens without it.
        open(list);
        assertNull(shownDialog(R.id.ipabtn));
    }

    @Test
    public void aRewardNeedsANetworkAndAReadyAdAndAnUnshownAdOpensNothingLater() {
        ActivityController<MainActivityAB> controller = topTab();
        MainActivityAB home = controller.get();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network info is kept to put back; with none, the tap only shows a toast and
        // no popup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(tapTile(home, 0));
        assertEquals("Check Network Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shownDialog(R.id.button));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back but no ad loaded, watching shows Retry and unlocks nothing.
        tapTile(home, 0);
        watchAd();
        assertEquals("Retry", ShadowToast.getTextOfLatestToast());
        assertFalse(unlocked("top_love_poems_unlocked"));

        // A reward earned later on the Top 100 screen unlocks its own list only.
        controller.pause().stop();
        ActivityController<TopCategoryActivity> top100 = Robolectric.buildActivity(TopCategoryActivity.class).setup();
        idle();
        tile(top100.get(), R.id.recycler_view, 2).performClick();
        watchAd();
        top100.pause().resume();
        // Top 100's tile 2 opens list pos 3 once that screen resumes.
        assertEquals(3, shadowOf(top100.get()).getNextStartedActivity().getIntExtra("pos", 0));
        top100.pause().stop().destroy();
        // Back on the home, the reward earned on Top 100 starts nothing and leaves the home's tile
        // 0 locked.
        controller.restart().resume();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(unlocked("top_love_poems_unlocked"));
    }

    @Test
    public void top100OfTheClassicHomeLocksAndUnlocksTheSameLists() {
        MainActivity classic = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        GridView cards = classic.findViewById(R.id.gridView1);
        // The first card of the classic home's grid opens Top 100.
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        idle();
        ActivityController<TopCategoryActivity> controller =
                Robolectric.buildActivity(TopCategoryActivity.class, shadowOf(classic).getNextStartedActivity()).setup();
        TopCategoryActivity top100 = controller.get();
        idle();
        Screens.draw(top100, "top_100");
        assertEquals(6, ((RecyclerView) top100.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Tile 2, Top Birthday Poems at pos 3, starts locked.
        assertEquals(View.VISIBLE, tile(top100, R.id.recycler_view, 2).findViewById(R.id.lock).getVisibility());

        // No ad ready yet: the reader is asked to retry while one loads.
        tile(top100, R.id.recycler_view, 2).performClick();
        watchAd();
        assertEquals("Retry", ShadowToast.getTextOfLatestToast());
        // A reward earned meanwhile on the Top tab opens nothing here.
        controller.pause().stop();
        ActivityController<MainActivityAB> home = topTab();
        // The home's tile 0 is tapped and rewarded, and opens pos 1 there once the home resumes.
        tapTile(home.get(), 0);
        watchAd();
        home.pause().resume();
        assertEquals(1, shadowOf(home.get()).getNextStartedActivity().getIntExtra("pos", 0));
        home.pause().stop();
        // Top 100 comes back with nothing to open, and its tile stays locked.
        controller.restart().resume();
        assertNull(shadowOf(top100).getNextStartedActivity());
        assertFalse(unlocked("top_birthday_poems_unlocked"));

        // This time an ad is ready, so the reward stores top_birthday_poems_unlocked and drops the
        // lock.
        tile(top100, R.id.recycler_view, 2).performClick();
        watchAd();
        assertTrue(unlocked("top_birthday_poems_unlocked"));
        assertEquals(View.GONE, tile(top100, R.id.recycler_view, 2).findViewById(R.id.lock).getVisibility());
        controller.pause().resume();
        Intent list = shadowOf(top100).getNextStartedActivity();
        assertEquals(3, list.getIntExtra("pos", 0));
        assertEquals("Top Birthday Poems", list.getStringExtra("cat"));
        // Unlocked now, a tap opens it at once.
        tile(top100, R.id.recycler_view, 2).performClick();
        assertEquals(3, shadowOf(top100).getNextStartedActivity().getIntExtra("pos", 0));
    }

    @Test
    public void aTopListShowsItsPoemsWithTheTutorialAndItsRowsWork() {
        app.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("best_poems_unlocked", true).commit();
        Intent intent = tapTile(topTab().get(), 1);
        // The remote setting for a white screen in English.
        SplashActivity.Value = true;
        // Opened with the intent from tile 1, which is list pos 2.
        TopMessagesActivity list = open(intent);
        Screens.draw(list, "top_list");
        // With Value set, the main container's background is plain white.
        assertEquals(Color.WHITE, ((ColorDrawable) list.findViewById(R.id.main_container).getBackground()).getColor());
        // The first open shows the tutorial, found by its cancel_btn.
        Dialog tutorial = shownDialog(R.id.cancel_btn);
        tutorial.findViewById(R.id.cancel_btn).performClick();
        assertFalse(tutorial.isShowing());

        // Native ads are asked for, but the stand-in fills none: poem rows only.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(adRequested());
        // The row count equals the number of poems for pos 2, so no ad rows were added.
        assertEquals(TopMessagesActivity.baseHelper.getTopMessages(2).size(), rows.getAdapter().getItemCount());
        // The first poem's id and its text, with the HTML turned to plain text, as it is shared
        // and copied.
        int id = TopMessagesActivity.baseHelper.getTopMessagesId(2).get(0);
        String poem = android.text.Html.fromHtml(TopMessagesActivity.baseHelper.getTopMessages(2).get(0)).toString();

        // The first tap marks the poem a favourite, getFav 1, with a toast; a second tap clears it
        // back to 0.
        rows.getChildAt(0).findViewById(R.id.favimg).performClick();
        idle();
        assertEquals(1, TopMessagesActivity.baseHelper.getFav(id));
        assertEquals(app.getString(R.string.favtext), ShadowToast.getTextOfLatestToast());
        rows.getChildAt(0).findViewById(R.id.favimg).performClick();
        idle();
        assertEquals(0, TopMessagesActivity.baseHelper.getFav(id));

        View row = rows.getChildAt(0);
        row.findViewById(R.id.sharetext).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(poem, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.copytext).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(poem, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // saveimg saves the row's picture and shows the ImageSave toast; shareimg shares a content
        // URI under the app's file provider authority.
        row.findViewById(R.id.saveimg).performClick();
        assertEquals(app.getString(R.string.ImageSave), ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.shareimg).performClick();
        chooser = shadowOf(list).getNextStartedActivity();
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cyvonix.poems.provider", image.getAuthority());
    }

    @Test
    public void backFromAListGivesTheReviewThenRateUsByTheCounters() {
        app.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("best_poems_unlocked", true).commit();
        MainActivityAB home = topTab().get();
        Intent intent = tapTile(home, 1);

        // First visit: the tutorial, then the in-app review, which shows nothing here, and back.
        TopMessagesActivity list = open(intent);
        shownDialog(R.id.cancel_btn).findViewById(R.id.cancel_btn).performClick();
        // The first back finishes the list and shows no rate-us dialog.
        list.onBackPressed();
        idle();
        assertTrue(list.isFinishing());
        assertNull(shownDialog(R.id.btnlater));

        // Second visit: rate us; "later" goes back.
        list = open(intent);
        list.onBackPressed();
        shownDialog(R.id.btnlater).findViewById(R.id.btnlater).performClick();
        assertTrue(list.isFinishing());

        // Then plain back until more than 12 shares and copies.
        list = open(intent);
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertNull(shownDialog(R.id.btnlater));
        list = open(intent);
        // Twelve copy taps on this visit are enough for the next back to show rate us, whose
        // button opens MyApplication.appLink.
        for (int i = 0; i < 12; i++) {
            ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.copytext).performClick();
        }
        list.onBackPressed();
        shownDialog(R.id.btnrateus).findViewById(R.id.btnrateus).performClick();
        assertEquals(Uri.parse(MyApplication.appLink), shadowOf(list).getNextStartedActivity().getData());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aPurchaseRemovesTheLocksTheRewardDialogAndTheAds() throws Exception {
        MainActivityAB home = topTab().get();
        Intent intent = new Intent(home, TopMessagesActivity.class).putExtra("pos", 2).putExtra("cat", "Best Poems");
        TopMessagesActivity list = open(intent);
        // A minimal purchase JSON for the ad-free product, handed to the list's listener with OK,
        // sets the ad-free flag.
        Purchase bought = new Purchase("{\"productId\":\"com.tz.poems.for.all.occasions.ad.free\",\"purchaseToken\":\"t\"}", "");
        list.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(bought));
        assertTrue(ConstantFile.INSTANCE.loadData(app));

        // The log is reset after the purchase, so adRequested sees only what comes after it.
        ShadowLog.reset();
        home = topTab().get();
        // Ad-free, a locked tile shows no lock and opens its list at once, with no rewards popup.
        assertEquals(View.GONE, tile(home, R.id.recyclertop, 0).findViewById(R.id.lock).getVisibility());
        Intent next = tapTile(home, 0);
        assertNull(shownDialog(R.id.button));
        assertEquals(1, next.getIntExtra("pos", 0));

        TopCategoryActivity top100 = Robolectric.buildActivity(TopCategoryActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, tile(top100, R.id.recycler_view, 0).findViewById(R.id.lock).getVisibility());
        tile(top100, R.id.recycler_view, 0).performClick();
        assertNull(shownDialog(R.id.button));
        assertNotNull(shadowOf(top100).getNextStartedActivity());

        open(next);
        // A list opened while ad-free asks for no ads.
        assertFalse(adRequested());
    }
}
