/*
 * Robolectric tests of MainActivity, the classic home, driven through its grid, drawer, menu, back
 * handling and popups. Before each test, setup resets static flags that survive between tests in
 * one JVM and writes the preferences the home reads at start; after each test, the static
 * more-apps list is cleared. home() commits the language preference before building the activity.
 * tap, next and shownList let each test click a row, consume the activity that click started, and
 * tell whether a category list or the home is showing. Because the main looper is paused, every
 * click is followed by idle so that its posted work is done before asserting.
 */
package com.cyvonix.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.moreappslibrary.MoreappsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Issue 10: MainActivity, the classic home SplashActivity opens for any locale but exactly "en". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicHomeTest {

    /**
     * The application context; preferences written through it are the ones the activities under
     * test read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Stores hasRunBefore as 1 and firsttime as false, so the home starts without the new category
     * popup unless a test removes the key itself, as the popup test does.
     */
    @Before
    public void laterLaunchAfterTheNewCategoryPopup() {
        MainActivity.onback = false;
        Ads_Interstitial.exitbool = false;
        app.getSharedPreferences("MyPrefs12", Context.MODE_PRIVATE).edit().putInt("hasRunBefore", 1).commit();
        app.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firsttime", false).commit();
    }

    @After
    public void noMoreApps() {
        // ENTRIES is static, so an entry added by the more-apps test would otherwise make its
        // popup appear in every later test.
        MoreappsData.ENTRIES.clear();
    }

    private static void idle() {
        // Runs every task posted to the paused main looper, including work posted by clicks and
        // activity starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity home(String lang) {
        // The language is read when the activity starts, so it must be committed before
        // buildActivity; setup() drives create, start and resume.
        app.getSharedPreferences("MyPref", 0).edit().putString("languagetoload", lang).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** Robolectric draws no frames by itself: the drawer slides while the window is drawn. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Twenty 50 ms steps give one simulated second; each step draws the decor view into a
        // fresh bitmap, which is when the drawer moves.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private static void tap(AdapterView<?> list, int position) {
        // performItemClick needs the child view, which exists only for rows already laid out; the
        // position doubles as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.stxt1)).getText().toString();
    }

    private static String next(Activity activity) {
        // Each call pops one started intent off the shadow's queue, so successive calls see
        // successive starts; the result is null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The category list the container shows, or null when the home shows. */
    private static ListView shownList(Activity home) {
        ListView list = home.findViewById(R.id.SubcatList);
        // A list that exists but is hidden counts as the home showing, and so does a list that was
        // never inflated.
        return list != null && list.getVisibility() == View.VISIBLE ? list : null;
    }

    @Test
    public void englishGridOpensTopListsAndCategoriesWithTheNewBadgeOnPoets() throws Exception {
        app.getSharedPreferences("MyPref", 0).edit().putString("languagetoload", "en_US").commit();
        // Starting from the launcher intent lets the splash's own locale check pick the home for
        // en_US.
        Activity splash = StartAppTest.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        splash.findViewById(R.id.startbtn).performClick();
        Activity home = StartAppTest.launch(shadowOf(splash).getNextStartedActivity());
        assertTrue(home instanceof MainActivity);
        GridView grid = home.findViewById(R.id.gridView1);
        Screens.draw(home, "classic_home_en");
        // The grid has 26 cells. Only visible children are checked, and among them only the fifth,
        // at index 4 (the poets cell), shows the gridlock badge.
        assertEquals(26, grid.getAdapter().getCount());
        for (int cell = 0; cell < grid.getChildCount(); cell++)
            assertEquals(cell == 4, grid.getChildAt(cell).findViewById(R.id.gridlock).getVisibility() == View.VISIBLE);

        // Cell 0 starts a separate activity instead of swapping in a list, so the home stays
        // without a list.
        tap(grid, 0);
        assertEquals(TopCategoryActivity.class.getName(), next(home));
        assertNull(shownList(home));
        tap(grid, 4);
        ListView poets = shownList(home);
        assertEquals(3, poets.getAdapter().getCount());
        Screens.draw(home, "classic_poets");
        // A poet row starts Second1 with the fixed poets section under the extra key "categroy"
        // and the row's trimmed text as the subcategory name.
        tap(poets, 1);
        Intent poems = shadowOf(home).getNextStartedActivity();
        assertEquals(Second1.class.getName(), poems.getComponent().getClassName());
        assertEquals("Poems By Famous Poets", poems.getStringExtra("categroy"));
        assertEquals(row(poets, 1).trim(), poems.getStringExtra("subcatname"));
    }

    @Test
    public void drawerOpensTopListsUsersPoemsTheSubmitDialogAndCategories() {
        MainActivity home = home("en_US");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The up button toggles the drawer; settle lets it slide fully open before the open check.
        assertTrue(shadowOf(home).clickMenuItem(android.R.id.home));
        settle(home);
        assertTrue(drawer.isDrawerOpen(home.findViewById(R.id.navigation_drawer)));
        Screens.draw(home, "classic_drawer");
        // The drawer fragment's root view is the ListView itself, so its adapter holds the row
        // labels.
        ListView rows = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        assertEquals("Top Users Poems", rows.getAdapter().getItem(2));

        // Row 1 closes the drawer and then starts the top lists screen, so settle is needed before
        // the closed check.
        tap(rows, 1);
        settle(home);
        assertFalse(drawer.isDrawerOpen(rows));
        assertEquals(TopCategoryActivity.class.getName(), next(home));
        tap(rows, 2);
        assertEquals(UsersPoemsActivity.class.getName(), next(home));
        tap(rows, 3);
        // Row 3 shows a dialog whose positive button starts an intent wrapping, as EXTRA_INTENT,
        // the ACTION_SEND mail.
        AlertDialog submit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(submit.isShowing());
        submit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Love", rows.getAdapter().getItem(6));
        // Category rows start at index 6 after the drawer's fixed entries; Love swaps a
        // two-subcategory list into the home instead of starting an activity.
        tap(rows, 6);
        assertEquals(2, shownList(home).getAdapter().getCount());
    }

    @Test
    public void otherLanguagesListTheirSectionsAndOneOpensItsPoems() throws Exception {
        MainActivity home = home("fr");
        // For French, the home shows a list of localized sections instead of the grid.
        ListView sections = shownList(home);
        Screens.draw(home, "classic_home_fr");
        assertEquals(3, sections.getAdapter().getCount());
        assertEquals("Bonjour", row(sections, 1));
        tap(sections, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        // The row's label is localized, but the extra passed on carries the English section name.
        assertEquals("Good Morning", open.getStringExtra("categroy"));
        // Launching the real intent checks that the poems screen finds rows for that section.
        Activity poems = StartAppTest.launch(open);
        ListView list = poems.findViewById(R.id.quotes_listview);
        assertTrue(list.getAdapter().getCount() > 0);
    }

    @Test
    public void menuOpensFavouritesLanguageAndRemoveAds() {
        MainActivity home = home("de");
        // Each menu item starts one activity; next() consumes it, so each assertion sees only that
        // item's start.
        shadowOf(home).clickMenuItem(R.id.favmenu);
        assertEquals(FavoriteActivity.class.getName(), next(home));
        shadowOf(home).clickMenuItem(R.id.localise);
        assertEquals(LanguageChooser.class.getName(), next(home));
        shadowOf(home).clickMenuItem(R.id.removeadmenu);
        assertEquals(RemoveAdsActivity.class.getName(), next(home));
    }

    @Test
    public void backReturnsHomeFromEachCategoryThenLeavesThroughTheExitPanel() throws Exception {
        app.getSharedPreferences("MyPref", 0).edit().putString("languagetoload", "en_GB").commit();
        // A controller keeps the splash alive so that it can be resumed after the home finishes.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().findViewById(R.id.startbtn).performClick();
        Intent open = shadowOf(splash.get()).getNextStartedActivity();
        // Pausing and stopping the splash mirrors it going to the background when the home opens
        // over it.
        splash.pause().stop();
        MainActivity home = (MainActivity) StartAppTest.launch(open);
        GridView grid = home.findViewById(R.id.gridView1);
        // Cells 1 and 5 each swap in a category list; back must first hide the list without
        // finishing the home.
        for (int cell : new int[]{1, 5}) {
            tap(grid, cell);
            assertTrue(shownList(home) != null);
            home.onBackPressed();
            idle();
            assertNull("back from cell " + cell, shownList(home));
            assertFalse("back from cell " + cell, home.isFinishing());
        }
        // With no list showing, back finishes the home, and the resumed splash then shows its exit
        // panel.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        splash.restart().start().resume();
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.exitlayout).getVisibility());
    }

    @Test
    public void theNewCategoryPopupShowsOnceAndExploresThePoets() {
        // Removing firsttime undoes the setup, so this launch shows the popup.
        app.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE).edit().remove("firsttime").commit();
        MainActivity home = home("en_US");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Tapping the popup's rel view dismisses it and opens the three-poet list in the home.
        popup.findViewById(R.id.rel).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(3, shownList(home).getAdapter().getCount());
        // reset clears the latest dialog, so a null afterwards proves that the second launch
        // showed none.
        ShadowDialog.reset();
        home("en_US");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theMoreAppsPopupShowsOnTheHomeAndItsInstallOpensTheStoreWithAReferrer() throws Exception {
        // A 640 by 320 banner is saved as banner.png in filesDir, the file named by the entry's
        // seventh field.
        Bitmap banner = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888);
        banner.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "banner.png"))) {
            banner.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // One entry makes the home show the more-apps popup; its fifth field is the text shown and
        // its third the link the button opens.
        MoreappsData.ENTRIES.add(new String[]{"Quotes", "icon.png", "https://play.example/store?id=quotes", "Quotes",
                "Daily quotes", "Install", "banner.png", "#FF8800", "#FFFFFF"});
        MainActivity home = home("fr");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Daily quotes", ((TextView) popup.findViewById(R.id.displayads_text)).getText().toString());
        popup.findViewById(R.id.displayads_btn).performClick();
        assertFalse(popup.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The install button opens the entry's link with a URL-encoded referrer parameter
        // appended.
        assertTrue(store.getDataString().startsWith("https://play.example/store?id=quotes&referrer=utm_source%3DPoems_Forall_Occasions"));
    }
}
