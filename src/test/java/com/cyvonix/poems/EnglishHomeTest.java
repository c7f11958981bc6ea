/*
 * Robolectric tests of MainActivityAB, the English home, followed from its cards and picks into
 * category and poem screens. Every step launches the started intent with StartAppTest.launch, so
 * each test walks real activities in sequence. RecyclerView items must be measured and laid out
 * before a holder exists to click, while ListView rows are clicked directly. The tests also cover
 * favourites shown in a bottom tab, sharing and copying a poem, saving a cached picture to
 * external storage, and the menus and up navigation.
 */
package com.cyvonix.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The English home (MainActivityAB): category cards, picks, subcategories, poems, poets, menus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnglishHomeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static Activity home() throws Exception {
        // Started directly, without the splash.
        return StartAppTest.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivityAB.class));
    }

    /** Taps the card or pick at position of a laid-out grid or row and opens what it starts. */
    private static Activity tap(Activity from, RecyclerView list, int position) throws Exception {
        // Scrolling alone lays nothing out here, so measuring and laying out at the current size
        // creates the holder for this position; without it findViewHolderForAdapterPosition
        // returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Home cards take the click on their gridcard view, other rows, such as picks, on their
        // main view.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(list.getId() == R.id.recyclerhome ? R.id.gridcard : R.id.main).performClick();
        // Consumes the intent the click started and launches it, so callers get the screen that
        // opened.
        return StartAppTest.launch(shadowOf(from).getNextStartedActivity());
    }

    /** Taps row position of a ListView and opens what it starts. */
    private static Activity tap(Activity from, ListView list, int position) throws Exception {
        list.performItemClick(list.getChildAt(position), position, position);
        // The position doubles as the row id, as in the item click a real tap makes.
        return StartAppTest.launch(shadowOf(from).getNextStartedActivity());
    }

    private static String row(ListView list, int position, int id) {
        // Only rows already laid out have a child view; id picks the TextView within it.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void homeCardsOpenTheirSubcategoriesAndASingleOneOpensItsPoemsAtOnce() throws Exception {
        Activity home = home();
        RecyclerView cards = home.findViewById(R.id.recyclerhome);
        Activity love = tap(home, cards, 2);
        // The card is read after the tap because its holder exists only once tap has laid it out.
        View card = cards.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Love", ((TextView) card.findViewById(R.id.gridtext)).getText().toString());
        assertTrue(((ImageView) card.findViewById(R.id.gridimage)).getDrawable() != null);
        assertTrue(love instanceof ABtestfragActivity);
        assertEquals("Love", ((ABtestfragActivity) love).getSupportActionBar().getTitle());
        ListView subcats = love.findViewById(R.id.SubcatList1);
        Screens.draw(love, "abtest_love");
        assertEquals("Love Poems For Her", row(subcats, 0, R.id.stxt1));
        assertEquals("Love Poems For Him", row(subcats, 1, R.id.stxt1));
        Activity poems = tap(love, subcats, 0);
        assertEquals("Love", poems.getIntent().getStringExtra("categroy"));
        Screens.draw(poems, "second1_love");

        // Card 20, Halloween, has one subcategory: the screen it opens immediately starts Second1,
        // so launching that next intent reaches the poems.
        Activity halloween = StartAppTest.launch(shadowOf(tap(home, cards, 20)).getNextStartedActivity());
        assertTrue(halloween instanceof Second1);
        assertEquals("Halloween", halloween.getIntent().getStringExtra("categroy"));
        assertEquals("Halloween Poems", ((TextView) halloween.findViewById(R.id.heading)).getText().toString());
    }

    @Test
    public void picksOpenTheirCategories() throws Exception {
        // The picks row is built from these preferences: sizeofarray entries stored under the keys
        // "0", "1" and so on, each a category name.
        app.getSharedPreferences("MyPrefs12", Context.MODE_PRIVATE).edit().putInt("sizeofarray", 2)
                .putString("0", "Mother's Day").putString("1", "Love").commit();
        Activity home = home();
        Screens.draw(home, "home_picks");
        RecyclerView picks = home.findViewById(R.id.recyclerpicks);
        assertEquals(2, picks.getAdapter().getItemCount());
        Activity mothersDay = tap(home, picks, 0);
        Screens.draw(mothersDay, "abtest_mothersday");
        assertEquals("Mother's Day Poems From Daughter", row(mothersDay.findViewById(R.id.SubcatList1), 0, R.id.stxt1));
    }

    @Test
    public void poetsTabListsThePoetsAndOpensTheirPoems() throws Exception {
        Activity home = home();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.poet);
        // Selecting a tab posts the fragment change; idle lets the poets list appear.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.draw(home, "poets");
        ListView poets = home.findViewById(R.id.SubcatList2);
        assertEquals("Clara Winslow", row(poets, 0, R.id.stxt1));
        Activity poems = tap(home, poets, 0);
        Screens.draw(poems, "second1_poet");
        assertEquals("Poems By Famous Poets", poems.getIntent().getStringExtra("categroy"));
    }

    /** The Love card's first subcategory, "Love Poems For Her", as the reader opens it. */
    private static Activity loveForHer(Activity home) throws Exception {
        Activity love = tap(home, (RecyclerView) home.findViewById(R.id.recyclerhome), 2);
        return tap(love, (ListView) love.findViewById(R.id.SubcatList1), 0);
    }

    /** The number of poems the Favourites tab lists. */
    private static int favourites(Activity home) {
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        // Selecting home first makes fav a real change on every call, even when fav was already
        // selected, so its list is rebuilt.
        tabs.setSelectedItemId(R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setSelectedItemId(R.id.fav);
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) home.findViewById(R.id.fav_listview1)).getAdapter().getItemCount();
    }

    @Test
    public void aPoemMarkedFavouriteShowsInTheFavouritesTabUntilUnmarked() throws Exception {
        Activity home = home();
        ListView poems = loveForHer(home).findViewById(R.id.quotes_listview);
        // The first poem's heart toggles its favourite flag, and the toast tells which way.
        poems.getChildAt(0).findViewById(R.id.favimg).performClick();
        assertEquals("Marked as a Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourites(home));
        Screens.draw(home, "favourites_tab");
        poems.getChildAt(0).findViewById(R.id.favimg).performClick();
        assertEquals("Favorite Unmarked", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites(home));
    }

    @Test
    public void shareOffersThePoemsPlainTextAndCopyPutsItOnTheClipboard() throws Exception {
        Activity poems = loveForHer(home());
        View row = ((ListView) poems.findViewById(R.id.quotes_listview)).getChildAt(1);
        // The second poem's opening lines; share and copy may append more, hence startsWith.
        String poem = "I loved you first in quiet ways,\nin coffee made and doors held wide.";
        row.findViewById(R.id.sharetxt).performClick();
        Intent chooser = shadowOf(poems).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(poem));
        ClipboardManager clipboard = (ClipboardManager) poems.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clearing first ensures that the clip checked afterwards came from the copy button.
        clipboard.clearPrimaryClip();
        row.findViewById(R.id.sharebtnimg).performClick();
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(poem));
    }

    @Test
    public void savingAPoemsPictureWritesItsIdJpgToExternalStorage() throws Exception {
        // The Halloween poem 62 has a picture, shown once before: ImageLoader keeps it in the
        // app's cache under Second1's URL for it, named by its page url.
        File cached = new File(app.getCacheDir(), "images/" + "https://images.example/halloween/62-halloween-poems.jpg".hashCode());
        // Writing the bitmap into that cache file lets the picture load without any network.
        cached.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(cached)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity home = home();
        Activity poems = StartAppTest.launch(shadowOf(tap(home, (RecyclerView) home.findViewById(R.id.recyclerhome), 20)).getNextStartedActivity());
        ListView list = poems.findViewById(R.id.quotes_listview);
        // The picture loads off the main thread, so this waits up to 100 rounds of 20 ms for the
        // drawable.
        for (int i = 0; i < 100 && ((ImageView) list.getChildAt(0).findViewById(R.id.imgmsg)).getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Screens.draw(poems, "second1_picture");
        // A file that cannot be written is not reported as saved.
        File saved = new File(Environment.getExternalStorageDirectory(), "62.jpg");
        // A directory named 62.jpg makes the write fail, which takes the error toast path.
        saved.mkdirs();
        list.getChildAt(0).findViewById(R.id.imgmsg).performClick();
        // Item 0 of the picture's dialog is the save action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(app.getString(R.string.somethingwentwrong), ShadowToast.getTextOfLatestToast());
        // With the directory gone, the same save writes a non-empty file and shows the success
        // toast.
        saved.delete();
        list.getChildAt(0).findViewById(R.id.imgmsg).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(saved.length() > 0);
        assertEquals("Image is saved in your gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menusOpenSettingsLanguageAndFavouritesAndUpGoesBack() throws Exception {
        Activity home = home();
        shadowOf(home).clickMenuItem(R.id.settingsbtn);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.localise);
        assertEquals(LanguageChooser.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        tabs.setSelectedItemId(R.id.poet);
        // Up on the home with another tab selected returns to the home tab instead of leaving.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertEquals(R.id.home, tabs.getSelectedItemId());

        Activity love = tap(home, (RecyclerView) home.findViewById(R.id.recyclerhome), 2);
        shadowOf(love).clickMenuItem(R.id.favmenu);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(love).getNextStartedActivity().getComponent().getClassName());
        // On a category screen, up finishes the activity.
        shadowOf(love).clickMenuItem(android.R.id.home);
        assertTrue(love.isFinishing());
    }
}
