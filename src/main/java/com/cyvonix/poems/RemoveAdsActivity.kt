/*
 * Screen that sells a single one-time in-app product and records when the user owns it. When the
 * network is available, onCreate calls setupBillingClient. A successful connection runs
 * loadAllSKUs, which wires the button to the purchase flow and then calls getPurchaseDetails to
 * detect an earlier purchase. Purchase results come back through onPurchasesUpdated, and purchased
 * items go to acknowledgePurchase. Every ownership path writes the "removeads" flag that
 * ConstantFile.loadData reads, while theme and language come from the separate "MyPref" file.
 */
package com.cyvonix.poems

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.flurry.android.FlurryAgent
import com.cyvonix.poems.databinding.ActivityRemoveAdsBinding

/**
 * Implementing PurchasesUpdatedListener lets the billing client, built with setListener(this),
 * deliver purchase-flow results to onPurchasesUpdated.
 */
class RemoveAdsActivity : AppCompatActivity(), PurchasesUpdatedListener {

    private lateinit var binding: ActivityRemoveAdsBinding
    /**
     * Snapshot of NIGHT_MODE taken in onCreate, which onResume compares against the stored value
     * to decide whether to rebuild the screen.
     */
    private var darkModeValue = false
    /**
     * Full locale string, so only an exact "en" matches; "en_US", for example, hides text15.
     */
    var trans: String = ""
    private lateinit var billingClient: BillingClient
    /**
     * The same product id literal is repeated in loadAllSKUs and getPurchaseDetails, so all three
     * must stay identical.
     */
    private val skuList = listOf("com.tz.poems.for.all.occasions.ad.free")
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoveAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // "MyPref" holds the theme and language settings, while the purchase flag lives in the
        // package-named file used by saveData.
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE)
        darkModeValue = sharedPreferences.getBoolean("NIGHT_MODE", false)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels

        val langcode = resources.configuration.locale.toString()
        trans = langcode

        val gototrans = findViewById<TextView>(R.id.text15)
        if (trans == "en") gototrans.visibility = View.VISIBLE else gototrans.visibility = View.GONE

        // The double-bang throws if the activity's theme provides no action bar.
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayUseLogoEnabled(true)
            title = Html.fromHtml("<font color='#ffffff'>Poems</font>")
        }

        // Without a network no billing client is created, so the remove-ads button never gets a
        // click listener.
        if (MyApplication.isNetworkAvailable(this)) {
            setupBillingClient()
        } else {
            Toast.makeText(this, getString(R.string.checkinternet), Toast.LENGTH_LONG).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Before a purchase, Up behaves as Back. After one, the task is cleared and
            // SplashActivity restarts, discarding the back stack built before purchasing.
            if (!ConstantFile.loadData(this)) {
                onBackPressed()
            } else {
                val intent = Intent(this, SplashActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // Connection is asynchronous, and only an OK setup result goes on to load product details.
        // The disconnect callback is empty, so a dropped connection is not reopened here.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun loadAllSKUs() {
        // Also guards against being called before the connection has completed.
        if (billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // If the query returns no products, the button gets no listener and purchase
                    // history is not checked either.
                    if (!skuDetailsList!!.isEmpty()) {
                        for (skuDetails in skuDetailsList) {
                            if (skuDetails.sku == "com.tz.poems.for.all.occasions.ad.free") {
                                // The listener captures this SkuDetails, and launchBillingFlow
                                // reports its outcome to onPurchasesUpdated rather than to this
                                // lambda.
                                binding.removeadsButton.setOnClickListener {
                                    MyApplication.eventAnalytics.trackEvent("Remove_Ads_Dialog", "settings", "removead", true, true)
                                    MyApplication.eventAnalytics.trackEvent("Inapp", "purchase", "clicked_${resources.configuration.locale}", true, true)
                                    val flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build()
                                    Log.e("RemoveAdsActivity", "loadAllSKUs: billing client launch")
                                    billingClient.launchBillingFlow(this, flowParams)
                                }
                            }
                        }
                        // History is checked only after details load, so an already-owned product
                        // overrides the button state just configured above.
                        getPurchaseDetails()
                    }
                }
            }
        } else {
            println("Billing Client not ready")
        }
    }

    private fun getPurchaseDetails() {
        // Any history record containing the product id stores the flag, stops taps on the button
        // and shows the already-purchased message.
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    for (sku in purchase.skus) {
                        if (sku == "com.tz.poems.for.all.occasions.ad.free") {
                            saveData(this)
                            binding.removeadsButton.isClickable = false
                            binding.removeadsMessageTextview.text = getString(R.string.alreadypurchased)
                        }
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Only PURCHASED items are acknowledged, so a PENDING purchase is skipped until a later
        // update reports it as purchased.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    acknowledgePurchase(purchase.purchaseToken)
                }
            }
        }else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing to do.
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Owning the item already counts as bought, so the flag is stored just as after a
            // fresh purchase.
            saveData(this)
            binding.removeadsMessageTextview.text = getString(R.string.alreadypurchased)
        } else {
            // Handle any other error codes.
            Toast.makeText(this, getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show()
        }
    }

    private fun acknowledgePurchase(purchaseToken: String){
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The acknowledgement runs asynchronously, and the callback only reads the response code
        // and message.
        billingClient.acknowledgePurchase(params){billingResult->
            billingResult.responseCode
            billingResult.debugMessage
        }
        // The flag and success message are set right after the request is sent, without waiting
        // for the acknowledgement result.
        saveData(this)
        binding.removeadsMessageTextview.text = getString(R.string.purchasedsuccessful)
        MyApplication.eventAnalytics.trackEvent("Remove_Ads_Dialog", "settings", "purchase_success", true, true)
        MyApplication.eventAnalytics.trackEvent("Inapp", "purchase", "purchase_successful_${resources.configuration.locale}", true, true)
    }

    private fun saveData(c: Context) {
        // Same file that ConstantFile.loadData reads. apply() writes asynchronously, but later
        // reads in this process already see the new value.
        val sharedPreferences = c.getSharedPreferences(c.packageName, MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        editor.putBoolean("removeads", true)

        editor.apply()
    }

    override fun onStart() {
        super.onStart()
        // Starts the Flurry session, which is paired with onEndSession in onStop.
        FlurryAgent.Builder().build(this, MyApplication.Flurry_APIKEY)
        FlurryAgent.onStartSession(this)
    }

    override fun onStop() {
        FlurryAgent.onEndSession(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the screen when NIGHT_MODE was changed elsewhere after this instance was
        // created.
        if (darkModeValue != sharedPreferences.getBoolean("NIGHT_MODE", false)) recreate()
    }
    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so it reads "MyPref" itself from the base context. It defaults to
        // "en" and wraps the context returned by Utils.newchangeLang.
        val sharedPreferences = base.applicationContext.getSharedPreferences("MyPref", MODE_PRIVATE)
        val languageToLoad = sharedPreferences.getString("languagetoload", "en")
        super.attachBaseContext(Utils.newchangeLang(base, languageToLoad))
    }
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The incoming configuration is ignored, and the application context's configuration is
        // applied instead.
        super.applyOverrideConfiguration(applicationContext.resources.configuration)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        // Masks out the night bits of uiMode. YES or NO updates AppCompat's default mode, stores
        // the choice and recreates, while an undefined value changes nothing.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES); editor.putBoolean("NIGHT_MODE", true).apply(); recreate() }
            Configuration.UI_MODE_NIGHT_NO -> { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); editor.putBoolean("NIGHT_MODE", false).apply(); recreate() }
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true shows the options menu without adding any items to it.
        return true
    }
}
