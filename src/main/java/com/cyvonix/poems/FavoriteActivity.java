/*
 * Shows the user's favorite poems in a list where each row gets a background image or colour, and
 * wraps leaving the screen with a rating prompt and ads. onCreate reads the favorites' texts, ids,
 * favorite flags and sections from DataBaseHelper, using the localized tables when the locale
 * string lacks "en" and the English ones otherwise. It builds parallel per-row lists and passes
 * them to FavoriteRecyclerViewAdapter. Back navigation is routed through the "inappreview",
 * "count" and "firstvisit" counters in "MYPREFERENCE", which choose between the Play in-app
 * review, a custom rate dialog, or a normal back with an interstitial. The ad helper created in
 * onCreate receives resume, pause and destroy calls later, and Flurry sessions follow onStart and
 * onStop.
 */
package com.cyvonix.poems;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FavoriteActivity extends AppCompatActivity {
    /**
     * Only one of these two helpers is created in onCreate, chosen by SplashActivity.Value and
     * whether trans equals "en"; the lifecycle methods below pick one with the same test.
     */
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner1;
    /**
     * Read from "MySharedPref"; true switches rows to the solid colour list and the screen
     * background to white.
     */
    public Boolean solidColorBg;
    LinearLayout maincontainer;
    private TextView textView;

    RelativeLayout nofav;
    /**
     * Scratch list of candidate row images, cleared and refilled in onCreate before ran_img is
     * built from it.
     */
    ArrayList<Integer> numbers = new ArrayList<Integer>();
    /**
     * One image or colour resource per favorite, in the same order as messageIds, handed to the
     * adapter as the row backgrounds.
     */
    ArrayList<Integer> ran_img = new ArrayList<Integer>();
    /**
     * Parallel to msg: entry i of each list describes the same favorite.
     */
    ArrayList<Integer> favoriteFlags, messageIds;
    /**
     * Section name of each favorite, stored at the same index as its id in messageIds.
     */
    protected static ArrayList<String> cat;
    /**
     * English path only: the image chosen for each favorite from its section, before it is copied
     * into numbers and ran_img.
     */
    ArrayList<Integer> finalimgs;
    private List<Msg_Item> msg_items;
    protected static DataBaseHelper baseHelper;
    private Typeface face;
    private Typeface face3;
    private RecyclerView recyclerview;
    String trans = "";
    private ArrayList<String> msg;
    private ArrayList<String> msgsection;
    protected static SharedPreferences sharedPreferences;
    protected static SharedPreferences.Editor editor;
    private Dialog dialogD;
    protected static FirebaseAnalytics mFirebaseAnalytics;

    ReviewInfo reviewInfo;
    ReviewManager manager;
    /**
     * Static and reassigned on every onCreate: 28 drawables in image mode, or 20 colour resources
     * in solid colour mode.
     */
    public static int[] imgname;
    private FavoriteRecyclerViewAdapter adapter;

    /**
     * 28 entries, poets1 to poets18 followed by poets1 to poets10 again, used for rows whose
     * section is "Poems By Famous Poets".
     */
    int[] imgnamepoets = new int[]{R.drawable.poets1,
            R.drawable.poets2,
            R.drawable.poets3,
            R.drawable.poets4,
            R.drawable.poets5,
            R.drawable.poets6,
            R.drawable.poets7,
            R.drawable.poets8,
            R.drawable.poets9,
            R.drawable.poets10,
            R.drawable.poets11,
            R.drawable.poets12,
            R.drawable.poets13,
            R.drawable.poets14,
            R.drawable.poets15,
            R.drawable.poets16,
            R.drawable.poets17,
            R.drawable.poets18,
            R.drawable.poets1,
            R.drawable.poets2,
            R.drawable.poets3,
            R.drawable.poets4,
            R.drawable.poets5,
            R.drawable.poets6,
            R.drawable.poets7,
            R.drawable.poets8,
            R.drawable.poets9,
            R.drawable.poets10


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        baseHelper = new DataBaseHelper(this.getApplicationContext(), getResources().getString(R.string.database_name), trans);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Locale locale = getResources().getConfiguration().locale;
        // Locale text such as "en" or "en_US"; the data branch below tests contains("en") while
        // the ad and background checks test equals("en"), so "en_US" loads English data but uses
        // the non-"1" ad containers.
        trans = String.valueOf(locale);
        SharedPreferences sh = FavoriteActivity.this.
                getSharedPreferences("MySharedPref", MODE_PRIVATE);
        solidColorBg = sh.getBoolean("1234567", false);
        maincontainer = findViewById(R.id.main_container1);
        if (SplashActivity.Value && trans.equals("en")) {
            maincontainer.setBackgroundColor(Color.WHITE);
        }
        // Image mode: row backgrounds come from the drawable list.
        if (solidColorBg == false) {
            imgname = new int[]{R.drawable.bg1,
                    R.drawable.bg2,
                    R.drawable.bg3,
                    R.drawable.bg4,
                    R.drawable.bg5,
                    R.drawable.bg6,
                    R.drawable.bg7,
                    R.drawable.bg8,
                    R.drawable.bg9,
                    R.drawable.bg10,
                    R.drawable.bg11,
                    R.drawable.bg12,
                    R.drawable.bg13,
                    R.drawable.bg14,
                    R.drawable.bg15,
                    R.drawable.bg16,
                    R.drawable.bg17,
                    R.drawable.bg18,
                    R.drawable.bg19,
                    R.drawable.bg20,
                    R.drawable.bg21,
                    R.drawable.bg22,
                    R.drawable.bg23,
                    R.drawable.bg24,
                    R.drawable.bg25,
                    R.drawable.bg26,
                    R.drawable.bg27,
                    R.drawable.bg28};
        } else if (solidColorBg == true) {
            imgname = new int[]{R.color.clr1, R.color.clr2, R.color.clr3, R.color.clr4, R.color.clr5, R.color.clr6, R.color.clr7, R.color.clr8, R.color.clr9, R.color.clr10, R.color.clr11, R.color.clr12, R.color.clr13, R.color.clr14, R.color.clr15, R.color.clr16, R.color.clr17, R.color.clr18, R.color.clr19, R.color.clr20};
            maincontainer.setBackgroundColor(Color.WHITE);
        }
        // True means ads are disabled, so no ad SDK initialization or interstitial happens.
        boolean adsFree = ConstantFile.INSTANCE.loadData(FavoriteActivity.this);
        if (!adsFree) {
            MobileAds.initialize(FavoriteActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            if (SplashActivity.adsInterstitial != null) {
                SplashActivity.adsInterstitial.displayInterstitial(FavoriteActivity.this);
            }
        }
        sharedPreferences = getSharedPreferences("MYPREFERENCE", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        nofav = (RelativeLayout) findViewById(R.id.nofavlayout);
        finalimgs = new ArrayList<Integer>();
        // The review info is fetched ahead of time only when the counter is 1 or above 6, so that
        // RateAndReview can launch the flow at once. The default 0 fetches nothing, and back then
        // falls back to the custom dialog.
        if (sharedPreferences.getInt("inappreview", 0) > 6 || sharedPreferences.getInt("inappreview", 0) == 1) {
            RateAndReview1(getApplicationContext());
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.favorites));
        //font style
        face = Typeface.createFromAsset(getAssets(), "fonts/roboto_thin.ttf");
        face3 = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");
        //textview handle by id
        textView = findViewById(R.id.favheading);

//recycle view component
        recyclerview = findViewById(R.id.fav_listview);
        msg = new ArrayList<String>();
        msgsection = new ArrayList<String>();
        messageIds = new ArrayList<Integer>();
        favoriteFlags = new ArrayList<Integer>();
        cat = new ArrayList<String>();


        // Non-English path: localized favorites; msgsection stays empty and reaches the adapter
        // empty.
        if (!trans.contains("en")) {
            msg = baseHelper.getLocalizeFavoriteMessages();
            messageIds = baseHelper.getLocalizeFavoriteMessagesid();
            favoriteFlags = baseHelper.getLocalizeFavorite();
            for (int i = 0; i < messageIds.size(); i++) {
                String favSection = baseHelper.getLocalizeFavSection(messageIds.get(i));
                cat.add(i, favSection);
            }

            msg_items = new ArrayList();
            // Pairs each text with its flag by index, so favoriteFlags must hold at least
            // msg.size() entries.
            for (int i = 0; i < msg.size(); i++) {
                Msg_Item msg = new Msg_Item(this.msg.get(i), this.favoriteFlags.get(i));
                Log.e("Fav_List", "" + String.valueOf(favoriteFlags.get(i)));
                this.msg_items.add(msg);
            }

            // Empties numbers; ran_img is then filtered against the now empty list.
            this.numbers.removeAll(this.numbers);
            this.ran_img.removeAll(this.numbers);

            // Runs once: after imgname is copied, numbers.size() equals imgname.length, so the
            // break is always reached.
            do {

                for (int i = 0; i < imgname.length; i++) {
                    numbers.add(i, FavoriteActivity.imgname[i]);
                }
                if (numbers.size() >= imgname.length) {
                    int i = 0;
                    // Assigns an image to each favorite. add(i, value) inserts at position i,
                    // which is legal because i never exceeds the current size. After index
                    // imgname.length - 2 the index restarts at 1; with 28 drawables the first 27
                    // rows get bg1 to bg27, and later images are inserted from position 1 onward.
                    while (ran_img.size() < messageIds.size()) {
                        if (i >= imgname.length - 1) {
                            i = 1;
                        }
                        int value = numbers.get(i);

                        ran_img.add(i, value);
                        i++;
                    }

                    break;
                }


            }
            while (1 == 1);


        } else {

            // English path: texts, ids and per-id sections come from the English favorite tables.
            msg = baseHelper.getFavoriteMessages();
            messageIds = baseHelper.getFavoriteMessagesid();
            for (int i = 0; i < messageIds.size(); i++) {
                msgsection.add(baseHelper.getFavoriteMessagessection(messageIds.get(i)));
            }


            favoriteFlags = baseHelper.getFavorite();
            for (int i = 0; i < messageIds.size(); i++) {
                String favSection = baseHelper.getFavSection(messageIds.get(i));
                cat.add(i, favSection);
            }

            msg_items = new ArrayList();
            for (int i = 0; i < msg.size(); i++) {
                Msg_Item msg = new Msg_Item(this.msg.get(i), this.favoriteFlags.get(i));
                Log.e("Fav_List", "" + String.valueOf(favoriteFlags.get(i)));
                this.msg_items.add(msg);
            }


            // One counter, jt, walks both image arrays. Sections [poets, other, poets] give
            // poets1, imgname[1], poets3. It resets to 0 when it reaches the length of whichever
            // array is being read, e.g. 20 in colour mode.
            int jt = 0;
            for (int i = 0; i < msgsection.size(); i++) {
                if (msgsection.get(i).contains("Poems By Famous Poets")) {
                    if (imgnamepoets.length <= jt) {
                        jt = 0;
                    }
                    if (imgnamepoets.length <= jt) {
                        continue;
                    }
                    finalimgs.add(imgnamepoets[jt]);
                } else {
                    if (imgname.length <= jt) {
                        jt = 0;
                    }
                    if (imgname.length <= jt) {
                        continue;
                    }
                    finalimgs.add(imgname[jt]);
                }

                jt++;
            }
            // As in the localized path, numbers is cleared and ran_img is filtered against it
            // before refilling.
            this.numbers.removeAll(this.numbers);
            this.ran_img.removeAll(this.numbers);
            // finalimgs has one entry per section and so per id, so a single pass fills numbers
            // with the same order. With no favorites the loop never runs.
            while (numbers.size() < messageIds.size()) {
                for (int i = 0; i < finalimgs.size(); i++) {
                    numbers.add(i, finalimgs.get(i));
                }
            }

            {
                int j = 0;
                // Copies numbers into ran_img in order, wrapping j to 0. The loop only runs when
                // favorites exist, and numbers is non-empty then.
                while (ran_img.size() < messageIds.size()) {
                    if (j >= numbers.size()) {
                        j = 0;
                    }
                    int value = numbers.get(j);

                    ran_img.add(j, value);
                    j++;
                }
            }
        }


        Log.e("size", "bfsadpt........." + favoriteFlags.size() + "...." + msg.size());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(llm);
        // msg, messageIds, favoriteFlags, msg_items, ran_img and msgsection are expected to be
        // index-aligned per row.
        adapter = new FavoriteRecyclerViewAdapter(FavoriteActivity.this, msg, messageIds, favoriteFlags, msg_items, ran_img, msgsection);
        // With no favorites the placeholder layout replaces the list; the empty adapter is still
        // attached.
        if (msg.size() == 0) {
            nofav.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
        recyclerview.setAdapter(adapter);
        // Must use the same test as onResume, onPause and onDestroy, which call into whichever
        // helper was created here.
        if (SplashActivity.Value && trans.equals("en")) {

            if (!ConstantFile.INSTANCE.loadData(FavoriteActivity.this)) {
                FrameLayout ad_container = (FrameLayout) findViewById(R.id.layoutadd1);
                FrameLayout native_ad_container = (FrameLayout) findViewById(R.id.fl_adplaceholder1);
                ads_bannerAndNativeBanner1 = new Ads_BannerAndNativeBanner();
                ads_bannerAndNativeBanner1.LoadNativeANDBannerAds(this, ad_container, native_ad_container);
            }
        } else {
            if (!ConstantFile.INSTANCE.loadData(FavoriteActivity.this)) {
                FrameLayout ad_container = (FrameLayout) findViewById(R.id.layoutadd);
                FrameLayout native_ad_container = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                ads_bannerAndNativeBanner = new Ads_BannerAndNativeBanner();
                ads_bannerAndNativeBanner.LoadNativeANDBannerAds(this, ad_container, native_ad_container);

            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language chosen in "MyPref" ("en" if unset) wraps the base context before any
        // resources are read.
        SharedPreferences prefs = newBase.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String language = prefs.getString("languagetoload", "en");
        super.attachBaseContext(Utils.newchangeLang(newBase, language));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Ignores the configuration passed in and applies the application context's current
        // configuration instead.
        super.applyOverrideConfiguration(getApplicationContext().getResources().getConfiguration());
    }

    /**
     * Asynchronously requests a ReviewInfo and stores it in reviewInfo on success. Until it
     * completes, RateAndReview sees null and shows the custom dialog instead.
     */
    void RateAndReview1(Context context) {
        //Review
        manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                    Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                    return;
                }
                Log.e("inapp reivew", "In-app REVIEW ERROR or FAILED or LIMIT COMPLETED");
            }
        });
    }

    public void showRateUsdialog() {

        // Marks the first visit, changing "firstvisit" from 0 to 1. This happens even when the
        // dialog is already showing.
        if (sharedPreferences.getInt("firstvisit", 0) == 0) {
            int previsit = sharedPreferences.getInt("firstvisit", 0);
            editor.putInt("firstvisit", previsit + 1);
            editor.commit();
        }
        // Prevents stacking a second dialog when back is pressed again while one is open.
        if (dialogD != null && dialogD.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.rateusdialog, null);


        dialogD = new Dialog(this);
        dialogD.getWindow();
        dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogD.setContentView(layout);
        // Not cancelable, so the dialog closes only through its two buttons, and each of them
        // finishes the activity.
        dialogD.setCancelable(false);
        //dynamic text
        TextView display = (TextView) dialogD.findViewById(R.id.displayads_text);
        display.setTextColor(Color.BLACK);
        Button btnlater = (Button) dialogD.findViewById(R.id.btnlater);
        // "Ask later" stores count = 1, which, together with firstvisit being non-zero, lets
        // onBackPressed skip this dialog next time.
        btnlater.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editor.putInt("count", 1);
                editor.commit();
                dialogD.cancel();
                Map<String, String> articleParams = new HashMap<String, String>();
                articleParams.put("Rate", "Ask Later Clicked");
                MyApplication.eventAnalytics.trackEvent("New_Rate_Us", "rate", "Ask_Me_Later", false, false);
                Bundle bun = new Bundle();
                bun.putString("BtnClicked", "Ask_Later");
                finish();
            }
        });
        Button btnrateus = (Button) dialogD.findViewById(R.id.btnrateus);
        // Also stores count = 1, then opens MyApplication.appLink with ACTION_VIEW before
        // finishing.
        btnrateus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogD.cancel();
                editor.putInt("count", 1);
                editor.commit();
                Uri uri = Uri.parse(MyApplication.appLink);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                Map<String, String> articleParams = new HashMap<String, String>();
                articleParams.put("Rate", "Yes I will Clicked");
                Bundle bun = new Bundle();
                bun.putString("BtnClicked", "Yes_I_will");
                MyApplication.eventAnalytics.trackEvent("New_Rate_Us", "rate", "Yes_I_will", false, false);
                finish();
            }
        });

        btnlater.setTypeface(face3);
        btnrateus.setTypeface(face3);
        // Showing a dialog on a finishing activity is skipped; the text sizing below still runs.
        if (!isFinishing()) {

            dialogD.show();
        }

        // Text sizes by screen class: extra large 32/30, large 28/26, all others 20/18.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            display.setTypeface(face3);
            display.setTextSize(32);
            btnlater.setTextSize(30);
            btnrateus.setTextSize(30);
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            display.setTypeface(face3);
            display.setTextSize(28);
            btnlater.setTextSize(26);
            btnrateus.setTextSize(26);
        } else {
            display.setTypeface(face3);
            display.setTextSize(20);
            btnlater.setTextSize(18);
            btnrateus.setTextSize(18);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, so it gets the same rating and interstitial
        // handling.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void RateAndReview() {
        // Counter values divisible by 4, including the unset 0, are reset to 1. Nothing in this
        // class sets the counter higher than 1.
        if (sharedPreferences.getInt("inappreview", 0) % 4 == 0) {
            editor.putInt("inappreview", 1).apply();
        }
        try {
            // Needs the ReviewInfo fetched by RateAndReview1. The activity finishes only after the
            // review flow completes, not when it starts.
            if (manager != null && reviewInfo != null) {
                Task<Void> flow = manager.launchReviewFlow(FavoriteActivity.this, reviewInfo);
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                        finish();
                    }
                });
            } else {
                // Covers the case where no ReviewInfo was fetched yet, e.g. counter 0 at onCreate,
                // so RateAndReview1 never ran.
                showRateUsdialog();
                Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL NULL");
            }
        } catch (Exception e) {
            Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL ERROR");
            showRateUsdialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: on a fresh install the counter is 0, and 0 % 4 == 0, so RateAndReview sets it
        // to 1 and shows the dialog. On the next visit 1 prefetches the review, and back launches
        // it. Values 2, 3, 5 or 6 skip this branch.
        if (sharedPreferences.getInt("inappreview", 0) % 4 == 0 || sharedPreferences.getInt("inappreview", 0) == 1) {
            RateAndReview();
        } else if (sharedPreferences.getInt("count", 0) == 0 || sharedPreferences.getInt("firstvisit", 0) == 0) {
            editor.putInt("count", 0);
            editor.commit();
            showRateUsdialog();
        } else {
            // Default back: show an interstitial unless ads are disabled, then leave normally.
            boolean adsFree = ConstantFile.INSTANCE.loadData(this);
            if (!adsFree) {
                if (SplashActivity.adsInterstitial != null) {
                    SplashActivity.adsInterstitial.displayInterstitial(FavoriteActivity.this);

                }
            }
            super.onBackPressed();
        }
    }


    //flurry starting
    @Override
    protected void onStart() {
        super.onStart();
        // A Flurry agent is built with the app key on every start, before the session is opened.
        new FlurryAgent.Builder().build(this, MyApplication.Flurry_APIKEY);

        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        // Closes the session opened in onStart, before the activity stops.
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean adsFree = ConstantFile.INSTANCE.loadData(this);
        if (!adsFree) {
            // Forwards resume to the helper that onCreate created under the same test.
            if (SplashActivity.Value && trans.equals("en")) {
                ads_bannerAndNativeBanner1.adsOnResume();
            } else {
                ads_bannerAndNativeBanner.adsOnResume();
            }
            if (SplashActivity.adsInterstitial != null) {
                SplashActivity.adsInterstitial.adsOnResume(this);
            }
        }

    }

    @Override
    public void onPause() {
        boolean adsFree = ConstantFile.INSTANCE.loadData(this);
        if (!adsFree) {
            if (SplashActivity.Value && trans.equals("en")) {
                ads_bannerAndNativeBanner1.adsOnPause();
            } else {
                ads_bannerAndNativeBanner.adsOnPause();
            }
            if (SplashActivity.adsInterstitial != null) {
                SplashActivity.adsInterstitial.adsOnPause(this);
            }
        }
        super.onPause();

    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        boolean adsFree = ConstantFile.INSTANCE.loadData(this);
        if (!adsFree) {
            // Releases the ad helper chosen by the onCreate test, then lets the activity finish
            // destruction.
            if (SplashActivity.Value && trans.equals("en")) {
                ads_bannerAndNativeBanner1.adsOnDestroy();
            } else {
                ads_bannerAndNativeBanner.adsOnDestroy();
            }
        }
        super.onDestroy();

    }
}
