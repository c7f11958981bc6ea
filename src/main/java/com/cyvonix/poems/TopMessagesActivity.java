/*
 * Shows the messages of one category in a RecyclerView, puts AdMob native ads at set row
 * positions, and runs the rating prompts and the purchase that removes ads. onCreate reads the
 * category from the intent extras and fills parallel lists from DataBaseHelper.
 * insertAdsInMenuItems then picks the ad row indices and calls loadQuotes, which attaches
 * TopMessagesAdapter. When the native ads arrive, insertAdsInMenu splices them and blank
 * placeholder rows into the same lists the adapter holds. Two SharedPreferences counters
 * ("inappreview", and "count"/"firstvisit") decide whether Back opens the Play in-app review, the
 * custom rate dialog or an interstitial. Ad loading and ad lifecycle calls are skipped whenever
 * ConstantFile.INSTANCE.loadData returns true.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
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

/**
 * Registered as the Play Billing purchase listener in ipapopup, so onPurchasesUpdated receives the
 * result of the flow started from the remove-ads dialog.
 */
public class TopMessagesActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private final String TAG = "TopMessagesActivity";

    private SharedPreferences sharedPreferences1;
    private SharedPreferences.Editor editor1;
    /**
     * Static, so it keeps the last opened category name after this instance is gone; onDestroy
     * reports it as the analytics label.
     */
    protected static String catname;
    private int catid;
    private ArrayList<String> msg;
    /**
     * mid holds message ids and f holds favourite flags. Both run parallel to msg, img and
     * pageurl, so index i in each list describes the same row.
     */
    private ArrayList<Integer> mid, f;
    private ArrayList<String> img;
    private ArrayList<String> pageurl;
    private TextView textView;
    private Typeface face, face3;
    /**
     * Static array of background resource ids: drawables normally, colour resources when
     * solidColorBg is set. loadQuotes shuffles it into ran_img.
     */
    public static int[] imgname;
    protected static DataBaseHelper baseHelper;

    Context context;
    Dialog dialog;
    public Boolean solidColorBg;
    private int sh, sw;
    private RecyclerView recyclerView;
    private TopMessagesAdapter topMessagesAdapter;

    //AdMob Native Ads
    private final List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Filled one ad at a time by the AdLoader callback; insertAdsInMenu reads it round-robin.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    private static final String Native_ad_id = MyApplication.AD_UNIT_ID_NATIVE;
    /**
     * Passed to AdLoader.loadAds as the number of native ads to request in one batch.
     */
    public static final int NUMBER_OF_ADS = 5;
    static AdLoader adLoader;
    /**
     * Together with cntNativeAds, lets only the first ad batch insert new rows; later calls only
     * swap the ads in place.
     */
    private boolean nativeAdsDisplaying = false;
    private int cntNativeAds = 0;
    /**
     * Final list indices of the native ad rows, in ascending order, computed in
     * insertAdsInMenuItems.
     */
    private  int[] AD_NATIVE;
    /**
     * Row indices computed next to AD_NATIVE by the same loop. It is never null, because onCreate
     * sets it to an empty array before insertAdsInMenuItems runs.
     */
    private  int[] MORE_APPS;
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner1;
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;
    private Dialog dialogD;
    private List<Msg_Item> msg_items;
    private boolean facebookNativeads = true;
    /**
     * Static flag read at the end of onCreate: when true the remove-ads popup opens once and the
     * flag goes back to false.
     */
    static Boolean rewarded_popup = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    ArrayList<Integer> numbers = new ArrayList<Integer>();
    ArrayList<Integer> ran_img = new ArrayList<Integer>();
    /**
     * Set in onCreate and onDestroy to measure how long the category stayed open.
     */
    private long openTimeInMillis, closeTimeInMillis;
    ///////////////////////////////////////transliteration

    LinearLayout maincontainer;
    /**
     * Locale string of the current configuration; compared with "en" together with
     * SplashActivity.Value to choose the white layout and the alternate ad containers.
     */
    String trans = "";

    //    In-app Purchases Remove Ads
    private BillingClient billingClient;
    Activity activity;
    /**
     * The single in-app product queried, bought and matched in ipapopup and getPurchaseDetails.
     */
    private final List<String> skuList = Collections.singletonList("com.tz.poems.for.all.occasions.ad.free");

    //----------------------------------In-App Review----------------------------------------------------------
    ReviewManager manager;
    /**
     * Filled asynchronously by RateAndReview1; RateAndReview only launches the Play review flow
     * when it is non-null.
     */
    ReviewInfo reviewInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second1);


        // Start time for the session-length bucket computed in onDestroy.
        openTimeInMillis = System.currentTimeMillis();
        activity = this;

        SharedPreferences preferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        solidColorBg = preferences.getBoolean("1234567", false);
        //////////////////////////////////Transliteration
        maincontainer = findViewById(R.id.main_container);
        Configuration config = getResources().getConfiguration();
        trans = String.valueOf(config.locale);
        // This condition appears again for the ad containers and in onResume, onPause and
        // onDestroy. All of these must agree, because each picks which Ads_BannerAndNativeBanner
        // field is used.
        if (SplashActivity.Value && trans.equals("en")) {
            maincontainer.setBackgroundColor(Color.WHITE);
        }

        // The two arrays differ in length (28 drawables versus 20 colours), and loadQuotes cycles
        // through whichever one is chosen.
        if (!solidColorBg) {
            imgname = new int[]{
                    R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7
                    , R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14
                    , R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.bg20, R.drawable.bg21
                    , R.drawable.bg22, R.drawable.bg23, R.drawable.bg24, R.drawable.bg25, R.drawable.bg26, R.drawable.bg27, R.drawable.bg28
            };
        } else if (solidColorBg) {
            imgname = new int[]{
                    R.color.clr1, R.color.clr2, R.color.clr3, R.color.clr4, R.color.clr5, R.color.clr6, R.color.clr7
                    , R.color.clr8, R.color.clr9, R.color.clr10, R.color.clr11, R.color.clr12, R.color.clr13, R.color.clr14
                    , R.color.clr15, R.color.clr16, R.color.clr17, R.color.clr18, R.color.clr19, R.color.clr20
            };
            maincontainer.setBackgroundColor(Color.WHITE);
        }
        //////////////////////////////////Transliteration

        if (!ConstantFile.INSTANCE.loadData(this)) {
            // Mobile Ads SDK is initialised only when ads are enabled; the completion callback is
            // intentionally empty.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }

        SharedPreferences prefs = getSharedPreferences("MyPref12", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Boolean tutorial = prefs.getBoolean("tutorial", false);
        // First-run tutorial: the flag in "MyPref12" is written with commit, which is synchronous,
        // so the dialog appears only once per install.
        if (!tutorial) {
            tutorial(this);
            editor.putBoolean("tutorial", true);
            editor.commit();
        }


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // in-app review counter
        sharedPreferences1 = getSharedPreferences("MYPREFERENCE", MODE_PRIVATE);
        editor1 = sharedPreferences1.edit();
        // Counts every opening of this screen. For example, a stored 6 becomes 7 here, which
        // passes the check below and pre-fetches ReviewInfo.
        editor1.putInt("inappreview", sharedPreferences1.getInt("inappreview", 0) + 1).apply();

        // Pre-fetches review info on the first opening (counter 1) and from the seventh on.
        // onBackPressed uses the same test to decide whether to call RateAndReview.
        if ((sharedPreferences1.getInt("inappreview", 0) > 6) || (sharedPreferences1.getInt("inappreview", 0) == 1)) {
            RateAndReview1(getApplicationContext());
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        sw = metrics.widthPixels;
        sh = metrics.heightPixels;

        // Empty default; insertAdsInMenuItems keeps this value when 10 or 11 messages give no
        // match in its size branches.
        MORE_APPS = new int [0];

        Bundle extra = getIntent().getExtras();
        // The launching intent must carry extras: "cat" is the title and "pos" is the category id
        // for every database query.
        catname = extra.getString("cat");
        catid = extra.getInt("pos");
        recyclerView = findViewById(R.id.recyclerView);
        mRecyclerViewItems.clear();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(catname);

        msg = new ArrayList<>();
        mid = new ArrayList<>();
        f = new ArrayList<>();
        img = new ArrayList<>();
        pageurl = new ArrayList<>();

        // The helper is built with the locale string, and it is static, so other classes can reach
        // the last one built.
        baseHelper = new DataBaseHelper(getApplicationContext(), getResources().getString(R.string.database_name), trans);

        // Any exception from createDataBase is swallowed, and the queries below still run against
        // whatever database exists.
        try {
            baseHelper.createDataBase();
        } catch (Exception ignored) {
        }

        face = Typeface.createFromAsset(getAssets(), "fonts/roboto_thin.ttf");
        face3 = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");

        textView = findViewById(R.id.heading);
        textView.setText("");
        textView.setText(catname);

        // Five parallel per-message lists for the same category id. They must have equal lengths,
        // because rows are read by index across all of them.
        pageurl = baseHelper.getTopMessagesUrl(catid);
        msg = baseHelper.getTopMessages(catid);
        mid = baseHelper.getTopMessagesId(catid);
        f = baseHelper.getTopFavMessages(catid);
        img = baseHelper.getTopMessagesImage(catid);

        // The English/Value layout uses the containers layoutadd1/fl_adplaceholder1; every other
        // case uses layoutadd/fl_adplaceholder.
        if (SplashActivity.Value && trans.equals("en")) {
            if (!ConstantFile.INSTANCE.loadData(this)) {
                FrameLayout banner_add1 = findViewById(R.id.layoutadd1);
                FrameLayout fl_ad_place_holder1 = findViewById(R.id.fl_adplaceholder1);
                ads_bannerAndNativeBanner1 = new Ads_BannerAndNativeBanner();
                ads_bannerAndNativeBanner1.LoadNativeANDBannerAds(this, banner_add1, fl_ad_place_holder1);
            }
        }else {
            if (!ConstantFile.INSTANCE.loadData(this)) {
                FrameLayout banner_add = findViewById(R.id.layoutadd);
                FrameLayout fl_ad_place_holder = findViewById(R.id.fl_adplaceholder);
                ads_bannerAndNativeBanner = new Ads_BannerAndNativeBanner();
                ads_bannerAndNativeBanner.LoadNativeANDBannerAds(this, banner_add, fl_ad_place_holder);
            }
        }

        msg_items = new ArrayList<>();

        // Each Msg_Item pairs a message with its favourite flag at the same index, so f must have
        // at least as many entries as msg.
        for (int i = 0; i < msg.size(); i++) {

            Msg_Item message = new Msg_Item(msg.get(i), f.get(i));
            Log.e("Fav_List", f.get(i) + "");
            msg_items.add(message);
        }
        // This must run after msg, mid and the other lists are filled, because it sizes the ad
        // positions from msg and ends by building the adapter.
        insertAdsInMenuItems();
        if (rewarded_popup) {
            ipapopup();
            rewarded_popup = false;
        }
    }

    public void tutorial(Context context) {
        // Returns early so that repeated calls never stack a second tutorial dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        View dialogView = View.inflate(context, R.layout.bg_tutorial, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(getWindow().FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(dialogView);
        // Not cancelable, so the cancel button is the only way to close the dialog.
        dialog.setCancelable(false);

        Button btnCancel = dialogView.findViewById(R.id.cancel_btn);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Rebuilds mRecyclerViewItems with one placeholder string per message, then computes where
     * native ads go. With more than three messages, the first ad goes at index 2 and one more goes
     * at every multiple of 12. For example, 30 messages give v = 2 and AD_NATIVE {2, 12, 24},
     * while MORE_APPS becomes {5, 17}.
     */
    private void insertAdsInMenuItems() {
        if (isFinishing()) {
            return;
        }

        if (mRecyclerViewItems.size() > 0) {
            mRecyclerViewItems.clear();
        }

        // Three or fewer messages get no ad rows and no MORE_APPS rows.
        if (msg.size() <= 3) {

            AD_NATIVE = new int [0];
            MORE_APPS = new int [0];
            for (int i = 0; i < msg.size(); i++) {
                mRecyclerViewItems.add(i, "ListView Item ***5***#" + i);
            }

        } else {

            int v = 0;
            for (int i = 0; i < msg.size(); i++) {
                mRecyclerViewItems.add(i, "ListView Item ***5***#" + i);
                // v counts the multiples of 12 below msg.size(): 13 messages give v = 1 and 25
                // give v = 2. AD_NATIVE below gets v + 1 slots.
                if (i != 0 && i % 12 == 0) {
                    v++;
                }
            }
            Log.e(TAG, "*****VALUE--->" + v);
            Log.e(TAG, "*****VALUE--->" + msg.size());

            // Picks how many MORE_APPS slots there are. v > 2 needs at least 37 messages; 14 to 36
            // messages give 2 when v is 2; exactly one multiple gives 1. For example, 13 messages
            // give one slot holding 5.
            if (msg.size() >= 10) {
                if (v > 2 && msg.size() >= 24) {
                    MORE_APPS = new int[3];
                } else if (v > 1 && msg.size() >= 14) {
                    MORE_APPS = new int[2];
                } else if (v == 1) {
                    MORE_APPS = new int[v];
                }
            } else {
                MORE_APPS = new int[0];
            }

            AD_NATIVE = new int[v + 1];
            int o = 0;
            // Visits the same multiples of 12 as the loop above, so o ends at exactly v + 1 and
            // never overruns AD_NATIVE. Slot 0 is fixed at row 2, and each later slot is the
            // multiple i itself.
            for (int i = 0; i < msg.size(); i++) {
                if (o == 0) {
                    AD_NATIVE[o] = 2;
                    if (o < MORE_APPS.length) {
                        MORE_APPS[o] = 5;
                    }
                    Log.e(TAG, "**** value   " + i + "    " + AD_NATIVE[o] + "    " + o);
                    o++;
                } else {
                    if (i % 12 == 0) {
                        // Only the second and third MORE_APPS slots are written here, each at i +
                        // 5 (12 gives 17), and only when the array is long enough.
                        if (o == 1 || o == 2) {
                            if (o < MORE_APPS.length) {
                                MORE_APPS[o] = i + 5;
                            }
                        }
                        AD_NATIVE[o] = i;
                        Log.e(TAG, "**** value   " + i + "    " + AD_NATIVE[o] + "    " + o);
                        o++;
                    }
                }
            }
        }

        // The ad request is asynchronous; insertAdsInMenu splices the results in after loadQuotes
        // has already built the adapter, then notifies it.
        if (!ConstantFile.INSTANCE.loadData(this)) {
            loadNativeAds();
        }
        Log.e("AAAAAAA", "recycler size " + mRecyclerViewItems.size());
        Log.e("MORE_APPS length", MORE_APPS.length + "");
        for (int i = 0; i < MORE_APPS.length; i++) {
            Log.e("MORE_APPS Position", MORE_APPS[i] + "");
        }
        Log.e("? length", AD_NATIVE.length + "");
        for (int j = 0; j < AD_NATIVE.length; j++) {
            Log.e("AD_NATIVE Position", AD_NATIVE[j] + "");
        }
        Log.e("Display", " *************************No Native No More Apps*************************");
        for (int i = 0; i < mRecyclerViewItems.size(); i++) {
            Log.e("*********", "New**************");
            Log.e("mRecyclerViewItems Name", mRecyclerViewItems.get(i) + "");
        }
        loadQuotes();
    }

    /**
     * Assigns a background id to each message by cycling through a shuffled copy of imgname, then
     * creates the adapter over all the shared lists. The adapter receives the lists themselves, so
     * later insertions by insertAdsInMenu become visible after notifyDataSetChanged.
     */
    public void loadQuotes() {
        if (isFinishing()) {
            return;
        }
        // Fallback for when insertAdsInMenuItems added no placeholders, so the adapter always has
        // one item per message.
        if (mRecyclerViewItems.size() == 0) {
            for (int i = 0; i < msg.size(); i++) {
                mRecyclerViewItems.add(i, "ListView Item ***5***#" + i);
            }
        }

        numbers.removeAll(numbers);
        ran_img.removeAll(numbers);

        // One pass adds every id from imgname and shuffles them; starting from an empty list, the
        // size check then ends the loop after that pass.
        do {
            for (int i = 0; i < imgname.length; i++) {
                numbers.add(i, imgname[i]);

            }
            Collections.shuffle(numbers);
        } while (numbers.size() < imgname.length);
        int imageIndex = 0;
        // Fills one background per message id. The index runs 0, 1, … up to imgname.length - 2 and
        // then restarts at 1, so with 20 colours the ids repeat from shuffled position 1 after
        // position 18.
        while (ran_img.size() < mid.size()) {
            if (imageIndex >= imgname.length - 1){
                imageIndex = 1;
            }
            int num = numbers.get(imageIndex);
            ran_img.add(imageIndex, num);
            imageIndex++;
        }
        topMessagesAdapter = new TopMessagesAdapter(this, sh, sw, msg, mid, f, img, pageurl, mRecyclerViewItems, msg_items, ran_img);
        recyclerView.setAdapter(topMessagesAdapter);

    }

    //AdMob Native Ads
    public void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, Native_ad_id);
        // The adLoader field is static and is read back inside the callbacks to check whether the
        // whole batch has finished.
        adLoader = builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        mNativeAds.add(nativeAd);
                        // isLoading is false only once the last ad of the batch has been handled,
                        // so insertAdsInMenu runs once per batch, with every ad collected so far.
                        if (!adLoader.isLoading()) {
                            Log.e("messageLL", "The previous native ad failed to load. Attempting to load another.");
                            insertAdsInMenu();
                        }
                    }
                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("messageFF", "The previous native ad failed to load. Attempting to load another.");
                // A failed request still ends the batch, so the ads that did load are inserted
                // here.
                if (!adLoader.isLoading()) {
                    insertAdsInMenu();
                }
            }
        }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    /**
     * Places the loaded ads at the AD_NATIVE indices, reusing ads round-robin. For example, 3
     * positions and 2 ads get ad 0, ad 1, ad 0. Returns with no change when no ad loaded.
     */
    private void insertAdsInMenu() {
        if (mNativeAds.size() <= 0) {
            return;
        }

        int offset = 0;
        for (int i = 0; i < AD_NATIVE.length; i++) {
            NativeAd ad = mNativeAds.get(offset);
            // First batch: the ad is inserted into the item list along with blank entries in msg,
            // mid, f, img, msg_items and ran_img at the same index, so every list keeps row
            // alignment. Positions are ascending, so each insert shifts only the rows after it,
            // and AD_NATIVE values end up as final indices.
            if (cntNativeAds == 0) {
                mRecyclerViewItems.add(AD_NATIVE[i], ad);
                msg.add(AD_NATIVE[i],"");
                mid.add(AD_NATIVE[i],0);
                f.add(AD_NATIVE[i],0);
                img.add(AD_NATIVE[i]," ");
                Msg_Item message = new Msg_Item("", 0);
                msg_items.add(AD_NATIVE[i], message);
                ran_img.add(AD_NATIVE[i], 0);
            } else {
                // Later batches replace the ads already in those rows instead of adding rows
                // again.
                mRecyclerViewItems.set(AD_NATIVE[i], ad);
            }
            offset++;
            if (offset >= mNativeAds.size()) {
                offset = 0;
            }
        }
        // cntNativeAds moves past zero only once, which switches every later call to the replace
        // branch.
        if (!nativeAdsDisplaying) {
            cntNativeAds++;
        }
        nativeAdsDisplaying = true;
        if (topMessagesAdapter != null) {
            topMessagesAdapter.notifyDataSetChanged();
        }
    }

    //Code for showing Rate Us dialog
    public void showRateUsdialog() {
        // Marks the first time the dialog is shown, so the firstvisit == 0 test in onBackPressed
        // holds only until this dialog appears once.
        if (sharedPreferences1.getInt("firstvisit", 0) == 0) {
            int count = sharedPreferences1.getInt("firstvisit", 0);
            editor1.putInt("firstvisit", (count + 1));
            editor1.commit();
        }

        // Keeps one dialog on screen; dialogD is shared with ipapopup, so either dialog blocks the
        // other.
        if (dialogD != null && dialogD.isShowing()) {
            return;
        }

        View dialogView = View.inflate(this, R.layout.rateusdialog, null);
        dialogD = new Dialog(this);
        dialogD.getWindow();
        dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogD.setContentView(dialogView);
        dialogD.setCancelable(false);

        TextView text15 = dialogD.findViewById(R.id.displayads_text);
        text15.setTextColor(Color.BLACK);

        Button dnotnow = dialogD.findViewById(R.id.btnlater);
        dnotnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both buttons set count to 1 and finish the activity; "Rate" also opens
                // MyApplication.appLink with ACTION_VIEW.
                editor1.putInt("count", 1);
                editor1.commit();
                dialogD.cancel();

                Map<String, String> _about_Observer = new HashMap<>();
                _about_Observer.put("Rate", "Ask Later Clicked");
                MyApplication.eventAnalytics.trackEvent("New_Rate_Us", "rate", "Ask_Me_Later", false, false);

                Bundle bundle = new Bundle();
                bundle.putString("BtnClicked", "Ask_Later");
                finish();
            }
        });

        Button dsubmit = dialogD.findViewById(R.id.btnrateus);
        dsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogD.cancel();
                editor1.putInt("count", 1);
                editor1.commit();
                Uri uri = Uri.parse(MyApplication.appLink);
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoMarket);

                Map<String, String> _about_Observer = new HashMap<>();
                _about_Observer.put("Rate", "Yes I will Clicked");
                MyApplication.eventAnalytics.trackEvent("New_Rate_Us", "rate", "Yes_I_will", false, false);

                Bundle bundle = new Bundle();
                bundle.putString("BtnClicked", "Yes_I_will");
                finish();
            }
        });
        dnotnow.setTypeface(face3);
        dsubmit.setTypeface(face3);
        // Skips show when the activity is finishing; the text sizes below are still set on the
        // dialog views.
        if (!isFinishing()) {
            dialogD.show();
        }

        // Text sizes in sp by screen size bucket: 32/30 on xlarge, 28/26 on large, 20/18
        // otherwise.
        int screen = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screen) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                text15.setTypeface(face3);
                text15.setTextSize(32);
                dnotnow.setTextSize(30);
                dsubmit.setTextSize(30);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                text15.setTypeface(face3);
                text15.setTextSize(28);
                dnotnow.setTextSize(26);
                dsubmit.setTextSize(26);
                break;
            default:
                text15.setTypeface(face3);
                text15.setTextSize(20);
                dnotnow.setTextSize(18);
                dsubmit.setTextSize(18);
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Reads the chosen language ("en" by default) from "MyPref" and wraps the base context
        // through Utils.newchangeLang before the activity uses any resources.
        SharedPreferences pref = base.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        String language = pref.getString("languagetoload", "en");
        super.attachBaseContext(Utils.newchangeLang(base, language));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Ignores the configuration it is passed and applies the application context's
        // configuration instead.
        super.applyOverrideConfiguration(getApplicationContext().getResources().getConfiguration());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == android.R.id.home) {
            // The Up button follows the same rate, review and interstitial logic as the hardware
            // Back key.
            onBackPressed();
        } else if (item.getItemId() == R.id.favmenu) {
            System.gc();
            startActivity(new Intent(this, FavoriteActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks Play for ReviewInfo asynchronously and keeps it only on success. RateAndReview can run
     * before this finishes, and in that case it falls back to showRateUsdialog.
     */
    void RateAndReview1(Context context) {
        manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                    Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                } else {
                    Log.e("inapp reivew", "In-app REVIEW ERROR or FAILED or LIMIT COMPLETED");
                }
            }
        });
    }

    public void RateAndReview() {
        // Resets the counter to 1 once it passed 6. The next opening makes it 2, so the prompt
        // returns after five more openings.
        if ((sharedPreferences1.getInt("inappreview", 0) > 6)) {

            editor1.putInt("inappreview", 1).apply();
        }

        try {
            // Launches the Play review sheet when ReviewInfo is ready and finishes the activity
            // when the flow completes, whatever the result; otherwise it shows the custom dialog.
            if (manager != null && reviewInfo != null) {
                Task<Void> flow = manager.launchReviewFlow(TopMessagesActivity.this, reviewInfo);
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override

                    public void onComplete(Task<Void> task) {
                        Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                        finish();
                    }
                });
            } else {
                showRateUsdialog();
                Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL NULL");
            }
        } catch (Exception ex) {
            Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL ERROR");
            showRateUsdialog();
        }
    }

    @Override
    public void onBackPressed() {
        // First priority is the in-app review window (counter 1 or above 6). Next comes the custom
        // rate dialog, when count is above 12 or no dialog has been seen yet. Otherwise an
        // interstitial may show before the normal back navigation.
        if ((sharedPreferences1.getInt("inappreview", 0) > 6) || (
                sharedPreferences1.getInt("inappreview", 0) == 1)) {
            RateAndReview();
        } else {
            int count = sharedPreferences1.getInt("count", 0);
            // Resets count to 0 before showing the dialog, and both dialog buttons later set it to
            // 1.
            if (count > 12 || sharedPreferences1.getInt("firstvisit", 0) == 0) {
                editor1.putInt("count", 0);
                editor1.commit();
                showRateUsdialog();
            } else {
                // The interstitial only shows when ads are enabled and SplashActivity has created
                // one.
                if (!ConstantFile.INSTANCE.loadData(this))
                    if (SplashActivity.adsInterstitial != null) {
                        SplashActivity.adsInterstitial.displayInterstitial(this);
                    }
                super.onBackPressed();
            }
        }
    }

    //////////////Flurry/////////////////////////////
    @Override
    protected void onStart() {
        super.onStart();

        // Builds the Flurry agent with the application key on every start before opening the
        // session; onStop closes it.
        new FlurryAgent.Builder()
                .build(this, MyApplication.Flurry_APIKEY);
        FlurryAgent.onStartSession(this);

    }

    @Override
    protected void onStop() {

        FlurryAgent.onEndSession(this);
        super.onStop();

    }

    //Ad lifecycle methods
    @Override
    public void onResume() {
        super.onResume();
            // Forwards the lifecycle to the same banner holder that onCreate created under the
            // same condition; the other field stays null.
            if (!ConstantFile.INSTANCE.loadData(this)){
                if (SplashActivity.Value && trans.equals("en")) {
                    ads_bannerAndNativeBanner1.adsOnResume();
                }else {
                    ads_bannerAndNativeBanner.adsOnResume();
                }
                if (SplashActivity.adsInterstitial != null) {
                    SplashActivity.adsInterstitial.adsOnResume(this);
                }
            }
    }

    @Override
    public void onPause() {
            // Pauses ads before super.onPause, mirroring the order used in onResume.
            if (!ConstantFile.INSTANCE.loadData(this)){
                if (SplashActivity.Value && trans.equals("en")) {
                    ads_bannerAndNativeBanner1.adsOnPause();
                }else {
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
            if (!ConstantFile.INSTANCE.loadData(this)){
                if (SplashActivity.Value && trans.equals("en")) {
                    ads_bannerAndNativeBanner1.adsOnDestroy();
                }else {
                    ads_bannerAndNativeBanner.adsOnDestroy();
                }
            }

        closeTimeInMillis = System.currentTimeMillis();
        // Turns the open time into whole seconds. For example, a 95,000 ms session gives 1 minute
        // and 35 seconds, 95 in total, and the bucket "91_to_120seconds". Math.abs is needed
        // because open minus close is negative.
        long seconds                = Math.abs((int) ((openTimeInMillis - closeTimeInMillis) / 1000) % 60);
        long minutes                = Math.abs((openTimeInMillis - closeTimeInMillis) / 1000 / 60);
        long secondsConvertedinMin  = minutes * 60; // Converted Minutes into Seconds
        long TotalSeconds           = secondsConvertedinMin + seconds;
        String name = "";


        // Each bound is inclusive, so exactly 15 seconds falls in "0_to_15seconds" and 121 in
        // "above_120seconds".
        if (TotalSeconds <= 15) {
            name = "0_to_15seconds";
        } else if (TotalSeconds <= 30) {
            name = "16_to_30seconds";
        } else if (TotalSeconds <= 60) {
            name = "31_to_60seconds";
        } else if (TotalSeconds <= 90) {
            name = "61_to_90seconds";
        } else if (TotalSeconds <= 120) {
            name = "91_to_120seconds";
        } else {
            name = "above_120seconds";
        }

        // Reported once per screen close, with the static catname as the label.
        MyApplication.eventAnalytics.trackEvent("Sesssion_Per_Subcategory", name, catname, false, false);
        Log.i("MyTime", TotalSeconds + "---"  + name + "---" + catname);
        super.onDestroy();
    }

    /**
     * Shows the remove-ads dialog. With a network, it connects Play Billing, looks up the product
     * and wires the button to launch the purchase, then checks purchase history for an earlier
     * purchase. Without a network, only a toast appears, and the button stays without a listener.
     */
    public void ipapopup() {
        if (dialogD != null && dialogD.isShowing()) {
            return;
        }

        View dialogView = View.inflate(this, R.layout.ipadialog, null);
        dialogD = new Dialog(this);
        dialogD.requestWindowFeature(getWindow().FEATURE_NO_TITLE);

        dialogD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogD.setContentView(dialogView);
        dialogD.setCancelable(false);

        final Button remove = dialogView.findViewById(R.id.ipabtn);
        TextView text15 = dialogView.findViewById(R.id.text15);
        final ImageView cancelImage = dialogView.findViewById(R.id.cancel_button);

        if (MyApplication.isNetworkAvailable(this)) {

            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
            // Everything after the connection runs in callbacks, so the dialog is already visible
            // before the button gets its click action.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (billingClient.isReady()) {
                            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                                    .setSkusList(skuList)
                                    .setType(BillingClient.SkuType.INAPP)
                                    .build();

                            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                    // The purchase button is wired only when the query succeeds
                                    // and returns the expected product id.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                                        for (SkuDetails details : list) {
                                            if ("com.tz.poems.for.all.occasions.ad.free".equals(details.getSku())) {
                                                remove.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        MyApplication.eventAnalytics.trackEvent("Remove_Ads_Dialog", "random", "removead", true, true);
                                                        BillingFlowParams sku = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(details)
                                                                .build();
                                                        Log.e("RemoveAdsActivity", "loadAllSKUs: billing client launch");
                                                        billingClient.launchBillingFlow(activity, sku);
                                                    }
                                                });
                                            }
                                        }

                                        // Looks for an earlier purchase every time the product
                                        // lookup succeeds, so a reinstall can restore the flag
                                        // without buying again.
                                        getPurchaseDetails();
                                    }
                                }
                            });

                        } else {
                            System.out.println("Billing Client not ready");
                        }
                    }
                }

                //This method will always call when the billing client is disconnected due to any reason.
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.checkinternet), Toast.LENGTH_LONG).show();
        }

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
                MyApplication.eventAnalytics.trackEvent("Remove_Ads_Dialog", "random", "cancel", true, true);
            }
        });

        dialogD.show();
    }

    //--------------------For Purchased Status Code----------------------------------------------------------------------
    private void getPurchaseDetails() {
        // Any history record holding the product id sets the removeads flag, whatever that
        // purchase's current state.
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (PurchaseHistoryRecord purchase : list) {
                        String[] arr = purchase.getSkus().toArray(new String[0]);
                        for (String sku : arr) {
                            if ("com.tz.poems.for.all.occasions.ad.free".equals(sku)) {
                                saveData(getApplicationContext());
                            }
                        }
                    }
                }
            }
        });
    }

    private void saveData(Context context) {
        // Stores the flag in preferences named after the package, apart from the other preference
        // files this class uses.
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("removeads", true);
        editor.apply();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only PURCHASED entries count. An acknowledged one sets the flag at once; an
                // unacknowledged one sets it only after acknowledgePurchase succeeds.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (purchase.isAcknowledged()) {
                        saveData(this);
                    } else {
                        acknowledgePurchase(purchase.getPurchaseToken());
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            saveData(this);
        } else {
            // Every response other than OK with a list, USER_CANCELED or ITEM_ALREADY_OWNED shows
            // a generic error toast.
            Toast.makeText(this, getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
            // Handle any other error codes.
        }
    }

    private void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        // Uses the billingClient created in ipapopup; onPurchasesUpdated can only fire after that
        // client launched a flow, so it is set by then.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                saveData(this);
                MyApplication.eventAnalytics.trackEvent("Remove_Ads_Dialog", "random", "purchase_success", true, true);
            }
        });
    }

}
