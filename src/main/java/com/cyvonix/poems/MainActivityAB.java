/*
 * Hosts five fragments in one container and switches among them from a bottom navigation bar,
 * retitling the action bar and logging an analytics event on each switch. onCreate prepares the
 * local database and loads banner and native ads unless ConstantFile.INSTANCE.loadData returns
 * true. It also shows a purchase dialog on first launch and jumps to the create tab when the
 * launching intent asks for it. The dialog connects a BillingClient, queries the single ad-free
 * product, wires the purchase button only once that query succeeds, and then checks past
 * purchases. Every path that finds the item bought or already owned ends in saveData writing the
 * removeads flag.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MainActivityAB extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {
    /**
     * Static, so it holds whichever instance ran onCreate last and is shared by all instances.
     */
    static Context context;
    BottomNavigationView bottomNavigationView;
    public MenuItem poemitem;
    /**
     * Same object as this; the billing flow launch and the error toast in onPurchasesUpdated use
     * it.
     */
    Activity activity;
    /**
     * Locale string of the current configuration, set in onCreate, for example "en_US" for English
     * in the United States.
     */
    public String trans = "";
    /**
     * One instance of each fragment per activity, so switching tabs reuses the same fragment
     * objects instead of building new ones.
     */
    HomeFragment homeFragment = new HomeFragment();
    TopFragment topFragment = new TopFragment();
    FavFragment favFragment = new FavFragment();
    CreateFragment createFragment = new CreateFragment();
    PoetFragment poetFragment = new PoetFragment();
    private BillingClient billingClient;
    /**
     * The only product queried; the same ID is compared as a literal in ipapopup and
     * getPurchaseDetails, so a change must be made in all three places.
     */
    private final List<String> skuList = Collections.singletonList("com.tz.poems.for.all.occasions.ad.free");
    private DataBaseHelper dataBaseHelper;
    public static Boolean openfrag;
    /**
     * Static, so it keeps the map from the latest launching intent until the next onCreate
     * replaces it, possibly with null.
     */
    public static Map<String, String> resultMap = null;
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_ab);
        context = this;
        activity = this;
        dataBaseHelper = new DataBaseHelper(MainActivityAB.this, getResources().getString(R.string.database_name), "en");
        try {
            dataBaseHelper.createDataBase();
        } catch (Exception e) {

        }

        trans = String.valueOf(context.getResources().getConfiguration().locale);

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // The listener must be set before the next line, because setSelectedItemId calls it and
        // that is what commits the home fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        bottomNavigationView.setSelectedItemId(R.id.home);
        mTitle = getResources().getString(R.string.app_name);

        // Ads are loaded only when loadData returns false.
        if (!ConstantFile.INSTANCE.loadData(MainActivityAB.this)) {
            FrameLayout frameLayout = findViewById(R.id.layoutadd);
            FrameLayout frameLayoutNativeBanner = findViewById(R.id.fl_adplaceholder);
            ads_bannerAndNativeBanner = new Ads_BannerAndNativeBanner();
            ads_bannerAndNativeBanner.LoadNativeANDBannerAds(MainActivityAB.this, frameLayout, frameLayoutNativeBanner);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("MyPref12", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The default is false, so a fresh install shows the popup once; commit writes true
        // synchronously, so later launches skip it.
        Boolean isFirstOpen = sharedPreferences.getBoolean("firstopen", false);
        if (!isFirstOpen) {
            ipapopup();
            isFirstOpen = true;
            editor.putBoolean("firstopen", isFirstOpen);
            editor.commit();
        }

        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, and the unchecked cast
        // leaves resultMap null.
        resultMap = (Map<String, String>) intent.getSerializableExtra("resultMap");
        openfrag = intent.getBooleanExtra("fragmentopen", false);
        // Runs after home was selected above, so the create tab replaces home when the intent
        // carries fragmentopen set to true.
        if (openfrag) {
            openfragmethod();
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each case replaces the container, logs the tab, sets its title and records
        // selectedItemId; returning true marks the item selected, while an unknown ID returns
        // false and leaves the selection unchanged.
        switch (item.getItemId()) {

            case R.id.home:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, homeFragment).commit();
                MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "bottom_nav", "Home", true, true);
                restoreActionBar("Poems");
                selectedItemId = item.getItemId();
                return true;
            case R.id.top:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, topFragment).commit();
                MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "bottom_nav", "Top_categories", true, true);
                restoreActionBar("Top Categories");
                selectedItemId = item.getItemId();
                return true;
            case R.id.fav:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, favFragment).commit();
                MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "bottom_nav", "favourite", true, true);
                restoreActionBar("Favorites");
                selectedItemId = item.getItemId();
                return true;

            case R.id.create:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, createFragment).commit();
                MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "bottom_nav", "create", true, true);
                restoreActionBar("Poems Club");
                selectedItemId = item.getItemId();
                return true;
            case R.id.poet:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, poetFragment).commit();
                MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "bottom_nav", "Poet", true, true);
                restoreActionBar("Poets");
                selectedItemId = item.getItemId();
                return true;

        }
        return false;
    }

    private CharSequence mTitle;

    public void onSectionAttached(int number) {
    }

    public void restoreActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is enabled on every tab, so its android.R.id.home click reaches
        // onOptionsItemSelected and is routed to onBackPressed.
        actionBar.setDisplayShowTitleEnabled(true);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(title);
    }

    /**
     * Last tab chosen, starting at home; written by onNavigationItemSelected and openfragmethod.
     */
    private int selectedItemId = R.id.home;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.b_variant_title, menu);

        // Resets the title to "Poems" whenever the options menu is created, regardless of the tab
        // set earlier.
        restoreActionBar("Poems");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.settingsbtn) {
            System.gc();

            MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "menu_onclick", "settings", true, true);
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);
        } else if (item.getItemId() == R.id.localise) // for language
        {
            MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "menu_onclick", "localise", true, true);

            Intent intent = new Intent(this, LanguageChooser.class);
            startActivity(intent);
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override

    public void onBackPressed() {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        MenuItem item = bottomNavigationView.getMenu().findItem(R.id.home);
        // From any other tab, back first clears the whole fragment back stack and returns to home
        // instead of leaving the activity.
        if (bottomNavigationView.getSelectedItemId() != R.id.home) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, homeFragment).commit();
            bottomNavigationView.setSelectedItemId(R.id.home);
        } else {
            SharedPreferences sharedPreferences2 = getSharedPreferences("MyPrefs12", MODE_PRIVATE);
            // Reads "hasRunBefore" from "MyPrefs12", defaulting to 0 when unset.
            int hasRun = sharedPreferences2.getInt("hasRunBefore", 0);
            // The flag is set before the activity finishes, on every exit from the home tab.
            Ads_Interstitial.exitbool = true;
            // Example: a stored value of 0 or 1 starts SplashActivity with clear-top and
            // clear-task flags before finishing, while 2 or more only finishes.
            if (hasRun<=1) {
                Intent intent = new Intent(MainActivityAB.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            super.onBackPressed();
        }

    }

    /**
     * Switches straight to the create tab with its title and event; onCreate calls it when the
     * intent carries fragmentopen.
     */
    public void openfragmethod() {
        bottomNavigationView.setSelectedItemId(R.id.create);
        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, createFragment).commit();
        MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "bottom_nav", "create", true, true);
        restoreActionBar("Poems Club");
        selectedItemId = R.id.create;
    }

    /**
     * Static so that a second call while the dialog is still showing returns early instead of
     * stacking another dialog.
     */
    static Dialog dialogD;
    public void ipapopup() {
        if (dialogD != null && dialogD.isShowing()) {
            return;
        }
        View view = View.inflate(MainActivityAB.this, R.layout.ipadialog, null);
        dialogD = new Dialog(MainActivityAB.this);
        dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogD.setContentView(view);
        // Not cancelable, so back or an outside tap cannot close it; only the cancel image
        // dismisses it.
        dialogD.setCancelable(false);

        TextView ipatext = view.findViewById(R.id.text15);
        Button removeAdsButton = view.findViewById(R.id.ipabtn);
        ImageView cancelButton = view.findViewById(R.id.cancel_button);
        // initialize billing client
        if (MyApplication.isNetworkAvailable(MainActivityAB.this)) {
            // The Billing Library requires enablePendingPurchases before build; passing this as
            // the listener sends launched purchase results to onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(MainActivityAB.this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
            // startConnection is asynchronous, so the product query runs in the setup callback
            // only when the response code is OK.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {

                }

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
                                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                    // The button is wired only for a matching SKU in a non-empty
                                    // OK response; the listener captures that SkuDetails for the
                                    // purchase flow.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            if ("com.tz.poems.for.all.occasions.ad.free".equals(skuDetails.getSku())) {
                                                // Set a click listener on the removeAdsButton
                                                removeAdsButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        MyApplication.eventAnalytics.trackEvent("Remove_Ads_Dialog", "onboarding", "removead", true, true);
                                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetails)
                                                                .build();
                                                        Log.e("RemoveAdsActivity", "loadAllSKUs: " + "billing client launch");
                                                        // Use the billing client to launch the purchase flow
                                                        billingClient.launchBillingFlow(activity, billingFlowParams);
                                                    }
                                                });
                                            }
                                        }
                                        // Runs once after the loop, and only on this success path,
                                        // to restore an ad-free purchase bought earlier.
                                        getPurchaseDetails();
                                    }
                                }
                            });
                        } else {
                            System.out.println("Billing Client not ready");
                        }
                    }
                }
            });
        } else {
            Toast.makeText(MainActivityAB.this, getString(R.string.checkinternet), Toast.LENGTH_LONG).show();
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
                MyApplication.eventAnalytics.trackEvent("Remove_Ads_Dialog", "onboarding", "cancel", true, true);
            }
        });
        dialogD.show();
    }

    /**
     * Asks the billing client for owned in-app purchases and writes the ad-free flag if any
     * purchased record carries the product ID.
     */
    private void getPurchaseDetails() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase record : purchases) {
                        // Skips every state other than PURCHASED, such as pending purchases.
                        if (record.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        // One purchase can carry several SKUs, so each one is checked.
                        String[] skus = record.getSkus().toArray(new String[0]);
                        for (String sku : skus) {
                            if ("com.tz.poems.for.all.occasions.ad.free".equals(sku)) {
                                saveData(getApplicationContext());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes removeads as true to the preferences file named after the package; apply saves it
     * asynchronously.
     */
    private void saveData(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("removeads", true);
        edit.apply();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only purchases already in the PURCHASED state are acknowledged; a pending one in the
        // list is passed over.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // Purchase successful
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    acknowledgePurchase(purchase.getPurchaseToken());
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // User canceled the purchase
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item is treated as bought and writes the flag.
            saveData(this);
        } else {
            // Any other response code, such as a billing or network error, shows a short error
            // toast.
            Toast.makeText(activity, getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        // The acknowledgement is sent asynchronously; saveData and the success event below run at
        // once rather than waiting for this callback.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            billingResult.getResponseCode();
            billingResult.getDebugMessage();
        });
        saveData(this);
        MyApplication.eventAnalytics.trackEvent("Remove_Ads_Dialog", "onboarding", "purchase_success", true, true);
    }

}
