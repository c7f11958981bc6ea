/*
 * Runs the app's first screen, which takes one of two paths based on a launch count stored in
 * preferences. On the onboarding path it shows the onboard layout, preloads the interstitial and
 * rewarded ads, and opens the question flow after a delay. On the returning path it shows the
 * splash, counts launches, checks ad consent, and polls a MoreappsData parser until six
 * promoted-app icons can be shown. Static fields such as applaunched, parser and the ad holders
 * outlive a single instance, so they carry state between recreations within one process. The back
 * key and the static Ads_Interstitial.exitbool flag bring up an exit panel that only its yes
 * button can close.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moreappslibrary.MoreappsData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SplashActivity extends Activity implements View.OnClickListener {

    private final String TAG="SplashActivity";
    private Button startbtn;
    private Button yesbtn;
    private Button nobtn;
    private Button rateusbtn;
    private ImageButton settingsbtn;
    private TextView titletxt,titletxton;
    /**
     * Screen width and height in pixels, filled only on the returning path; the consent dialog and
     * icon labels size themselves from these.
     */
    private int sw,sh;
    private Typeface typeface;
    /**
     * Static, so it is true for as long as the process lives and launches are counted only once
     * per process until the yes button resets it.
     */
    public static Boolean applaunched = false;
    public static Boolean Value = false;
    public static Boolean solidColorBg;

    // More apps variables
    private LinearLayout exitlayout;
    /**
     * The six icon slots and their labels, paired by position with the view ids in img and
     * textappname.
     */
    private final ImageView[] imageView = new ImageView[6];
    private final TextView[] textView = new TextView[6];
    LinearLayout moreappsLayout;
    private final int[] img = {R.id.img1,R.id.img2,R.id.img3,R.id.img4,R.id.img5,R.id.img6};
    private final int[] textappname = {R.id.text1,R.id.text2,R.id.text3,R.id.text4,R.id.text5,R.id.text6};
    /**
     * Indices into app_name, icon_name and app_link, shuffled before display, so slot i shows the
     * app at moreapps.get(i).
     */
    private final ArrayList<Integer> moreapps = new ArrayList<>();
    private static boolean showIconAds = false;
    String trans = "";
    private TextView exittext;
    private TextView moreappstxt;
    private boolean inEeaOrUnknown;
    private final String URL = MyApplication.icon_URL;
    private final Handler mHandler = new Handler();
    private boolean startbool = false;
    /**
     * Static, so a parser created by one instance is the one later instances close or poll.
     */
    private static MoreappsData parser;
    private ArrayList<String> app_name = new ArrayList<>();
    private ArrayList<String> icon_name = new ArrayList<>();
    private ArrayList<String> app_link = new ArrayList<>();
    private ArrayList<String> campaign_name = new ArrayList<>();
    private final String source = "Poems_Forall_Occasions";
    private final String mediumicon = "Moreapps_AppIcons";

    //consent variables
    private ConsentInformation consentInformation;
    private String[] publisherIds;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    Dialog dialogD;
    public static Ads_Interstitial adsInterstitial;
    public static RewardLockAds mAd;

    // onboarding
    int hasRunBefore;
    SharedPreferences.Editor editor12;
    SharedPreferences sharedPreferences12;
    RelativeLayout splash,onboard;
    private FirebaseAnalytics mFirebaseAnalytics;
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The onboarding check reads "MyPrefs12", a different file from the "MYPREFERENCE" file
        // used for the launch count and consent flags.
        sharedPreferences12 = getSharedPreferences("MyPrefs12", Context.MODE_PRIVATE);
        editor12 = sharedPreferences12.edit();
        hasRunBefore = sharedPreferences12.getInt("hasRunBefore", 0);

        splash = (RelativeLayout) findViewById(R.id.splash);
        onboard = (RelativeLayout) findViewById(R.id.onboard);
        typeface=Typeface.createFromAsset(getAssets(),"fonts/MAGNOLIA SCRIPT.OTF");

        startbtn = (Button) findViewById(R.id.startbtn);
        startbtn.setOnClickListener(this);
        startbtn.setTypeface(typeface);
        titletxt = (TextView) findViewById(R.id.title);
        titletxt.setTypeface(typeface);
        titletxton = (TextView) findViewById(R.id.texton);
        titletxton.setTypeface(typeface);
        //More apps Exit dialog
        exittext = (TextView) findViewById(R.id.exitmsg);
        exittext.setTypeface(typeface);
        moreappstxt = (TextView) findViewById(R.id.moreappstxt);
        moreappstxt.setTypeface(typeface);
        yesbtn = (Button) findViewById(R.id.yesbtn);
        yesbtn.setOnClickListener(this);
        yesbtn.setTypeface(typeface);
        nobtn = (Button) findViewById(R.id.nobtn);
        nobtn.setOnClickListener(this);
        nobtn.setTypeface(typeface);
        rateusbtn = (Button) findViewById(R.id.ratebtn);
        rateusbtn.setOnClickListener(this);
        rateusbtn.setTypeface(typeface);

        exitlayout = (LinearLayout) findViewById(R.id.exitlayout);
        exitlayout.setVisibility(View.INVISIBLE);

        moreappsLayout = (LinearLayout) findViewById(R.id.moreappsview);
        moreappsLayout.setVisibility(View.INVISIBLE);
        showIconAds = false;

        // A stored count of 0 means the onboarding path. This branch does not write hasRunBefore
        // itself. The onboarding questions (QuestionActivity) start 5000 ms later, even if the exit
        // panel below is shown, unless the reader leaves with its yes button first.
        if (hasRunBefore == 0) {
            splash.setVisibility(View.GONE);
            onboard.setVisibility(View.VISIBLE);

            adsInterstitial = new Ads_Interstitial(SplashActivity.this);

            mAd = new RewardLockAds();
            mAd.loadRewardedAd(SplashActivity.this);

            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, QuestionActivity.class);
                    startActivity(intent);
                }
            }, 5000);

            if (Ads_Interstitial.exitbool) {
                splash.setVisibility(View.VISIBLE);
                onboard.setVisibility(View.GONE);

                exitlayout.setVisibility(View.VISIBLE);
                startbtn.setVisibility(View.INVISIBLE);
                titletxt.setVisibility(View.INVISIBLE);
            }

        } else {
            // The field keeps the value read above, so later checks in onResume and onPause still
            // see the count from before this increment.
            editor12.putInt("hasRunBefore", hasRunBefore + 1);
            editor12.apply();

            splash.setVisibility(View.VISIBLE);
            onboard.setVisibility(View.GONE);

            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // Mobile Ads is initialized only when ConstantFile.INSTANCE.loadData returns false;
            // onResume and onPause use the same test before forwarding to the interstitial holder.
            if (!ConstantFile.INSTANCE.loadData(this)) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        /* do nothing */
                    }
                });
            }

            adsInterstitial = new Ads_Interstitial(SplashActivity.this);
            mAd = new RewardLockAds();
            mAd.loadRewardedAd(SplashActivity.this);

            // Holds Locale.toString, so it is "en" only for a locale with no country or variant;
            // for example "en_US" does not match "en" in the start button handler and leads to
            // MainActivity.
            trans = String.valueOf(getResources().getConfiguration().locale);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            sw = displayMetrics.widthPixels;
            sh = displayMetrics.heightPixels;

            Log.e(TAG,"*****  screenwidth = " + sw + "*****  screenheight = "+ sh);


            // editor and sharedPreferences are assigned only on this path, and the consent
            // callbacks below depend on them, which holds because EUCONSENT_DEMO1 is reached only
            // when hasRunBefore is not 0.
            sharedPreferences = getSharedPreferences("MYPREFERENCE", MODE_PRIVATE);
            editor = sharedPreferences.edit();

            if (applaunched == false) {
                applaunched = true;

                // The stored count goes up only while it is 4 or less, so it stops at 5: a value
                // of 4 becomes 5, and a value of 5 is left unchanged.
                int runno = sharedPreferences.getInt("applaunched", 0);

                if (runno <= 4) {
                    editor.putInt("applaunched", runno + 1);
                    editor.commit();
                }

                Log.e(TAG," Applaunched value ->" + sharedPreferences.getInt("applaunched", 0));
            }

            int count;

            // Every slot gets this activity as its click listener, and onClick decides by view id
            // which moreapps entry a slot stands for.
            for (count=0;count<6;count++){

                imageView[count] = (ImageView)findViewById(img[count]);
                textView[count] = (TextView) findViewById(textappname[count]);
                imageView[count].setOnClickListener(this);

            }

            settingsbtn = (ImageButton) findViewById(R.id.settingsbtn);
            settingsbtn.setOnClickListener(this);

            consentInformation = ConsentInformation.getInstance(getApplicationContext());
            publisherIds = new String[]{"pub-0000000000000000"};
            inEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
            Log.e(TAG, "***********" + inEeaOrUnknown);

            // Must come after sw is set and after sharedPreferences and editor exist, because the
            // dialog it may show and its callback use all three.
            EUCONSENT_DEMO1();

            Intent marketLinkIntent = getIntent();
            marketLinkIntent.getAction();
            marketLinkIntent.getData();

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored language, "en" by default, is applied to the base context before the activity
        // inflates any resources.
        SharedPreferences prefs = newBase.getApplicationContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        final String language = prefs.getString("languagetoload", "en");
        super.attachBaseContext(Utils.newchangeLang(newBase, language));
    }

    @Override
    public void applyOverrideConfiguration(Configuration newconfig) {
        // The passed configuration is ignored and the application's current configuration is
        // applied in its place.
        super.applyOverrideConfiguration(getApplicationContext().getResources().getConfiguration());
    }

    /**
     * Requests a consent status update and decides from the result whether to show the agreement
     * dialog and the settings button. With status UNKNOWN inside the EEA or an unknown location,
     * it clears googleads_consent and shows the dialog; outside, it hides settings and clears
     * googleads_consent_np. With a PERSONALIZED or NON_PERSONALIZED status in the EEA, it shows
     * settings and shows the dialog again only if googleads_consent is still false. Any other
     * status outside the EEA leaves the screen unchanged. A failed update does nothing, so the
     * settings button keeps whatever visibility it had.
     */
    public void EUCONSENT_DEMO1(){
        consentInformation.requestConsentInfoUpdate(publisherIds,
                new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // User's consent status successfully updated.

                        Log.e(TAG, "consentStatus = '" + consentStatus+ "\n"+ sharedPreferences.getBoolean("googleads_consent_np",false));

                        if (consentStatus.equals(ConsentStatus.UNKNOWN)) {
                            if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                                //Show request consent dialog
                                editor.putBoolean("googleads_consent", false);
                                editor.commit();
                                EUCONSENT_DEMO();
                                inEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
                                Log.e(TAG, "***********" + inEeaOrUnknown);
                                settingsbtn.setVisibility(View.VISIBLE);
                            } else {
                                settingsbtn.setVisibility(View.GONE);
                                editor.putBoolean("googleads_consent_np", false);
                                editor.commit();
                            }
                        } else {
                            if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                                if (consentStatus.equals(ConsentStatus.PERSONALIZED) ||
                                        consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
                                    inEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
                                    Log.e(TAG, "***********" + inEeaOrUnknown);
                                    settingsbtn.setVisibility(View.VISIBLE);
                                    if (!sharedPreferences.getBoolean("googleads_consent", false)) {
                                        editor.putBoolean("googleads_consent", false);
                                        editor.commit();
                                        EUCONSENT_DEMO();
                                    }
                                }
                            }
                        }


                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        // User's consent status failed to update.
                    }
                });
    }

    /**
     * Builds and shows the non-cancelable consent dialog, where the agree button is the only thing
     * that closes it. The early return keeps a second call, for example from onResume's consent
     * check, from stacking a second dialog over one that is still showing.
     */
    public void EUCONSENT_DEMO() {
        if (dialogD != null && dialogD.isShowing())
            return;
        final View view = View.inflate(this, R.layout.consent_iagree, null);
        dialogD = new Dialog(this);
        dialogD.getWindow();
        dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogD.setContentView(view);
        dialogD.setCancelable(false);

        TextView disp_textview = (TextView) dialogD.findViewById(R.id.displayads_text);
        disp_textview.setTextColor(Color.BLACK);
        disp_textview.setText(R.string.privacy_dialog);
        Button btn_agree = (Button) dialogD.findViewById(R.id.btn_agree);
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing sets both preference flags to true and records NON_PERSONALIZED with
                // the consent SDK, so the next EUCONSENT_DEMO1 check sees googleads_consent true
                // and does not show the dialog again.
                editor.putBoolean("googleads_consent", true);
                editor.commit();
                editor.putBoolean("googleads_consent_np", true);
                editor.commit();
                consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                Log.e(TAG, "consentStatus = '" + consentInformation.getConsentStatus());
                dialogD.cancel();
                MyApplication.eventAnalytics.trackEvent("I Agree Button Clicked", null, null, false, false);
            }
        });
        TextView displayads_text2 = (TextView) dialogD.findViewById(R.id.displayads_text2);
        displayads_text2.setTextColor(Color.BLACK);
        displayads_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.eventAnalytics.trackEvent("Read Privacy Policy Clicked", null, null, false, false);
                Uri marketLinkUri = Uri.parse(MyApplication.privacyPolicy);
                Intent marketLinkintent = new Intent(Intent.ACTION_VIEW, marketLinkUri);
                startActivity(marketLinkintent);
            }
        });

        // The text size and the button height depend on the screen size bucket, and the height is
        // a share of the screen width: on a normal screen with sw 1080 it is (int)(1080*0.15) =
        // 162 px, and on an xlarge screen 0.11 of sw is used.
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            disp_textview.setTypeface(typeface);
            disp_textview.setTextSize(32);
            displayads_text2.setTypeface(typeface);
            displayads_text2.setTextSize(28);
            btn_agree.setTypeface(typeface);
            btn_agree.setTextSize(36);
            btn_agree.getLayoutParams().height = (int) (sw*0.11);
        }else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            disp_textview.setTypeface(typeface);
            disp_textview.setTextSize(28);
            displayads_text2.setTypeface(typeface);
            displayads_text2.setTextSize(24);
            btn_agree.setTypeface(typeface);
            btn_agree.setTextSize(30);
            btn_agree.getLayoutParams().height = (int) (sw*0.13);
        }else {
            disp_textview.setTypeface(typeface);
            disp_textview.setTextSize(18);
            displayads_text2.setTypeface(typeface);
            displayads_text2.setTextSize(16);
            btn_agree.setTypeface(typeface);
            btn_agree.setTextSize(22);
            btn_agree.getLayoutParams().height = (int) (sw*0.15);
        }

        // Showing a dialog on a finishing activity would leak its window, so it is skipped in that
        // case.
        if (!SplashActivity.this.isFinishing()) { //check to avoid window leak - extreme case
            dialogD.show();
        }
    }

    @Override
    public void onClick(View v) {
        System.gc();
        Bundle eventProperties = new Bundle();

        switch (v.getId()){
            case R.id.startbtn:
                System.gc();

                System.gc();
                SharedPreferences sp4 = getSharedPreferences("MySharedPref",
                        Context.MODE_PRIVATE);
                // Reads a stored flag into the static Value before leaving the splash, so the next
                // screen can read it without opening that preference file itself.
                Value = sp4.getBoolean("123", false);

                // English with no country goes to MainActivityAB; every other locale string,
                // including "en_GB", goes to MainActivity.
                if (trans.equals("en")) {
                    Intent in=new Intent(SplashActivity.this,MainActivityAB.class);
                    startActivity(in);
                } else {
                    Intent in=new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(in);
                }
                // Before navigating, the parser is closed and polling is stopped, so no pending
                // changeAdBool runs once the splash is hidden.
                if(parser!=null)
                    parser.CloseParserMA();

                stopRunnable();
                break;
            case R.id.settingsbtn:
                System.gc();
                if (parser != null)
                    parser.CloseParserMA();
                Intent intent = new Intent(this,SettingsActivity.class);
                startActivity(intent);

                stopRunnable();
                break;
            case R.id.yesbtn:
                // Resetting the static flag lets the next onCreate in this same process count a
                // new launch.
                applaunched = false;

                if (parser != null)
                    parser.CloseParserMA();

                stopRunnable();
                showIconAds = false;
                // Removes the pending onboarding launch of QuestionActivity, so it does not open
                // after the reader has chosen to leave.
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);

                finish();
                break;
            case R.id.nobtn:
                // Clearing the shared flag stops onResume and a later onCreate from showing the
                // exit panel again.
                Ads_Interstitial.exitbool = false;
                exitlayout.setVisibility(View.INVISIBLE);
                startbtn.setVisibility(View.VISIBLE);
                titletxt.setVisibility(View.VISIBLE);
                break;
            case R.id.ratebtn:
                MyApplication.eventAnalytics.trackEvent("New_Rate_Us", "rate", "Rate_Splash", false, false);

                Uri marketLinkUri = Uri.parse(MyApplication.appLink);
                Intent marketLinkintent = new Intent(Intent.ACTION_VIEW, marketLinkUri);
                startActivity(marketLinkintent);
                System.gc();
                break;
            // Each icon slot opens the app at moreapps.get(slot) and records the tap with its
            // name; the size check skips slots that were never filled, for example img3 when only
            // two apps loaded.
            case R.id.img1:
                if(moreapps.size() > 0) {
                    final HashMap<String, String> eventPropertiesn = new HashMap<>();
                    eventPropertiesn.put("moreapps",app_name.get(moreapps.get(0)));

                    MyApplication.eventAnalytics.trackEvent("New_MoreApps", "icon", app_name.get(moreapps.get(0)), false, false);
                    eventProperties.putString("App_Name", (app_name.get(moreapps.get(0))));

                    Uri marketLinkUri3 = Uri.parse(app_link.get(moreapps.get(0)));
                    final Intent marketLinkintent3 = new Intent(Intent.ACTION_VIEW, marketLinkUri3);
                    startActivity(marketLinkintent3);
                    System.gc();
                }
                break;
            case R.id.img2:
                if(1 < moreapps.size()) {
                    final HashMap<String, String> eventPropertiesn = new HashMap<>();
                    eventPropertiesn.put("moreapps",app_name.get(moreapps.get(1)));

                    eventProperties.putString("App_Name", (app_name.get(moreapps.get(1))));
                    MyApplication.eventAnalytics.trackEvent("New_MoreApps", "icon", app_name.get(moreapps.get(1)), false, false);
                    Uri marketLinkUri3 = Uri.parse(app_link.get(moreapps.get(1)));
                    final Intent marketLinkintent3 = new Intent(Intent.ACTION_VIEW, marketLinkUri3);
                    startActivity(marketLinkintent3);
                    System.gc();
                }
                break;
            case R.id.img3:
                if(2 < moreapps.size()) {
                    final HashMap<String, String> eventPropertiesn = new HashMap<>();
                    eventPropertiesn.put("moreapps",app_name.get(moreapps.get(2)));

                    eventProperties.putString("App_Name", (app_name.get(moreapps.get(2))));
                    MyApplication.eventAnalytics.trackEvent("New_MoreApps", "icon", app_name.get(moreapps.get(2)), false, false);

                    Uri marketLinkUri3 = Uri.parse(app_link.get(moreapps.get(2)));
                    final Intent marketLinkintent3 = new Intent(Intent.ACTION_VIEW, marketLinkUri3);
                    startActivity(marketLinkintent3);
                    System.gc();
                }
                break;
            case R.id.img4:
                if(3 < moreapps.size()) {
                    final HashMap<String, String> eventPropertiesn = new HashMap<>();
                    eventPropertiesn.put("moreapps",app_name.get(moreapps.get(3)));

                    eventProperties.putString("App_Name", (app_name.get(moreapps.get(3))));
                    MyApplication.eventAnalytics.trackEvent("New_MoreApps", "icon", app_name.get(moreapps.get(3)), false, false);

                    Uri marketLinkUri3 = Uri.parse(app_link.get(moreapps.get(3)));
                    final Intent marketLinkintent3 = new Intent(Intent.ACTION_VIEW, marketLinkUri3);
                    startActivity(marketLinkintent3);
                    System.gc();
                }
                break;
            case R.id.img5:
                if(4 < moreapps.size()) {
                    final HashMap<String, String> eventPropertiesn = new HashMap<>();
                    eventPropertiesn.put("moreapps",app_name.get(moreapps.get(4)));

                    eventProperties.putString("App_Name", (app_name.get(moreapps.get(4))));
                    MyApplication.eventAnalytics.trackEvent("New_MoreApps", "icon", app_name.get(moreapps.get(4)), false, false);
                    Uri marketLinkUri3 = Uri.parse(app_link.get(moreapps.get(4)));
                    final Intent marketLinkintent3 = new Intent(Intent.ACTION_VIEW, marketLinkUri3);
                    startActivity(marketLinkintent3);
                    System.gc();
                }
                break;
            case R.id.img6:

                if(5 < moreapps.size()) {
                    final HashMap<String, String> eventPropertiesn = new HashMap<>();
                    eventPropertiesn.put("moreapps",app_name.get(moreapps.get(5)));

                    eventProperties.putString("App_Name", (app_name.get(moreapps.get(5))));
                    MyApplication.eventAnalytics.trackEvent("New_MoreApps", "icon", app_name.get(moreapps.get(5)), false, false);
                    Uri marketLinkUri3 = Uri.parse(app_link.get(moreapps.get(5)));
                    final Intent marketLinkintent3 = new Intent(Intent.ACTION_VIEW, marketLinkUri3);
                    startActivity(marketLinkintent3);
                    System.gc();
                }
                break;


        }
    }

    /**
     * Copies the parser's four parallel lists, records each index in moreapps, adds the tracking
     * referrer to each link, and shows the icons if any index was recorded. The lists must all be
     * at least as long as app_name: if campaign_name is shorter, get throws, the catch logs it,
     * and moreapps keeps only the indices added before that point. The display step has its own
     * try, so a failure there does not undo the loaded lists.
     */
    private void MoreAppsMethod() {
        try{

            app_name = parser.getAppName();
            icon_name = parser.getIcon();
            app_link = parser.getAppLink();
            campaign_name = parser.getCampaignName();

            Log.e(TAG, icon_name + "");

            Log.e(TAG,"app name = "+app_name);

            for(int i = 0; i < app_name.size(); i++) {
                moreapps.add(i);
                // %3D and %26 encode '=' and '&', so the whole UTM string stays a single referrer
                // parameter. For campaign "X" the suffix is
                // &referrer=utm_source%3DPoems_Forall_Occasions%26utm_medium%3DMoreapps_AppIcons%26utm_content%3DX_Icon%26utm_campaign%3DX_Icon.
                // It is added once per load, not on each redisplay.
                app_link.set(i,app_link.get(i)+ "&referrer="+"utm_source%3D"+source+"%26utm_medium%3D"+mediumicon+"%26utm_content%3D"+campaign_name.get(i)+"_Icon"+"%26utm_campaign%3D"+campaign_name.get(i)+"_Icon");
            }

            Log.e(TAG,"app name = "+app_name.size()+ "     moreapps = "+ moreapps.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (moreapps.size() > 0) {

                MoreAppsDisplayMethod();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the icons that decode and the icon files that are missing. The six slots
     * are filled only when every listed icon decodes. For example, with 8 apps and 2 missing
     * files, a re-download is requested and, since decoded is at most 6 and not 8, nothing is shown
     * this time.
     */
    private void MoreAppsDisplayMethod() {

        // check which icon files are present and decodable

        File f2 = null;
        int decoded = 0;
        int missing = 0;
        // Each listed icon either decodes, is missing, or decodes to null; a null bitmap counts as
        // neither, so it still stops the slots from being filled while not triggering a
        // re-download.
        for(int i=0;i<app_name.size();i++)
        {
            try {
                try {
                    f2 = new File(getApplicationContext().getFilesDir().getAbsolutePath(), icon_name.get(i));
                } catch(IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    // An icon_name list shorter than app_name ends the check right here, with no
                    // re-download request and no display.
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(f2));
                if (bitmap != null) {
                    decoded++;
                }
                Log.e(TAG, "MoreAppsDisplayMethod: "+ app_name.size()+"/"+ decoded);
            }catch (FileNotFoundException e) {
                e.printStackTrace();
                missing++;
            }
        }

        // missing can never exceed app_name.size(), so this fires whenever at least one icon file
        // is missing.
        if(missing <= app_name.size() && missing > 0) {
            parser.DownloadImageAgain("icon");
            Log.e(TAG,"download image again");
        }
        if(decoded ==app_name.size())
        {
            try{
                // Shuffling changes which apps fill the six slots each time the icons are
                // displayed, while the indices still point into the same lists.
                Collections.shuffle(moreapps);
            }catch (Exception e){
                e.printStackTrace();
            }


            Log.e(TAG,"moreapps "+moreapps);
            // Six slots are always filled in order; with fewer than six apps, moreapps.get fails
            // at the first empty slot, the IndexOutOfBoundsException catch returns, and the panel
            // below stays invisible.
            for(int i=0;i<6;i++)
            {
                try {
                    File f = new File(getApplicationContext().getFilesDir().getAbsolutePath(), icon_name.get(moreapps.get(i)));
                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(f));
                    imageView[i].setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch(IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // A file that cannot be found leaves that slot's image unchanged but still sets
                // its label.
                textView[i].setText(app_name.get(moreapps.get(i)));
                textView[i].setTypeface(typeface);

                // Only normal-size screens get a smaller label: with sh 560 it is 12, with sh 720
                // it is 14, and above 800 the layout's size stays.
                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                    if (sh <= 600) {
                        textView[i].setTextSize(12);
                    } else if (sh <= 800){
                        textView[i].setTextSize(14);
                    }
                }
            }
            moreappsLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG,"Data incomplete");    // not all icons are available yet
        }
    }

    /**
     * Does anything only while polling is active: it removes any queued changeAdBool and clears
     * startbool so startRunnable can start a new poll.
     */
    private void stopRunnable() {
        if (startbool) {
            Log.e(TAG, "Moreapps getData  stoprunnable   SA");
            mHandler.removeCallbacks(changeAdBool);
            startbool = false;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it only shows the exit
        // panel, which the yes button finishes and the no button hides.
        exitlayout.setVisibility(View.VISIBLE);
        startbtn.setVisibility(View.INVISIBLE);
        titletxt.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ad forwarding, icon work and the consent check happen only on the returning path; on the
        // onboarding path only the exit panel flag is checked.
        if (hasRunBefore != 0) {
            if (!ConstantFile.INSTANCE.loadData(this)) {
                if (adsInterstitial != null) {
                    adsInterstitial.adsOnResume(this);
                }
            }
            if (Ads_Interstitial.exitbool) {
                exitlayout.setVisibility(View.VISIBLE);
                startbtn.setVisibility(View.INVISIBLE);
                titletxt.setVisibility(View.INVISIBLE);
            }
            // Icons that loaded before are shuffled and shown again. Polling starts only when no
            // links exist yet, so a failed display with links already loaded is not retried from
            // here.
            if (showIconAds && moreapps.size() > 0) {
                MoreAppsDisplayMethod();
            } else if (app_link.size() <= 0) {
                startRunnable();
            }
            // Consent is checked on every resume, for example after returning from the settings
            // screen or the privacy policy page.
            EUCONSENT_DEMO1();
        } else {
            if (Ads_Interstitial.exitbool) {
                exitlayout.setVisibility(View.VISIBLE);
                startbtn.setVisibility(View.INVISIBLE);
                titletxt.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        // Uses the same two tests as onResume, so adsOnPause is called only when the matching
        // adsOnResume could have been.
        if (hasRunBefore != 0) {
            if (!ConstantFile.INSTANCE.loadData(this)) {
                if (adsInterstitial != null) {
                    adsInterstitial.adsOnPause(this);
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Flurry session started here ends in onStop, keeping one session open per visible
        // period.
        new FlurryAgent.Builder().build(this,MyApplication.Flurry_APIKEY);
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A screen that goes before the more-apps data is ready stops polling for it.
        stopRunnable();
        super.onDestroy();
    }

    // polls the parser until the more-apps data is ready
    private final Runnable changeAdBool = new Runnable() {
        @Override
        public void run() {

            if (parser.getVAlBool()) {
                stopRunnable();
                MoreAppsMethod();
                showIconAds = true;
            } else {
                mHandler.postDelayed(changeAdBool, 200);
                showIconAds = false;
            }
        }
    };

    /**
     * Starts one fetch and poll cycle, guarded by startbool so overlapping resumes do not create a
     * second parser. The thread policy is relaxed first so network or disk access made on the main
     * thread does not raise StrictMode penalties. The first check runs at once, not after a delay,
     * so data that is already ready is used without waiting.
     */
    private void startRunnable() {
        if (!startbool) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            startbool = true;
            parser = new MoreappsData(this);
            parser.getXMLString(this,URL,"icon",1,0,0,0);
            changeAdBool.run();
            Log.e(TAG, "Moreapps getData startrunnable   SA");
        }
    }

    /**
     * Does the same fetch off the main thread and starts polling once it completes; it uses the
     * static parser, so one must already exist.
     */
    private class LoadMoreApps extends AsyncTask<Context,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Context... contexts) {
            Context local = contexts[0];
            parser.getXMLString(local,URL,"icon",1,0,0,0);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            changeAdBool.run();
        }
    }

}
