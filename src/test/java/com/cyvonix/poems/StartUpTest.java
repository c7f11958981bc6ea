/*
 * Robolectric tests of the app's start-up paths and app-wide features. Each one builds activities
 * from real intents, moves the main looper's clock, and checks shared preferences, started
 * intents, dialogs and log lines. The @Before puts the statics the screens keep back to known
 * values, and the @After leaves the process lifecycle at CREATED. Billing runs the real billing
 * library against a store service that playStore registers; its calls are recorded in storeCalls,
 * and await polls those calls or the UI while idling the looper. Ad traffic is read back from log
 * lines by adRequests.
 */
package com.cyvonix.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.moreappslibrary.MoreappsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The start-up and app-wide jobs: first run, the splash screen's extras, settings, language,
 * remove ads and the ads while they are not removed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Product id that the store's details answer and purchase history report, and that PURCHASE
     * carries.
     */
    private static final String SKU = "com.tz.poems.for.all.occasions.ad.free";
    private final Context app = RuntimeEnvironment.getApplication();
    /** The Play Store's answers that the billing library asked for, "method:argument". */
    private final List<String> storeCalls = new ArrayList<>();

    /**
     * Puts the statics the activities read back to known values and clears the captured log that
     * adRequests reads, so one test's leftovers don't change another test's checks.
     */
    @Before
    public void reset() {
        SplashActivity.Value = false;
        Ads_Interstitial.exitbool = false;
        MainActivityAB.dialogD = null;
        MoreappsData.ENTRIES.clear();
        ShadowLog.clear();
    }

    @After
    public void leaveTheProcessStopped() {
        // ProcessLifecycleOwner outlives the test's app: leave it as a process with no screen.
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Moves the main looper's clock forward by the given time and runs every task due by then;
     * idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns and consumes the next recorded start: each call pops one intent, so a second call
     * gives the one after, and null when none is left.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Explicit intents are named by their class and view intents by their data URI, so one string
     * compares both kinds; an intent with neither throws.
     */
    private static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getData().toString();
    }

    /**
     * Starts whatever activity the manifest marks as the launcher, the way the device's home
     * screen would.
     */
    private Activity launchApp() throws Exception {
        return StartAppTest.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Clicks the views in order and runs due main looper tasks after each one, so a click's posted
     * work lands before the next click; an id not in the layout throws a NullPointerException.
     */
    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            idle(0);
        }
    }

    /** What the ads stand-ins were asked for, by kind ("banner requested", "interstitial requested", ...). */
    private static List<String> adRequests() {
        // Each message is cut at its first colon, so a line such as "banner requested: ..." counts
        // as "banner requested"; order and repeats are kept.
        List<String> kinds = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdMobStandIn"))
            kinds.add(item.msg.replaceAll(":.*", ""));
        return kinds;
    }

    /**
     * The six option buttons of a question, in screen order.
     */
    private static final int[] SIX = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6};

    @Test
    public void firstRunGoesFromTheOnboardingViewThroughTheQuestionsToTheHome() throws Exception {
        // Remote Config's switch (stored once its defaults are in), which the home's start takes.
        idle(0);
        prefs("MySharedPref").edit().putBoolean("123", true).commit();
        Activity splash = launchApp();
        // With no hasRunBefore in MyPrefs12, the splash shows its onboarding view and hides its
        // own view.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.onboard).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splash).getVisibility());
        // After 4900 ms nothing has started; 100 ms more, 5000 in all, and the questions open,
        // which pins the delay to five seconds.
        idle(4900);
        assertNull(next(splash));
        idle(100);
        Activity questions = StartAppTest.launch(next(splash));
        assertTrue(questions instanceof QuestionActivity);

        // Question 1: one of three; Start waits for it.
        click(questions, R.id.startbtn1, R.id.btn2, R.id.btn1);
        // Start was tapped before any choice and the screen stayed on Ques1; of btn2 then btn1,
        // only the last stays chosen with white text, and btn2 goes back to black.
        assertEquals("Ques1", QuestionActivity.Currentfrag);
        assertEquals(Color.BLACK, ((TextView) questions.findViewById(R.id.btn2)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) questions.findViewById(R.id.btn1)).getCurrentTextColor());
        click(questions, R.id.startbtn1);
        assertEquals("Ques2", QuestionActivity.Currentfrag);
        // Question 2: the sixth interest drops the first; five are saved for the home's picks.
        List<String> picks = new ArrayList<>();
        // The labels are read before the clicks, so the order the saved picks should have is
        // known.
        for (int id : SIX)
            picks.add(((TextView) questions.findViewById(id)).getText().toString());
        click(questions, SIX);
        click(questions, R.id.startbtn1);
        SharedPreferences onboarding = prefs("MyPrefs12");
        // Six taps keep five: with labels p1 to p6, p2 to p6 are stored under keys "0" to "4", and
        // the count under sizeofarray.
        assertEquals(5, onboarding.getInt("sizeofarray", 0));
        for (int i = 0; i < 5; i++)
            assertEquals(picks.get(i + 1), onboarding.getString(String.valueOf(i), null));
        // Question 3: up to six.
        assertEquals("Ques3", QuestionActivity.Currentfrag);
        click(questions, SIX);
        click(questions, R.id.startbtn1);
        // The third Start opens OnboardingActivity3, and by then hasRunBefore is 1, so the next
        // launch skips the onboarding.
        Activity last = StartAppTest.launch(next(questions));
        assertTrue(last instanceof OnboardingActivity3);
        assertEquals(1, onboarding.getInt("hasRunBefore", 0));
        // After 4000 ms OnboardingActivity3 has started the home.
        idle(4000);
        Activity home = StartAppTest.launch(next(last));
        assertTrue(home instanceof MainActivityAB);
        // The reset set SplashActivity.Value false, so this shows the start-up path set it on the
        // way to the home.
        assertTrue(SplashActivity.Value);
        RecyclerView shown = home.findViewById(R.id.recyclerpicks);
        // The picks list on the home shows the five interests saved in MyPrefs12.
        assertEquals(5, shown.getAdapter().getItemCount());
        // On this first open the home shows its remove-ads offer; Cancel closes it.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.cancel_button).performClick();
        assertFalse(offer.isShowing());

        // Back on this first home brings the splash back with its exit panel.
        home.onBackPressed();
        Intent restart = next(home);
        assertEquals(SplashActivity.class.getName(), target(restart));
        assertTrue(home.isFinishing());
        Activity again = StartAppTest.launch(restart);
        // The restarted splash opens straight on its exit panel.
        assertEquals(View.VISIBLE, again.findViewById(R.id.exitlayout).getVisibility());
    }

    @Test
    public void leavingTheOnboardingViewBeforeItsFiveSecondsOpensNoQuestions() throws Exception {
        Activity splash = launchApp();
        // Back on the onboarding view brings up the exit question; Yes finishes the splash.
        splash.onBackPressed();
        click(splash, R.id.yesbtn);
        assertTrue(splash.isFinishing());
        // The full five seconds then pass with no start recorded, so a finishing splash never
        // opens the questions.
        idle(5000);
        assertNull(next(splash));
    }

    @Test
    public void theQuestionsStepBackAndOtherAsksForAPoetByMail() throws Exception {
        // Built directly, not from the splash, so the test starts on question 1.
        Activity questions = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // btn3 then Start, btn1 then Start: one pick per question brings the screen to Ques3.
        click(questions, R.id.btn3, R.id.startbtn1, R.id.btn1, R.id.startbtn1);
        assertEquals("Ques3", QuestionActivity.Currentfrag);
        click(questions, R.id.other);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Send with an empty field puts an error on the field and starts nothing; otherwise the
        // first intent read below would be that empty one.
        ask.findViewById(R.id.send).performClick();
        EditText text = ask.findViewById(R.id.edittext);
        assertEquals("Field is Empty", String.valueOf(text.getError()));
        text.setText("Maya Angelou");
        ask.findViewById(R.id.send).performClick();
        // Sending wraps a mailto: intent in a chooser, with the typed name as its text.
        Intent mail = next(questions).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Maya Angelou", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Asking for a poet answers the question: Start goes on with no option picked.
        click(questions, R.id.startbtn1);
        assertEquals(OnboardingActivity3.class.getName(), target(next(questions)));

        // Back walks the questions in reverse, and back from Ques1 finishes the activity.
        questions.onBackPressed();
        idle(0);
        assertEquals("Ques2", QuestionActivity.Currentfrag);
        questions.onBackPressed();
        idle(0);
        assertEquals("Ques1", QuestionActivity.Currentfrag);
        questions.onBackPressed();
        assertTrue(questions.isFinishing());
    }

    @Test
    public void theSplashOffersConsentMoreAppsSettingsAndAnExitPanel() throws Exception {
        // hasRunBefore 1 skips the onboarding, so the splash shows its own view.
        prefs("MyPrefs12").edit().putInt("hasRunBefore", 1).commit();
        for (int i = 0; i < 6; i++) {
            // Each entry is a name App0 to App5, an icon file name, a store link, a campaign tag
            // c0 to c5 and five blank fields; each icon is written to the app's files directory
            // under that file name.
            MoreappsData.ENTRIES.add(new String[]{"App" + i, "icon" + i + ".png", "market://details?id=app" + i, "c" + i, "", "", "", "", ""});
            Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "icon" + i + ".png"))) {
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The controller is kept so the splash can be paused and resumed later.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idle(0);
        SplashActivity splash = controller.get();

        // The consent stand-in doesn't know where the reader is: it asks, with a privacy link.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The privacy text opens MyApplication.privacyPolicy; Agree closes the dialog and stores
        // googleads_consent_np true in MYPREFERENCE.
        consent.findViewById(R.id.displayads_text2).performClick();
        assertEquals(MyApplication.privacyPolicy, target(next(splash)));
        consent.findViewById(R.id.btn_agree).performClick();
        assertFalse(consent.isShowing());
        assertTrue(prefs("MYPREFERENCE").getBoolean("googleads_consent_np", false));

        // Six icons; each link carries one referrer, also after the screen comes back.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.moreappsview).getVisibility());
        controller.pause().resume();
        idle(0);
        click(splash, R.id.img1);
        String shown = ((TextView) splash.findViewById(R.id.text1)).getText().toString().substring(3);
        assertEquals("market://details?id=app" + shown + "&referrer=utm_source%3DPoems_Forall_Occasions%26utm_medium"
                + "%3DMoreapps_AppIcons%26utm_content%3Dc" + shown + "_Icon%26utm_campaign%3Dc" + shown + "_Icon", target(next(splash)));

        click(splash, R.id.settingsbtn);
        assertEquals(SettingsActivity.class.getName(), target(next(splash)));

        // Back shows the exit panel and hides Start; No hides the panel again, as INVISIBLE rather
        // than GONE.
        splash.onBackPressed();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.exitlayout).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.startbtn).getVisibility());
        click(splash, R.id.nobtn);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.exitlayout).getVisibility());
        splash.onBackPressed();
        // Rate opens MyApplication.appLink while the panel stays up, then Yes finishes the splash.
        click(splash, R.id.ratebtn);
        assertEquals(MyApplication.appLink, target(next(splash)));
        click(splash, R.id.yesbtn);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void outsideTheEeaTheSplashAsksNoConsentAndHidesSettings() throws Exception {
        prefs("MyPrefs12").edit().putInt("hasRunBefore", 1).commit();
        // A static switch on the consent library's information class; the finally puts it back to
        // true, so later tests still get the consent dialog.
        com.google.ads.consent.ConsentInformation.setRequestLocationInEeaOrUnknown(false);
        try {
            Activity splash = launchApp();
            assertNull(ShadowDialog.getLatestDialog());
            // No consent dialog is made at all, the settings button leaves the layout, and the
            // more-apps view is invisible.
            assertEquals(View.GONE, splash.findViewById(R.id.settingsbtn).getVisibility());
            assertEquals(View.INVISIBLE, splash.findViewById(R.id.moreappsview).getVisibility());
        } finally {
            com.google.ads.consent.ConsentInformation.setRequestLocationInEeaOrUnknown(true);
        }
    }

    @Test
    public void eachSettingsRowOpensWhatItNames() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView rows = settings.findViewById(R.id.settingslist);
        // Rows in order: remove ads, the language chooser, the privacy policy link, the store
        // link; the count check fails on an extra or missing row.
        String[] opens = {RemoveAdsActivity.class.getName(), LanguageChooser.class.getName(), MyApplication.privacyPolicy, MyApplication.appLink};
        assertEquals(opens.length, rows.getAdapter().getCount());
        for (int i = 0; i < opens.length; i++) {
            // getView builds a fresh row view for the click, and performItemClick hands the list's
            // listener position and id both equal to i.
            rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            assertEquals(opens[i], target(next(settings)));
        }
    }

    /**
     * A row counts as checked when its selectedLang image has a drawable; rows are built with
     * getView, so rows off screen are checked too.
     */
    private static List<Boolean> checkedRows(Activity chooser) {
        ListView rows = chooser.findViewById(R.id.listview1);
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            checked.add(((ImageView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.selectedLang)).getDrawable() != null);
        return checked;
    }

    @Test
    public void aChosenLanguageRestartsTheAppInIt() throws Exception {
        prefs("MyPrefs12").edit().putInt("hasRunBefore", 1).commit();
        Activity chooser = Robolectric.buildActivity(LanguageChooser.class).setup().get();
        // With no language stored, only the first of the eight rows is checked.
        assertEquals(Arrays.asList(true, false, false, false, false, false, false, false), checkedRows(chooser));
        ListView rows = chooser.findViewById(R.id.listview1);
        // Row 4 is clicked through its card_view, and the click stores "in" as languagetoload in
        // MyPref.
        rows.getAdapter().getView(4, null, rows).findViewById(R.id.card_view).performClick();
        assertEquals("in", prefs("MyPref").getString("languagetoload", null));
        Intent restart = next(chooser);
        assertEquals(SplashActivity.class.getName(), target(restart));
        // Exactly CLEAR_TOP and NEW_TASK, with no other flag, restart the task on the splash.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());

        Activity splash = StartAppTest.launch(restart);
        click(splash, R.id.startbtn);
        // With the language changed, Start on the splash leads to MainActivity and not to
        // MainActivityAB, as it does by default.
        Activity home = StartAppTest.launch(next(splash));
        assertTrue(home instanceof MainActivity);
        ListView sections = home.findViewById(R.id.SubcatList);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++)
            shown.add(((TextView) sections.getChildAt(i).findViewById(R.id.stxt1)).getText().toString());
        // Only rows the ListView has laid out are compared, so the whole list the database helper
        // gives for "in" must fit on screen for this to match.
        assertEquals(new DataBaseHelper(app, app.getString(R.string.database_name), "in").getLoacaliseSubCategory(), shown);
        // Indonesian is checked now, however Java prints its code.
        assertEquals(Arrays.asList(false, false, false, false, true, false, false, false),
                checkedRows(Robolectric.buildActivity(LanguageChooser.class).setup().get()));
    }

    /**
     * A Play Store for the real billing library to bind to: billing is supported, the remove-ads
     * product is for sale, the purchase history is what the test hands in, and each call is kept.
     * The library's service interface (obfuscated in 4.0.0): zzh is the purchase history, zzd
     * acknowledges, zzk and zzl give the product's details.
     */
    private void playStore(String... history) throws Exception {
        // The store is registered as a service that answers the billing library's bind action, so
        // its bind finds this component.
        ComponentName store = new ComponentName("com.android.vending", "Store");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // One Binder serves both sides: the proxy returns it from asBinder, and attachInterface
        // hands the proxy back to in-process lookups, so the library calls the proxy's methods
        // directly.
        Binder binder = new Binder();
        Class<?> service = Class.forName("com.google.android.gms.internal.play_billing.zzd");
        Object answers = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getName().equals("asBinder"))
                return binder;
            // args[2] is recorded as the call's argument, so calls made with the item type or a
            // purchase token can be told apart; every call but asBinder must have at least three
            // arguments, or this throws.
            storeCalls.add(method.getName() + ":" + args[2]);
            // Calls that return int get OK; all the others get a Bundle.
            if (method.getReturnType() == int.class)
                return BillingClient.BillingResponseCode.OK;
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", BillingClient.BillingResponseCode.OK);
            // Both details calls list the one remove-ads product at a set price.
            if (method.getName().matches("zz[kl]"))
                answer.putStringArrayList("DETAILS_LIST", new ArrayList<>(Collections.singletonList(
                        "{\"productId\":\"" + SKU + "\",\"type\":\"inapp\",\"price\":\"$1.99\",\"title\":\"Remove ads\"}")));
            if (method.getName().equals("zzh")) {
                // The three history lists run in parallel: one SKU and one blank signature for
                // each purchase JSON handed in, and all three are empty when none is.
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Collections.nCopies(history.length, SKU)));
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Arrays.asList(history)));
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(history.length, "")));
            }
            return answer;
        });
        binder.attachInterface((IInterface) answers, "com.android.vending.billing.IInAppBillingService");
        // bindService for that component then connects the billing client to this binder.
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(store, binder);
    }

    /**
     * An unacknowledged purchase with token token-1, so acknowledging it shows up as the call
     * zzd:token-1.
     */
    private static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.cyvonix.poems\",\"productId\":\"" + SKU
            + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false}";

    /** Idles the main looper while the billing library's own thread talks to the store. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, about five seconds in all, and runs due main looper
        // tasks between polls so the callbacks the library posts can run; the final assert fails
        // the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A plain OK result for handing purchases to onPurchasesUpdated by hand.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    @Test
    public void withoutAStoreRemoveAdsStaysUnpaid() {
        // No store service is registered in this test, so the billing client has nothing to bind
        // to.
        RemoveAdsActivity removeAds = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        idle(0);
        // The remove-ads button then starts nothing, and the ad-free flag stays false.
        click(removeAds, R.id.removeads_button);
        assertNull(next(removeAds));
        assertFalse(ConstantFile.INSTANCE.loadData(app));
    }

    @Test
    public void aDeliveredPurchaseIsAcknowledgedAndStopsAdsEverywhere() throws Exception {
        // One app runs here: earlier tests' apps left their AppOpenManagers on the process lifecycle.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // mObserverMap is LifecycleRegistry's private observer map, read by reflection; every
        // observer other than this app's appOpenManager is removed, so only its app-open ad is
        // counted.
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        for (Map.Entry<?, ?> observer : (Iterable<Map.Entry<?, ?>>) observers.get(process))
            if (observer.getKey() != MyApplication.appOpenManager)
                process.removeObserver((LifecycleObserver) observer.getKey());
        // Running the initializer again ties ProcessLifecycleOwner to this app's activities, so
        // the pause and stop below move the process lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        playStore();

        ActivityController<RemoveAdsActivity> controller = Robolectric.buildActivity(RemoveAdsActivity.class).setup();
        RemoveAdsActivity removeAds = controller.get();
        // zzh:inapp shows up once the library has asked for the purchase history; with an empty
        // history the flag stays false, and the only ad asked for so far is the app-open one.
        await(() -> storeCalls.contains("zzh:inapp"));
        assertFalse(ConstantFile.INSTANCE.loadData(app));
        assertEquals(Collections.singletonList("app-open ad requested"), adRequests());

        // The purchase is handed in as the store's purchase flow would deliver it; the app must
        // acknowledge it, the zzd call with token-1, and then store the flag.
        removeAds.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(PURCHASE, "")));
        await(() -> storeCalls.contains("zzd:token-1"));
        assertTrue(ConstantFile.INSTANCE.loadData(app));
        assertEquals(app.getString(R.string.purchasedsuccessful),
                ((TextView) removeAds.findViewById(R.id.removeads_message_textview)).getText().toString());
        // Up from an ad-free app starts it afresh.
        shadowOf(removeAds).clickMenuItem(android.R.id.home);
        assertEquals(SplashActivity.class.getName(), target(next(removeAds)));

        // The app goes to the background and comes back; then the screens that show ads open.
        ShadowLog.clear();
        // Stop, a second in the background, then start and resume bring the process back to the
        // foreground.
        controller.pause().stop();
        idle(1000);
        controller.start().resume();
        idle(0);
        StartAppTest.launch(new Intent(app, MainActivityAB.class));
        StartAppTest.launch(new Intent(app, FavoriteActivity.class));
        StartAppTest.launch(new Intent(app, LanguageChooser.class));
        // The log was cleared before the round trip, so any ad request on the return or from the
        // three screens would appear here.
        assertEquals(Collections.emptyList(), adRequests());
    }

    @Test
    public void aPurchaseInTheStoresHistoryIsRestored() throws Exception {
        // The history holds one unacknowledged purchase.
        playStore(PURCHASE);
        RemoveAdsActivity removeAds = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        // The library answers the history on its own thread, which saves before it sets the text.
        TextView message = removeAds.findViewById(R.id.removeads_message_textview);
        await(() -> message.getText().toString().equals(app.getString(R.string.alreadypurchased)));
        assertTrue(ConstantFile.INSTANCE.loadData(app));
        // Once restored, the buy button no longer takes clicks.
        assertFalse(removeAds.findViewById(R.id.removeads_button).isClickable());
    }

    @Test
    public void theHomesFirstOpenOfferTakesAPurchase() throws Exception {
        playStore();
        MainActivityAB home = (MainActivityAB) StartAppTest.launch(new Intent(app, MainActivityAB.class));
        // No firstopen flag is set in this test, so the offer dialog shows as the home starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Either details call counts, whichever the library uses to fetch the product.
        await(() -> storeCalls.contains("zzk:inapp") || storeCalls.contains("zzl:inapp"));
        assertFalse(ConstantFile.INSTANCE.loadData(app));
        // The home is itself the purchase listener: a purchase handed to it is acknowledged and
        // saved, as with RemoveAdsActivity.
        home.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(PURCHASE, "")));
        await(() -> storeCalls.contains("zzd:token-1"));
        assertTrue(ConstantFile.INSTANCE.loadData(app));
        // The offer is made once.
        ShadowDialog.reset();
        StartAppTest.launch(new Intent(app, MainActivityAB.class));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adsWhileNotRemovedAreAskedOfTheStandInsAndTheScreensCarryOn() throws Exception {
        prefs("MyPrefs12").edit().putInt("hasRunBefore", 1).commit();
        Activity splash = launchApp();
        // Past the onboarding, the splash asks for an interstitial and a rewarded ad, in that
        // order.
        assertEquals(Arrays.asList("interstitial requested", "rewarded ad requested"), adRequests());
        ShadowLog.clear();
        click(splash, R.id.startbtn);
        Activity home = StartAppTest.launch(next(splash));
        // The native ad is asked first; when it doesn't fill, the banner; neither fills.
        assertEquals(Arrays.asList("native ads requested", "banner requested"), adRequests());
        // Both ad containers stay invisible when nothing fills, and the 25 cards still load.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layoutadd).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(25, ((RecyclerView) home.findViewById(R.id.recyclerhome)).getAdapter().getItemCount());
        ShadowLog.clear();
        Activity favourites = StartAppTest.launch(new Intent(app, FavoriteActivity.class));
        // FavoriteActivity asks for an interstitial, and the activity is not finishing after that
        // ad fails to fill.
        assertTrue(adRequests().contains("interstitial requested"));
        assertFalse(favourites.isFinishing());
    }
}
