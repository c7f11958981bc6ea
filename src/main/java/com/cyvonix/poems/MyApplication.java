/*
 * Application class that runs once per process before any activity. It initializes the ad SDKs and
 * Firebase and starts two Remote Config fetches whose boolean results are copied into
 * "MySharedPref". It fills the static ad IDs and key, creates the shared EventAnalytics and
 * AppOpenManager, and applies the saved language. Activities reach this state through static
 * fields, which are set only in onCreate. updateLanguage runs again on every configuration change.
 */
package com.cyvonix.poems;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Locale;

public class MyApplication extends Application {
    public static boolean value = true;

    /**
     * Created in onCreate; MainActivityAB calls trackEvent on it for navigation, menu and purchase
     * events.
     */
    public static EventAnalytics eventAnalytics;
    public static String Flurry_APIKEY;
    static Boolean onceOnly = false;
    static String ADMOBADS_APP_ID, AD_UNIT_ID, AD_UNIT_ID_EXIT, AD_UNIT_ID_REWARDS_TOP_100, AD_UNIT_ID_NATIVE, AD_UNIT_ID_APPOPEN, AD_UNIT_ID_AdaptiveBANNER, AD_UNIT_ID_NATIVEBANNER, PLACEMENT_ID_NATIVE;




    @Override
    public void onCreate() {

        super.onCreate();
        poemService_URL = System.getProperty("poemService_URL", "https://poetry-service.example/appfiles/");
        // The empty completion listener means nothing waits for initialization before ads are
        // requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AppLovinSdk.initializeSdk(this);

        FirebaseApp.initializeApp(/*context=*/this);
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 3600 seconds means a fetchAndActivate within an hour of the
        // last fetch returns cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        HashMap<String, Object> defaults = new HashMap<>();
        // With this default, getBoolean returns false until a fetched value is activated.
        defaults.put("poemsforalloccasion_gp",false);
        mFirebaseRemoteConfig.setDefaultsAsync(defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // Only a successful fetch overwrites the stored key "123"; after a failure
                        // the previously stored value stays.
                        if (task.isSuccessful()) {
                            // Remote Config fetch & activate successful
                            boolean valuechecker = mFirebaseRemoteConfig.getBoolean("poemsforalloccasion_gp");
                            SharedPreferences sharedPreferences2 = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                            SharedPreferences.Editor editor23 = sharedPreferences2.edit();
                            editor23.putBoolean("123", valuechecker);
                            editor23.commit();

                        }
                    }
                });
        FirebaseApp.initializeApp(/*context=*/this);
        // FirebaseRemoteConfig.getInstance returns the default app's single instance, so this
        // second block configures the same object as the first.
        final FirebaseRemoteConfig mFirebaseRemoteConfig1 = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings1 = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig1.setConfigSettingsAsync(configSettings1);
        HashMap<String, Object> defaults1 = new HashMap<>();
        defaults1.put("poemsforalloccasion_gp_solidcolorbg",false);
        mFirebaseRemoteConfig1.setDefaultsAsync(defaults1);
        mFirebaseRemoteConfig1.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // Remote Config fetch & activate successful
                            boolean colorcode = mFirebaseRemoteConfig1.getBoolean("poemsforalloccasion_gp_solidcolorbg");
                            SharedPreferences sharedPreferences21 = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                            SharedPreferences.Editor editor231 = sharedPreferences21.edit();
                            // The second flag goes under key "1234567" in the same "MySharedPref"
                            // file, written with apply rather than commit.
                            editor231.putBoolean("1234567", colorcode);
                            editor231.apply();

                        }
                    }
                });
        FirebaseApp.initializeApp(/*context=*/this);

        // Static preferences and editor for "MYPREFERENCE", created once here so the rest of the
        // package can use the same editor.
        sharedPreferences =  getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Ad IDs and the analytics key are assigned after the SDK setup calls and before
        // AppOpenManager is built on the last line.
        ADMOBADS_APP_ID = "YOUR_ADMOB_APP_ID";
        AD_UNIT_ID = "YOUR_AD_UNIT_ID";
        AD_UNIT_ID_EXIT = "YOUR_AD_UNIT_ID_EXIT";
        AD_UNIT_ID_REWARDS_TOP_100 = "YOUR_AD_UNIT_ID_REWARDS_TOP_100";
        AD_UNIT_ID_AdaptiveBANNER = "YOUR_AD_UNIT_ID_ADAPTIVE_BANNER";
        AD_UNIT_ID_NATIVEBANNER = "YOUR_AD_UNIT_ID_NATIVE_BANNER";
        AD_UNIT_ID_APPOPEN = "YOUR_AD_UNIT_ID_APP_OPEN";
        PLACEMENT_ID_NATIVE = "YOUR_PLACEMENT_ID_NATIVE";
        AD_UNIT_ID_NATIVE = "YOUR_AD_UNIT_ID_NATIVE";
        Flurry_APIKEY =  "YOUR_FLURRY_API_KEY";
        onceOnly = false;
        // Built with the application context so it outlives any single activity.
        eventAnalytics = new EventAnalytics(getApplicationContext());
        updateLanguage(getApplicationContext());
        // Created last, after the IDs and eventAnalytics are set.
        appOpenManager = new AppOpenManager(this);


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved language after any configuration change so the app keeps its chosen
        // language.
        updateLanguage(getApplicationContext());
    }

    public static void updateLanguage(Context ctx) {
        Log.e("Checking","Inside Update Language");
        SharedPreferences app_prefs1;
        app_prefs1 =  ctx.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = app_prefs1.edit();
        String lang;
        Log.e("Checking","Inside Update Language"+Locale.getDefault().getLanguage().toString()+"      s = " + app_prefs1.getString("languagetoload","en"));

        // On the very first call the device language is stored and the done flag is set, so later
        // calls keep the stored value even if the device language changes.
        boolean languageloadoncedone=app_prefs1.getBoolean("languagetoloadoncedone",false);

        if(!languageloadoncedone)
        {
            editor.putString("languagetoload", Locale.getDefault().getLanguage().toString());
            editor.commit();

            editor.putBoolean("languagetoloadoncedone", true);
            editor.commit();
        }
        // contains matches any language code holding "tr". Once the first-run write has happened,
        // both branches return the stored value, and the differing fallbacks apply only when
        // "languagetoload" is missing. Example: a device in "fr" on first run stores "fr", and
        // later calls load "fr".
        if(Locale.getDefault().getLanguage().toString().contains("tr"))
        {
            lang = app_prefs1.getString("languagetoload", Locale.getDefault().getLanguage().toString());
            Log.e("Checking","if  "+Locale.getDefault().getLanguage().toString()+"      s = " + app_prefs1.getString("languagetoload","en"));

        }
        else
        {
            lang = app_prefs1.getString("languagetoload", "en");
            Log.e("Checking","else  "+ Locale.getDefault().getLanguage().toString()+"      s = " + app_prefs1.getString("languagetoload","en"));
        }
        Utils.newchangeLang(ctx, lang);
    }


    //------------------------- -MULTI DEX
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can load on older Android versions.
        MultiDex.install(this);
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network at all, and true only when the active one
        // reports it is connected.
        return networkInfo != null && networkInfo.isConnected();
    }
    private static SharedPreferences sharedPreferences;
    protected static SharedPreferences.Editor editor;


    static String privacyPolicy = "http://www.company.example/privacy/";
    static String appLink = "https://play.google.com/store/apps/details?id=com.cyvonix.poems";
    // The poem service's folder: get_approved_poems.php (CreateFragment) and submit_poem.php (EditActivity).
    // Read in onCreate: the system property poemService_URL points a run at another service, such as
    // stubs/example/poetryservice/PoemService; the service's own address when it is not set.
    static String poemService_URL;
    static String icon_URL = "https://apps.example/android/icon_xml/poemsforalloccasions.xml";
    static String popular_URL2 = "http://apps.example/android/popupbanner_xml/poemsforalloccasions.xml";
    public static AppOpenManager appOpenManager;
    private Tracker mTracker;

    /** The Google Analytics tracker that Second1 sends its share, copy and save events to. */
    synchronized public Tracker getTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }

}
