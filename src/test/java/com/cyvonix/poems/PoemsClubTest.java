/*
 * Tests the user-poems features against a PoemService on a free loopback port, whose base URL
 * reaches the app through the system property poemService_URL. Poems reach the service either
 * directly through post() or through EditActivity. The tests then advance the main looper's clock
 * with idleFor so loading delays and posted results land. The checks read list counts, rows bound
 * by row(), view visibility, recorded intents, toasts and the clipboard.
 */
package com.cyvonix.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;

import example.poetryservice.PoemService;

/**
 * Issue 8, the poems club: the Create tab, writing and sending a poem, and the users' poems screen,
 * against the poem service's stand-in on this machine. The application starts lazily, after each
 * test has pointed the setting poemService_URL at its service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PoemsClubTest {

    /**
     * A new service is started for each test and stopped in stopTheService; some tests stop it
     * early to make it unreachable.
     */
    private PoemService service;

    @Before
    public void startTheService() throws Exception {
        FileProviderRoots.reset();
        // Port 0 lets the system pick a free port, so url() is read only after binding.
        service = new PoemService(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        System.setProperty("poemService_URL", service.url());
        // The app's AsyncTasks run at execute(); their results still wait on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // EditActivity.sent is static, so a send in one test would otherwise carry into the next.
        EditActivity.sent = false;
    }

    @After
    public void stopTheService() {
        service.stop();
        // Cleared so that a later test does not see this test's port; each setup sets it again.
        System.clearProperty("poemService_URL");
    }

    /**
     * idleFor moves the looper's clock forward and runs every task due by then. For example,
     * idle(3) runs work delayed up to three seconds, while idle(0) runs only what is due now.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static MainActivityAB createTab(Intent intent) {
        MainActivityAB home = Robolectric.buildActivity(MainActivityAB.class, intent).setup().get();
        // One second lets the home screen's start-up work run before the Create button is tapped;
        // idle(0) then lets the tab's fragment attach.
        idle(1);
        home.findViewById(R.id.create).performClick();
        idle(0);
        return home;
    }

    private static CreateFragment fragment(MainActivityAB home) {
        // Whatever fragment sits in flFragment, cast to CreateFragment; it is only called after
        // the Create tab is open.
        return (CreateFragment) home.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    /** The row at position, bound as the list binds it. */
    private static View row(RecyclerView list, int position) {
        // Building and binding a holder by hand reads rows the RecyclerView has not laid out, such
        // as position 12 of the thirteen-row list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void post(String poem, String name, String location) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST, with the fields written as they are and
        // no URL encoding. Reading the input stream completes the request, and its answer is
        // discarded.
        HttpURLConnection con = (HttpURLConnection) new URL(service.url() + "submit_poem.php").openConnection();
        con.setDoOutput(true);
        try (OutputStream out = con.getOutputStream()) {
            out.write(("username=" + name + "&poem=" + poem + "&location=" + location).getBytes("UTF-8"));
        }
        con.getInputStream().close();
    }

    @Test
    public void createTabShowsTheDatabasePoemsThenTheApprovedOnesAfterTheLoadingWithTheRowActions() throws Exception {
        post("Snow on the hills", "Bo", "Oslo");
        post("Rain at noon", "Bo", "Oslo");
        MainActivityAB home = createTab(null);
        RecyclerView list = home.findViewById(R.id.user_list1);
        // Right after opening, the tab shows its loading view and keeps the list invisible until
        // the answer arrives.
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading).getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
        // Three seconds cover the loading delay, after which the loading view is gone and the list
        // and the write button show.
        idle(3);
        assertEquals(View.GONE, home.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.floatingbtn).getVisibility());
        Screens.draw(home, "create_tab");

        // Both of Bo's poems are listed, in the service's order.
        assertEquals(5, list.getAdapter().getItemCount());
        // Rows 0 to 2 come from the poems in the local database, so the service's poems take
        // positions 3 and 4.
        assertEquals("Maria Lopez", text(row(list, 0), R.id.username));
        View approved = row(list, 3);
        assertEquals("Snow on the hills", text(approved, R.id.poemstxt));
        assertEquals("Bo", text(approved, R.id.username));
        assertEquals("Oslo", text(approved, R.id.userlocation));
        assertEquals("Rain at noon", text(row(list, 4), R.id.poemstxt));
        assertEquals("Bo", text(row(list, 4), R.id.username));

        // Clicks go to the laid-out child, whose buttons have listeners, rather than to a holder
        // built by row().
        View first = list.getChildAt(0);
        String poem = text(first, R.id.poemstxt);
        first.findViewById(R.id.sharetext).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(poem, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        first.findViewById(R.id.copytext).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(poem, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Saving and then sharing the image writes Poems1.jpg and serves it through the provider's
        // shared_pictures path, which FileProviderRoots.reset keeps resolvable in this test.
        first.findViewById(R.id.saveimg).performClick();
        assertEquals(home.getString(R.string.ImageSave), ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.shareimg).performClick();
        Intent image = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.cyvonix.poems.provider/shared_pictures/Poems1.jpg",
                String.valueOf(image.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void withTheServiceUnreachableTheReopenedTabShowsTheDatabasePoemsAloneAndNoPoemIsSent() throws Exception {
        post("Snow on the hills", "Bo", "Oslo");
        MainActivityAB home = createTab(null);
        // The one-second idle in createTab is enough for the first load: three database poems plus
        // the posted one make 4.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.user_list1)).getAdapter().getItemCount());
        // With the service stopped, reopening the tab makes the next load fail, which leaves the
        // three database poems.
        service.stop();
        home.findViewById(R.id.home).performClick();
        idle(0);
        home.findViewById(R.id.create).performClick();
        idle(3);
        RecyclerView list = home.findViewById(R.id.user_list1);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // The reopened tab draws its backgrounds anew, one per poem shown.
        assertEquals(3, fragment(home).ran_img.size());

        home.findViewById(R.id.floatingbtn).performClick();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.edit)).setText("Rain");
        edit.findViewById(R.id.submit).performClick();
        idle(0);
        assertEquals(edit.getString(R.string.somethingwentwrong), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertFalse(EditActivity.sent);
    }

    @Test
    public void anAnswerThatIsNoJsonStillShowsTheDatabasePoems() throws Exception {
        service.stop();
        // A plain server that answers every path with an HTML page, so the connection succeeds but
        // the body is not the JSON the app expects.
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        busy.createContext("/", exchange -> {
            byte[] page = "<html>Service busy</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        busy.start();
        try {
            // Replaces the service URL with this server's address, so the tab's load reaches it.
            System.setProperty("poemService_URL", "http://" + busy.getAddress().getAddress().getHostAddress() + ":" + busy.getAddress().getPort() + "/appfiles/");
            RecyclerView list = createTab(null).findViewById(R.id.user_list1);
            // The adapter is still set after the failed parse and holds the three database poems.
            assertNotNull(list.getAdapter());
            assertEquals(3, list.getAdapter().getItemCount());
        } finally {
            // Stopped in finally, so the server's thread and port are freed even when an assertion
            // fails.
            busy.stop(0);
        }
    }

    @Test
    public void aWrittenPoemIsSentToTheServiceAndTheCreateTabSaysSoAndShowsIt() {
        MainActivityAB home = createTab(null);
        home.findViewById(R.id.floatingbtn).performClick();
        Intent write = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), write.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, write).setup().get();
        TextView poem = edit.findViewById(R.id.edit);
        // A field of spaces only counts as empty: it gets the edit_poem_empty error and no screen
        // is started.
        poem.setText("   ");
        edit.findViewById(R.id.submit).performClick();
        idle(0);
        assertEquals(edit.getString(R.string.edit_poem_empty), String.valueOf(poem.getError()));
        assertNull(shadowOf(edit).getNextStartedActivity());

        poem.setText("Roses in the rain");
        ((TextView) edit.findViewById(R.id.name)).setText("Ann");
        ((TextView) edit.findViewById(R.id.location)).setText("Leeds");
        edit.findViewById(R.id.submit).performClick();
        idle(0);
        // A successful send finishes the editor and starts the home screen with fragmentopen set
        // to true; the next activity is built from that intent.
        assertTrue(edit.isFinishing());
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("fragmentopen", false));

        // Built from that intent, the home screen shows the Create list, the sent toast and a
        // cleared EditActivity.sent. Its list now ends with the new poem at position 3.
        MainActivityAB reopened = Robolectric.buildActivity(MainActivityAB.class, back).setup().get();
        idle(3);
        assertEquals("Your poem has been sent", ShadowToast.getTextOfLatestToast());
        assertFalse(EditActivity.sent);
        RecyclerView list = reopened.findViewById(R.id.user_list1);
        assertEquals(4, list.getAdapter().getItemCount());
        View sent = row(list, 3);
        assertEquals("Roses in the rain", text(sent, R.id.poemstxt));
        assertEquals("Ann", text(sent, R.id.username));
        assertEquals("Leeds", text(sent, R.id.userlocation));
    }

    @Test
    public void usersPoemsScreenListsThePoemsWithoutUnfilledAdRowsAndAsksForARatingOnBackByTheCounters() {
        Context app = RuntimeEnvironment.getApplication();
        // Ten more poems give the list ad slots at 2 and 12; the stand-in fills none.
        for (int i = 0; i < 10; i++)
            new DataBaseHelper(app).getWritableDatabase().execSQL("INSERT INTO user_poem (poem, name, location) VALUES (?, 'Lee', 'Hull')", new Object[]{"Poem " + i});
        Activity screen = Robolectric.buildActivity(UsersPoemsActivity.class).setup().get();
        idle(1);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Three database poems plus ten inserted make 13; if the two empty ad slots were kept as
        // rows, the count would be 15.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("Priya Nair", text(row(list, 2), R.id.username));
        // Position 12 holds the last inserted poem, so the list keeps insertion order after the
        // three poems already in the database.
        assertEquals("Poem 9", text(row(list, 12), R.id.poemstxt));
        View first = list.getChildAt(0);
        first.findViewById(R.id.copytext).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(first, R.id.poemstxt), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The first visit offers the store's review flow, which closes the screen.
        screen.onBackPressed();
        idle(0);
        assertTrue(screen.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // A fourth visit while the rate-us dialog has never shown: the app's own dialog.
        app.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE).edit().putInt("inappreview", 3).commit();
        Activity again = Robolectric.buildActivity(UsersPoemsActivity.class).setup().get();
        idle(1);
        again.onBackPressed();
        idle(0);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(again.isFinishing());
        // Choosing later finishes the screen without an idle and records the dialog as shown by
        // setting "firstvisit" to 1.
        rate.findViewById(R.id.btnlater).performClick();
        assertTrue(again.isFinishing());
        assertEquals(1, app.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE).getInt("firstvisit", 0));
    }
}
