/*
 * Robolectric tests that drive the favourites lists end to end. Poems are flagged in the app's own
 * database through DataBaseHelper, real activities are built and resumed, and the bottom bar or
 * the menus are clicked to reach the list. Every start or tab switch drains the main looper, so
 * fragment changes and posted work finish before the tests check the adapters, the empty view,
 * recorded intents, toasts, the clipboard and media inserts. The back-press test steers the
 * dialogs only through the counters in "MYPREFERENCE", and setup clears static state so it does
 * not carry over between tests.
 */
package com.cyvonix.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * The Favourites tab of MainActivityAB and the Favourites screen (FavoriteActivity) with their
 * rows' actions and the screen's back press. Screens are drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouritesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Counters the app keeps in "MYPREFERENCE": the tests read "count" and "firstvisit" and set
     * "inappreview" to choose what the back press offers.
     */
    private final SharedPreferences counters = app.getSharedPreferences("MYPREFERENCE", 0);

    /**
     * SplashActivity.adsInterstitial is static and so survives from test to test; nulling it means
     * back presses show no interstitial unless a test assigns one, as the last back test does.
     */
    @Before
    public void noInterstitialYet() {
        FileProviderRoots.reset();
        SplashActivity.adsInterstitial = null;
    }

    /** Marks poems as the app's favourite buttons do. 1: Missing You, 11: a famous poet's, 80: French. */
    private void markFavourite(int... ids) {
        // Opens the app's database under its configured name with language "en"; updateFavorite(1,
        // id) sets the flag to 1, and getFav reads it back as 0 after a row's favourite button
        // clears it.
        DataBaseHelper db = new DataBaseHelper(app, app.getString(R.string.database_name), "en");
        for (int id : ids)
            db.updateFavorite(1, id);
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as fragment transactions and posted list
        // updates, so the assertions see their results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Selecting an item runs the bottom bar's listener just as a tap would; the idle lets the
     * fragment it shows attach before the caller looks for its views.
     */
    private static void tab(Activity home, int id) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(id);
        idle();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Each call builds a new FavoriteActivity that loads its list when created, so calling it
     * again reads the database as it is then.
     */
    private static FavoriteActivity screen() {
        return start(FavoriteActivity.class, null);
    }

    @Test
    public void theTabListsThePoemsMarkedFavouriteAndNoneShowsTheEmptyView() {
        MainActivityAB home = start(MainActivityAB.class, null);
        tab(home, R.id.fav);
        assertEquals(0, list(home, R.id.fav_listview1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nofavlayout).getVisibility());

        markFavourite(1, 11, 80);
        // Leaving for the home tab and coming back makes the favourites tab load again, now seeing
        // the three flags.
        tab(home, R.id.home);
        tab(home, R.id.fav);
        RecyclerView favs = list(home, R.id.fav_listview1);
        Screens.draw(home, "favourites_tab");
        // Three poems are flagged but only two rows show, because poem 80 is not in the English
        // list the tab shows.
        assertEquals(2, favs.getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, home.findViewById(R.id.nofavlayout).getVisibility());
        assertTrue(((TextView) favs.getChildAt(0).findViewById(R.id.lblLetterText)).getText().toString().startsWith("The chair you left"));
    }

    @Test
    public void theScreenOpensFromTheMenusWithTheSameListOrTheLanguagesOwn() {
        markFavourite(1, 11, 80);
        MainActivityAB home = start(MainActivityAB.class, null);
        // The first category card opens ABtestfragActivity; passing its recorded intent to start()
        // carries over whatever extras the card sent.
        list(home, R.id.recyclerhome).getChildAt(0).findViewById(R.id.gridcard).performClick();
        Activity category = start(ABtestfragActivity.class, shadowOf(home).getNextStartedActivity());
        shadowOf(category).clickMenuItem(R.id.favmenu);
        FavoriteActivity fav = start(FavoriteActivity.class, shadowOf(category).getNextStartedActivity());
        Screens.draw(fav, "favourites_screen");
        assertEquals(2, list(fav, R.id.fav_listview).getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, fav.findViewById(R.id.nofavlayout).getVisibility());

        // A French reader: the classic home's menu opens the French favourites alone.
        app.getSharedPreferences("MyPref", 0).edit().putString("languagetoload", "fr").commit();
        // MainActivity is started after "languagetoload" is "fr", so its favourites menu leads to
        // a list holding only poem 80.
        Activity classic = start(MainActivity.class, null);
        shadowOf(classic).clickMenuItem(R.id.favmenu);
        FavoriteActivity french = start(FavoriteActivity.class, shadowOf(classic).getNextStartedActivity());
        Screens.draw(french, "favourites_screen_fr");
        RecyclerView favs = list(french, R.id.fav_listview);
        assertEquals(1, favs.getAdapter().getItemCount());
        assertTrue(((TextView) favs.getChildAt(0).findViewById(R.id.lblLetterText)).getText().toString().startsWith("Ta main dans la mienne"));
    }

    @Test
    public void eachRowUnfavouritesSharesCopiesSavesSharesAnImageAndRecolours() {
        // Two poems are flagged and rowActions unflags poem 1, so the reloaded tab is left with
        // one row, poem 11.
        markFavourite(1, 11);
        MainActivityAB home = start(MainActivityAB.class, null);
        tab(home, R.id.fav);
        rowActions(home, R.id.fav_listview1);
        tab(home, R.id.home);
        tab(home, R.id.fav);
        assertEquals(1, list(home, R.id.fav_listview1).getAdapter().getItemCount());

        markFavourite(1);
        // rowActions expects "count" to be exactly 2, and the first pass already left it there;
        // clearing it restarts the count, so the second pass reaches 2 again rather than 4.
        counters.edit().clear().commit();
        rowActions(screen(), R.id.fav_listview);
        assertEquals(1, list(screen(), R.id.fav_listview).getAdapter().getItemCount());
    }

    /** Runs each action on the first row, poem 1, which ends unfavourited but still listed. */
    private void rowActions(Activity activity, int listId) {
        View row = list(activity, listId).getChildAt(0);
        String poem = "The chair you left still faces the door,\nyour mug still waits beside the sink.";

        TextView text = row.findViewById(R.id.lblLetterText);
        // Samples one pixel of the background bitmap; tapping the text swaps the background, so
        // the pixel at (8, 8) must change colour.
        int colour = ((BitmapDrawable) text.getBackground()).getBitmap().getPixel(8, 8);
        text.performClick();
        assertNotEquals(colour, ((BitmapDrawable) text.getBackground()).getBitmap().getPixel(8, 8));

        row.findViewById(R.id.sharetext).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(poem));

        row.findViewById(R.id.copytext).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(poem));
        assertEquals(app.getString(R.string.copytext), ShadowToast.getTextOfLatestToast());
        // Each share and copy counts towards the rate-us offer; firstvisit stays 0 until it shows.
        assertEquals(2, counters.getInt("count", -1));
        assertEquals(0, counters.getInt("firstvisit", -1));

        // The gallery entry's stream is closed, so the picture is written out. Robolectric numbers
        // its inserts in turn, so the save's entry follows the probe's.
        Uri probe = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // A one-element array lets the anonymous stream's close() record the call, because a
        // captured local must be effectively final.
        boolean[] closed = {false};
        // With a probe at .../media/1, the stream is registered for .../media/2, the row the
        // save's own insert will get.
        shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(probe) + 1), new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        });
        row.findViewById(R.id.saveimg).performClick();
        assertEquals(app.getString(R.string.ImageSave), ShadowToast.getTextOfLatestToast());
        assertTrue(closed[0]);
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(saved.size() - 1).getUri());
        assertEquals("Poems1.jpg", saved.get(saved.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

        row.findViewById(R.id.shareimg).performClick();
        // The chooser's inner intent carries the picture as EXTRA_STREAM, a content Uri under the
        // app's FileProvider authority rather than a file path.
        Intent image = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", image.getType());
        Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cyvonix.poems.provider", stream.getAuthority());
        // The shared picture is written first to the app's external Pictures folder;
        // FileProviderRoots.reset in setup keeps the provider resolving this test's folder.
        assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Poems1.jpg").length() > 0);

        // The favourite button clears the flag at once, but the click leaves the adapter as it is,
        // so the row stays until the list loads again.
        row.findViewById(R.id.favimg).performClick();
        assertEquals(app.getString(R.string.unfavtext), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DataBaseHelper(app).getFav(1));
        assertEquals(2, ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount());
    }

    @Test
    public void backOffersRateUsOrTheReviewByTheCountersElseAnInterstitialAndBack() {
        // First time: the rate-us dialog, which the reader leaves by "later".
        FavoriteActivity fav = screen();
        shadowOf(fav).clickMenuItem(android.R.id.home);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(fav.isFinishing());
        rate.findViewById(R.id.btnlater).performClick();
        idle();
        assertTrue(fav.isFinishing());
        assertEquals(1, counters.getInt("count", 0));
        assertEquals(1, counters.getInt("firstvisit", 0));

        // The next visit: the in-app review, then back.
        ShadowDialog.reset();
        fav = screen();
        // With "count" and "firstvisit" both at 1, no dialog is recorded and the screen finishes.
        fav.onBackPressed();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(fav.isFinishing());

        // Between reviews and with the rate-us offer behind: an interstitial, then back.
        counters.edit().putInt("inappreview", 2).commit();
        fav = screen();
        // The interstitial is created after the screen so it can bind to it, and the idle lets it
        // load. Clearing the log leaves the back press's request as the first message under the
        // tag.
        SplashActivity.adsInterstitial = new Ads_Interstitial(fav);
        idle();
        ShadowLog.clear();
        fav.onBackPressed();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(fav.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("AdMobStandIn").get(0).msg.startsWith("interstitial requested"));

        // Counters the rate-us offer waits for (count 0) bring it back.
        counters.edit().putInt("count", 0).commit();
        // There is no idle after this back press: the dialog is already showing when onBackPressed
        // returns, and the screen stays open behind it.
        fav = screen();
        fav.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(fav.isFinishing());
    }
}
