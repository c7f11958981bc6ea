/*
 * Shows a scrolling list of user-submitted poems read from a local database, mixes native ads into
 * that list, and decides how to ask for an app rating when the user leaves. onCreate loads four
 * parallel lists (text, id, name, location) through DataBaseHelper. insertAdsInMenuItems then
 * picks ad rows, starts the ad request and calls loadQuotes, which gives each row a background and
 * binds UsersPoemsAdapter. Ads arrive later, and insertAdsInMenu splices them into every parallel
 * list at the same indices so rows stay aligned. SharedPreferences counters choose between the
 * Play in-app review, a custom dialog and an interstitial on back.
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
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsersPoemsActivity extends AppCompatActivity {
    /**
     * Number of native ads asked for in the single loadAds call; when there are more ad rows than
     * loaded ads, insertAdsInMenu reuses the loaded ones in turn.
     */
    public static final int NUMBER_OF_ADS = 5;
    /**
     * Static so the anonymous callbacks in loadNativeAds can ask it whether loading has finished;
     * each loadNativeAds call replaces it.
     */
    static AdLoader adLoader;
    /**
     * Background resources for the poem rows. onCreate fills it with either 28 drawables or 20
     * colors, and loadQuotes reads it through the class name.
     */
    public static int[] imgname;
    /**
     * Read from key "1234567" of "MySharedPref"; true selects the color pool over the drawable
     * pool.
     */
    public Boolean solidColorBg;
    private static final String Native_ad_id = MyApplication.AD_UNIT_ID_NATIVE;
    private final String TAG = "UsersPoemsActivity";
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;
    private RecyclerView recyclerView;
    /**
     * The lists poems, pid, username and userlocation are parallel: index i of each describes the
     * same row. Each ad row gets a blank entry in all of them.
     */
    private ArrayList<String> poems;
    private ArrayList<Integer> pid;
    private ArrayList<String> username;
    private ArrayList<String> userlocation;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private int screenWidth;
    private Dialog rateUsDialog;
    private boolean facebookNativeads = true;
    /**
     * Row model handed to the adapter: placeholder strings of the form "ListView Item ***5***#i"
     * for poem rows, and UnifiedNativeAd objects at ad rows.
     */
    private final List<Object> mRecyclerViewItems = new ArrayList<>();
    private Typeface mediumTypeface;
    protected DataBaseHelper baseHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    ReviewInfo reviewInfo;
    ReviewManager manager;
    /**
     * Ascending row indices that receive native ads. insertAdsInMenuItems sets it before
     * loadNativeAds runs, so the ad callbacks can read it.
     */
    private int[] AD_NATIVE;
    /**
     * One Msg_Item per row, kept aligned with poems.
     */
    private List<Msg_Item> msg_items;
    UsersPoemsAdapter usersPoemsAdapter;
    ArrayList<Integer> numbers = new ArrayList<>();
    /**
     * Background resource per row, aligned with pid and handed to the adapter.
     */
    ArrayList<Integer> ran_img = new ArrayList<>();
    /**
     * Locale string of the current configuration, passed to DataBaseHelper so it opens the
     * matching data.
     */
    String trans = "";

    // The list of native ads that have been successfully loaded.
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private boolean nativeAdsDisplaying = false;
    /**
     * Goes from 0 to 1 on the first successful insertAdsInMenu. After that, later calls replace
     * ads in their rows instead of inserting new ones, so rows are never added twice.
     */
    private int cntNativeAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second1);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Poems</font>"));

        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        solidColorBg = sharedPref.getBoolean("1234567", false);
        // Chooses the background pool from the stored preference: drawables when it is false,
        // colors otherwise.
        if (!solidColorBg) {
            imgname = new int[]{
                    R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6
                    , R.drawable.bg7, R.drawable.bg8, R.drawable.bg9
                    , R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15, R.drawable.bg16
                    , R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.bg20, R.drawable.bg21, R.drawable.bg22, R.drawable.bg23
                    , R.drawable.bg24, R.drawable.bg25, R.drawable.bg26, R.drawable.bg27, R.drawable.bg28};
        } else {
            if (solidColorBg) {
                imgname = new int[]{
                        R.color.clr1, R.color.clr2, R.color.clr3, R.color.clr4, R.color.clr5, R.color.clr6
                        , R.color.clr7, R.color.clr8, R.color.clr9
                        , R.color.clr10, R.color.clr11, R.color.clr12, R.color.clr13, R.color.clr14, R.color.clr15, R.color.clr16
                        , R.color.clr17, R.color.clr18, R.color.clr19, R.color.clr20};
            }
        }

        // The ads SDK is started only when ConstantFile.INSTANCE.loadData returns false. The same
        // check gates the banner ads, the interstitial and the ad lifecycle calls below.
        if (!ConstantFile.INSTANCE.loadData(this)) {

            MobileAds.initialize(this, new OnInitializationCompleteListener() {

                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

        }
        trans = String.valueOf(getResources().getConfiguration().locale);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        sharedPreferences = getSharedPreferences("MYPREFERENCE", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Counts openings of this screen under "inappreview". apply updates the in-memory
        // preferences at once, so the read just below sees the new value.
        editor.putInt("inappreview", sharedPreferences.getInt("inappreview", 0) + 1).apply();

        // Review info is fetched on the first opening (counter 1) and whenever the counter is
        // above 6. onBackPressed tests the same condition before calling RateAndReview. The fetch
        // is asynchronous and may not have finished by then.
        if ((sharedPreferences.getInt("inappreview", 0) > 6) || sharedPreferences.getInt("inappreview", 0) == 1) {
            RateAndReview1(getApplicationContext());
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        recyclerView = findViewById(R.id.recyclerView);
        mRecyclerViewItems.clear();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        poems = new ArrayList<>();
        pid = new ArrayList<>();
        username = new ArrayList<>();
        userlocation = new ArrayList<>();

        // Opens the database for the current locale. A createDataBase failure is only logged, and
        // the getUsers* queries still run.
        baseHelper = new DataBaseHelper(getApplicationContext(), getResources().getString(R.string.database_name), trans);
        try {
            baseHelper.createDataBase();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");
        }

        Typeface.createFromAsset(getAssets(), "fonts/roboto_thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");

        TextView tv = findViewById(R.id.heading);
        tv.setText("");
        tv.setText(getResources().getString(R.string.userspoems_text));

        // The four queries must return lists of equal length, because the adapter and
        // insertAdsInMenu read them by a shared index.
        poems = baseHelper.getUsersPoems();
        pid = baseHelper.getUsersPoemsId();
        username = baseHelper.getUsersName();
        userlocation = baseHelper.getUsersLocation();

        if (!ConstantFile.INSTANCE.loadData(this)) {

            // Banner and native-banner ads go into the two placeholder frames in the layout.
            FrameLayout fl_adplaceholder = (FrameLayout) findViewById(R.id.layoutadd);
            FrameLayout fl_adBanner = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            ads_bannerAndNativeBanner = new Ads_BannerAndNativeBanner();
            ads_bannerAndNativeBanner.LoadNativeANDBannerAds(this, fl_adplaceholder, fl_adBanner);

        }


        msg_items = new ArrayList<>();

        for (int i = 0; i < poems.size(); i++) {
            Msg_Item msg_item = new Msg_Item(poems.get(i), 0);
            msg_items.add(msg_item);
        }
        // Builds the row list and ad rows, then binds the adapter through loadQuotes.
        insertAdsInMenuItems();

    }

    private void insertAdsInMenuItems() {
        // Fills the recycler items and computes the positions at which
        // native ads are placed.


        if (isFinishing()) {
            return;
        } else {
            int length = 0;
            int[] MORE_APPS = new int[0];

            // Clearing first keeps a rebuild from duplicating rows.
            if (mRecyclerViewItems.size() > 0) {
                mRecyclerViewItems.clear();
            }

            // With three or fewer poems no ads are placed: AD_NATIVE is empty, so the loop in
            // insertAdsInMenu has no rows to fill.
            if ((poems.size() <= 3)) {
                AD_NATIVE = new int[length];
                MORE_APPS = new int[length];
                for (int i = 0; i < poems.size(); i++) {
                    mRecyclerViewItems.add(i, "ListView Item ***5***#" + i);
                }
            } else {
                int va = 0;

                for (int i = 0; i < poems.size(); i++) {
                    mRecyclerViewItems.add(i, "ListView Item ***5***#" + i);
                    // va counts the multiples of 12 below the poem count, one extra ad row each.
                    // With 30 poems, i=12 and i=24 give va=2.
                    if (i != 0 && i % 12 == 0) {
                        va++;
                    }
                }


                Log.e(TAG, "*****VALUE--->" + va);
                Log.e(TAG, "*****VALUE--->" + poems.size());

                // The size of MORE_APPS follows from va and the poem count; the array is only
                // logged. With 30 poems, va=2 and at least 14 poems give length 2. With 13 poems,
                // va=1 gives 1.
                if (poems.size() >= 10 && va > 0) {
                    if (va > 2 && poems.size() >= 24) {
                        length = 3;
                    } else if (va > 1 && poems.size() >= 14) {
                        length = 2;
                    } else if (va == 1) {
                        length = 1;
                    }
                    MORE_APPS = new int[length];
                } else {
                    MORE_APPS = new int[length];
                }


                // One ad row at index 2, plus one at each multiple of 12. Trace for 30 poems: i=0
                // sets AD_NATIVE[0]=2 and MORE_APPS[0]=5; i=12 sets AD_NATIVE[1]=12 and
                // MORE_APPS[1]=17; i=24 sets AD_NATIVE[2]=24, with MORE_APPS already full. With 4
                // to 12 poems, AD_NATIVE is {2}.
                AD_NATIVE = new int[va + 1];
                int t = 0;
                for (int i = 0; i < poems.size(); i++) {
                    if (t == 0) {
                        AD_NATIVE[t] = 2;
                        if (t < MORE_APPS.length)
                            MORE_APPS[t] = i + 5;
                        Log.e(TAG, "**** value   " + i + "    " + AD_NATIVE[t] + "    " + t);
                        t++;

                    } else {
                        if (i % 12 == 0) {
                            if (t == 1 || t == 2) {
                                if (t < MORE_APPS.length)
                                    MORE_APPS[t] = i + 5;
                            }
                            AD_NATIVE[t] = i;
                            Log.e(TAG, "**** value   " + i + "    " + AD_NATIVE[t] + "    " + t);
                            t++;

                        }
                    }
                }
            }
            // Ad loading is asynchronous, so loadQuotes below normally binds the adapter before
            // any ad is inserted. insertAdsInMenu still checks for a null adapter.
            loadNativeAds();
            Log.e("AAAAAAA", "recycler size " + mRecyclerViewItems.size());
            Log.e("MORE_APPS length", "" + MORE_APPS.length);

            for (int i = 0; i < MORE_APPS.length; i++) {
                Log.e("MORE_APPS Position", "" + MORE_APPS[i]);
            }
            Log.e("? length", "" + AD_NATIVE.length);

            for (int i = 0; i < AD_NATIVE.length; i++) {
                Log.e("AD_NATIVE Position", "" + AD_NATIVE[i]);
            }
            Log.e("Display", " *************************No Native No More Apps*************************");

            for (int j = 0; j < mRecyclerViewItems.size(); j++) {
                Log.e("*********", "New**************");
                Log.e("mRecyclerViewItems Name", "" + mRecyclerViewItems.get(j));
            }

            loadQuotes();

        }

    }


    public void loadQuotes() {

        if (isFinishing()) {
            return;
        } else {

            // Rebuilds the placeholder rows when loadQuotes runs on an empty list.
            if (mRecyclerViewItems.size() == 0) {
                for (int i = 0; i < poems.size(); i++) {
                    mRecyclerViewItems.add(i, "ListView Item ***5***#" + i);
                }
            }

            numbers.removeAll(numbers);
            ran_img.removeAll(numbers);

            //getting random no from array
            do {
                // Copies every background into numbers and shuffles it. Because numbers starts
                // empty, the loop condition is met after one pass.
                for (int j = 0; j < UsersPoemsActivity.imgname.length; j++) {
                    numbers.add(j, UsersPoemsActivity.imgname[j]);
                }
                Collections.shuffle(numbers);
            } while (numbers.size() < UsersPoemsActivity.imgname.length);

            int m = 0;
            // Walks the shuffled pool to give each row a background. m wraps to 1 when it reaches
            // length-1. With 20 colors and 25 rows, m runs 0..18, then 1..6. Each add index is at
            // most the current size, so the inserts stay in bounds.
            while (ran_img.size() < pid.size()) {
                if (m >= UsersPoemsActivity.imgname.length - 1) {
                    m = 1;
                }

                int v = numbers.get(m);
                ran_img.add(m, v);
                m++;
            }
            // The adapter receives these same list instances, so the rows that insertAdsInMenu
            // adds later appear after notifyDataSetChanged.
            usersPoemsAdapter = new UsersPoemsAdapter(UsersPoemsActivity.this, screenWidth, poems, pid, username, userlocation, mRecyclerViewItems, msg_items, ran_img);
            recyclerView.setAdapter(usersPoemsAdapter);


        }


    }

    public void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this, Native_ad_id);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        mNativeAds.add(unifiedNativeAd);
                        // Each loaded ad is stored. Insertion runs only once the loader reports
                        // that nothing is pending, so all loaded ads are placed in one pass.
                        if (!adLoader.isLoading()) {

                            Log.e("messageLL", "The previous native ad failed to load. Attempting to load another.");

                            insertAdsInMenu();


                        }


                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.

                        Log.e("messageFF", "The previous native ad failed to load. Attempting to load another.");
                        // A failure also triggers insertion when loading ends, so ads that loaded
                        // before the failure are still shown. insertAdsInMenu returns at once if
                        // none loaded.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenu();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }


    private void insertAdsInMenu() {
        // With no loaded ads, the lists stay as they are.
        if (mNativeAds.size() <= 0) {
            return;
        }

        int offset = AD_NATIVE.length;

        int index = 0;
        // Each ad row takes the next loaded ad and wraps around. With rows {2,12,24} and two ads A
        // and B, the rows get A, B, A.
        for (int i = 0; i < offset; i++) {
            UnifiedNativeAd ad = mNativeAds.get(index);
            if (cntNativeAds == 0) {
                //first load
                mRecyclerViewItems.add(AD_NATIVE[i], ad);
                // Blank entries at the same index in every parallel list keep row i aligned across
                // poems, ids, names, locations, backgrounds and Msg_Items.
                poems.add(AD_NATIVE[i], "");
                pid.add(AD_NATIVE[i], 0);
                username.add(AD_NATIVE[i], "");
                userlocation.add(AD_NATIVE[i], " ");
                ran_img.add(AD_NATIVE[i], 0);
                Msg_Item msg_item = new Msg_Item("", 0);
                msg_items.add(AD_NATIVE[i], msg_item);

            } else {

                // Later runs only swap the ad object in rows that already exist, so no list grows.
                mRecyclerViewItems.set(AD_NATIVE[i], ad);

            }
            index = index + 1;
            if (index >= mNativeAds.size()) {
                index = 0;
            }
        }

        if (!nativeAdsDisplaying) {
            // Increments only on the first display, which switches later calls to the replace
            // branch.
            cntNativeAds = cntNativeAds + 1;
        }
        nativeAdsDisplaying = true;

        // Redraws the rows with the ads in place.
        if (usersPoemsAdapter != null)
            usersPoemsAdapter.notifyDataSetChanged();
    }

    public void showRateUsdialog() {
        // Marks firstvisit as used, so onBackPressed stops forcing the dialog through the
        // firstvisit check.
        if (sharedPreferences.getInt("firstvisit", 0) == 0) {
            int val = sharedPreferences.getInt("firstvisit", 0);
            editor.putInt("firstvisit", val + 1);
            editor.apply();
        }

        // Keeps a second copy of the dialog from stacking on one already shown.
        if (rateUsDialog != null && rateUsDialog.isShowing())
            return;

        View view = View.inflate(this, R.layout.rateusdialog, null);
        rateUsDialog = new Dialog(this);
        rateUsDialog.getWindow();
        rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateUsDialog.setContentView(view);
        // Not cancelable, so the user must pick a button. Both buttons finish the activity.
        rateUsDialog.setCancelable(false);
        TextView adsText = rateUsDialog.findViewById(R.id.displayads_text);
        adsText.setTextColor(Color.BLACK);
        Button btnlater = rateUsDialog.findViewById(R.id.btnlater);
        btnlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets "count" back to 1; onBackPressed compares this value with 12. commit writes
                // it synchronously before finish.
                editor.putInt("count", 1);
                editor.commit();
                rateUsDialog.cancel();
                Map<String, String> logs = new HashMap<>();
                logs.put("Rate", "Ask Later Clicked");
                Bundle bund = new Bundle();
                bund.putString("BtnClicked", "Ask_Later");
                MyApplication.eventAnalytics.trackEvent("New_Rate_Us", "rate", "Ask_Me_Later", false, false);
                finish();

            }
        });
        Button btnrateus = rateUsDialog.findViewById(R.id.btnrateus);
        btnrateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateUsDialog.cancel();
                editor.putInt("count", 1);
                editor.commit();
                // Opens MyApplication.appLink in whatever app handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse(MyApplication.appLink);
                Intent launch = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launch);
                Map<String, String> logs = new HashMap<>();
                logs.put("Rate", "Yes I will Clicked");
                MyApplication.eventAnalytics.trackEvent("New_Rate_Us", "rate", "Yes_I_will", false, false);
                Bundle bund = new Bundle();
                bund.putString("BtnClicked", "Yes_I_will");
                finish();

            }
        });

        btnlater.setTypeface(mediumTypeface);
        btnrateus.setTypeface(mediumTypeface);

        // Skips showing a window for an activity that is already finishing.
        if (!this.isFinishing())
            rateUsDialog.show();

        // Text sizes follow the screen size class: 32/30 on extra-large, 28/26 on large, 20/18
        // otherwise. setTextSize with a bare float uses sp.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            adsText.setTypeface(mediumTypeface);
            adsText.setTextSize(32);
            btnlater.setTextSize(30);
            btnrateus.setTextSize(30);

        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            adsText.setTypeface(mediumTypeface);
            adsText.setTextSize(28);
            btnlater.setTextSize(26);
            btnrateus.setTextSize(26);

        } else {
            adsText.setTypeface(mediumTypeface);
            adsText.setTextSize(20);
            btnlater.setTextSize(18);
            btnrateus.setTextSize(18);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        SharedPreferences sprefs = newBase.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // The language comes from a separate preferences file, "MyPref", and defaults to "en". The
        // base context is wrapped before the activity uses any resources.
        String languagetoload = sprefs.getString("languagetoload", "en");//en is the default value if there is no value for the key languagetoload
        super.attachBaseContext(Utils.newchangeLang(newBase, languagetoload));

    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        Context context = getApplicationContext();
        // Discards the incoming override and applies the application context's configuration
        // instead.
        super.applyOverrideConfiguration(context.getResources().getConfiguration());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so the rating logic runs on it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.favmenu) {
            System.gc();
            Intent intent = new Intent(UsersPoemsActivity.this, FavoriteActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    void RateAndReview1(final Context context) {
        // Only fetches the review info; the result is stored in reviewInfo for RateAndReview.
        // onCreate passes the application context.
        manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                    Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                } else {
                    // There was some problem, log or handle the error code.
                    Log.e("inapp reivew", "In-app REVIEW ERROR or FAILED or LIMIT COMPLETED");
                }
            }

        });
    }

    public void RateAndReview() {

        // Resets the opening counter. The next onCreate raises it to 2, and the condition holds
        // again when it reaches 7, so the prompt returns every sixth opening after a back exit.
        if (sharedPreferences.getInt("inappreview", 0) > 6) {
            editor.putInt("inappreview", 1).apply();
        }

        try {
            // Falls back to the custom dialog when the review info was never fetched, is still
            // pending, or failed.
            if (manager != null && reviewInfo != null) {
                Task<Void> flow = manager.launchReviewFlow(UsersPoemsActivity.this, reviewInfo);
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                        // Finishes when the flow completes, whether or not a review was shown.
                        // This path does not call super.onBackPressed.
                        finish();
                    }
                });
            } else {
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

        // Same condition as in onCreate, so a review is attempted on the openings where info was
        // requested.
        if ((sharedPreferences.getInt("inappreview", 0) > 6) || sharedPreferences.getInt("inappreview", 0) == 1) {
            RateAndReview();
        } else {
            // Otherwise the custom dialog is shown when "count" is above 12, or while firstvisit
            // is still 0. "count" is reset to 0 first.
            if (sharedPreferences.getInt("count", 0) > 12 || sharedPreferences.getInt("firstvisit", 0) == 0) {
                editor.putInt("count", 0);
                editor.commit();
                showRateUsdialog();
            } else {

                // Otherwise an interstitial may show before the normal back navigation.
                if (!ConstantFile.INSTANCE.loadData(this)) {
                    if (SplashActivity.adsInterstitial != null)
                        SplashActivity.adsInterstitial.displayInterstitial(this);
                }

                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A Flurry session is opened here and closed in onStop, bracketing the visible lifetime.
        new FlurryAgent.Builder()
                .build(this, MyApplication.Flurry_APIKEY);
        FlurryAgent.onStartSession(this);

    }

    @Override
    protected void onStop() {

        FlurryAgent.onEndSession(this);
        super.onStop();

    }

    @Override
    public void onResume() {

        super.onResume();
        // Ad views resume only under the same ConstantFile check that created them.
        if (!ConstantFile.INSTANCE.loadData(this)) {
            if (ads_bannerAndNativeBanner != null) {
                ads_bannerAndNativeBanner.adsOnResume();
            }
            if (SplashActivity.adsInterstitial != null) {
                SplashActivity.adsInterstitial.adsOnResume(this);
            }
        }
    }

    @Override
    public void onPause() {

        // Ads are paused before super.onPause.
        if (!ConstantFile.INSTANCE.loadData(this)) {
            if (ads_bannerAndNativeBanner != null) {
                ads_bannerAndNativeBanner.adsOnPause();
            }
            if (SplashActivity.adsInterstitial != null) {
                SplashActivity.adsInterstitial.adsOnPause(this);
            }
        }

        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Releases the banner ads, if they were created, before the activity is destroyed.
        if (!ConstantFile.INSTANCE.loadData(this)) {
            if (ads_bannerAndNativeBanner != null) {
                ads_bannerAndNativeBanner.adsOnDestroy();
            }
        }
        super.onDestroy();
    }
}
