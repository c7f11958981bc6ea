/*
 * Shows a two-column grid of top poem categories read from the local database and opens
 * TopMessagesActivity for the chosen one. Each category has an unlock key. A tap on a category
 * whose key is not stored true in "MYPREFERENCE", while ConstantFile.INSTANCE.loadData returns
 * false, opens a reward dialog instead of the category. That dialog hands the key and position to
 * RewardLockAds and keeps the position in static pos, and the category opens on the next onResume
 * that finds rewardedtop true. Banner, native and interstitial ads follow the lifecycle callbacks
 * only when loadData returns false. The static EUCONSENT_DEMO1 and Req_Admob build a shared
 * AdRequest that is non-personalized once "googleads_consent_np" is stored true.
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
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flurry.android.FlurryAgent;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopCategoryActivity  extends AppCompatActivity implements TopCategoryAdapter.ItemClickListener{

	/**
	 * Holds this activity; the dialog's click listeners cast it to Activity for showRewardedAd and
	 * use it for toasts.
	 */
	Context context;
	/**
	 * Position of the last category offered through the reward dialog, read by onResume when
	 * rewardedtop is true.
	 */
	private static int pos;
	/**
	 * When true at onResume, the category at pos is opened and the flag is reset, so it opens once
	 * per reward.
	 */
	public static boolean rewardedtop;
	private final String TAG = TopCategoryActivity.class.getSimpleName();
	/**
	 * Replaced by a new adapter on every onCreate.
	 */
	public static TopCategoryAdapter topCategoryAdapter;

	//Add ADS
	private Ads_BannerAndNativeBanner Ads_BannerAndNativeBanner;

	/**
	 * Shared "MYPREFERENCE" store whose boolean entries, keyed by unlock key, mark categories as
	 * unlocked.
	 */
	private static SharedPreferences prefs;

	private static RewardLockAds mAd;
	private DataBaseHelper DBhelper;
	/**
	 * Locale string of the current configuration, passed to DataBaseHelper and to showRewardedAd.
	 */
	String trans ="";
	private RecyclerView recyclerView;
	/**
	 * Category names and their unlock keys are read as parallel lists, and a grid position indexes
	 * both, so they must share order and length.
	 */
	private ArrayList<String> cat;
	private ArrayList<String> unlockkey;
	Dialog dialog;

	/**
	 * Set by the watch button to whether RewardLockAds.rewardedAd was non-null at the moment of
	 * the click.
	 */
	public static boolean rewardads_top;

	Typeface typeface1,typeface2,typeface3;

	public static SharedPreferences.Editor editor1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_top_category);

		context = this;

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		
		getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Poems</font>"));
		// Locale.toString gives values such as "en_US", so trans carries language and country
		// joined by an underscore.
		trans = String.valueOf(getResources().getConfiguration().locale);

		// Starts the ads SDK; the completion callback is left empty, so nothing here waits for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		prefs = getApplicationContext().getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
		editor1 = prefs.edit();


		// An interstitial is offered on entry only when loadData returns false and the splash
		// screen created one.
		if(!ConstantFile.INSTANCE.loadData(this)) {
			// interstitial
			if (SplashActivity.adsInterstitial!=null)
				SplashActivity.adsInterstitial.displayInterstitial(this);
		}


		DBhelper = new DataBaseHelper(this, getResources().getString(R.string.database_name),trans);
		// Errors from createDataBase are caught and dropped, so the category queries below still
		// run.
		try {
			DBhelper.createDataBase();
		} catch (Exception e) {}
		cat = DBhelper.getTopCategories();
		unlockkey = DBhelper.getTopCategoriesUnlockKey();

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		topCategoryAdapter = new TopCategoryAdapter(context,this,cat,unlockkey);
		topCategoryAdapter.setClickListener(this);
		// Two columns per row in the grid.
		int cc = 2;
		GridLayoutManager mLayoutManager1 = new GridLayoutManager(this,cc);
		recyclerView.setLayoutManager(mLayoutManager1);

		recyclerView.setAdapter(topCategoryAdapter);



		// These fonts are applied to the reward dialog's button and texts.
		typeface1 = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Bold.ttf");
		typeface2 = Typeface.createFromAsset(this.getAssets(), "fonts/OpenSans-Regular.ttf");
		typeface3 = Typeface.createFromAsset(this.getAssets(), "fonts/PlayfairDisplay-Bold.ttf");


		// Ads_BannerAndNativeBanner is created only here, and onResume, onPause and onDestroy call
		// it under the same check, so loadData must keep returning the same value for the life of
		// the activity.
		if(!ConstantFile.INSTANCE.loadData(this)) {
			// Ads
			FrameLayout layoutadd = (FrameLayout) findViewById(R.id.layoutadd);
			FrameLayout fl_ad_placeholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
			Ads_BannerAndNativeBanner = new Ads_BannerAndNativeBanner();
			Ads_BannerAndNativeBanner.LoadNativeANDBannerAds(this, layoutadd, fl_ad_placeholder);

		}
		mAd = new RewardLockAds();
		for (int i = 0; i < unlockkey.size(); i++) {
			if (prefs.getBoolean(unlockkey.get(i), false) == false) {
				break;
			}
		}





	}


	@Override
	protected void attachBaseContext(Context newBase) {
		// Reads "languagetoload" from "MyPref", defaulting to "en", and wraps the base context
		// before super so resources load in that language.
		SharedPreferences sp = newBase.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		String lang = sp.getString("languagetoload","en");
		super.attachBaseContext(Utils.newchangeLang(newBase,lang));
	}

	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// Ignores the configuration passed in and applies the application context's current
		// configuration instead.
		super.applyOverrideConfiguration(getApplicationContext().getResources().getConfiguration());
	}



	/**
	 * Unlocked categories open at once; locked ones also open when loadData returns true, and
	 * otherwise go to the reward path. For example, position 3 with its key absent and loadData
	 * false shows the reward dialog.
	 */
	@Override
	public void onItemClick(View view, int position) {

		if(prefs.getBoolean(unlockkey.get(position),false) == false) {

			if (!ConstantFile.INSTANCE.loadData(this)) {
				rewardAdsOnItemClick(position);
			}else {
				showTopMessages(position);
			}

		}else {
			showTopMessages(position);
		}
	}


	/**
	 * Network availability is checked first, then mAd; mAd is created in onCreate, so the "Try
	 * Again" toast appears only if it is null.
	 */
	private void rewardAdsOnItemClick(int position ) {
		if (MyApplication.isNetworkAvailable(this)) {
			if (mAd != null) {
				rewardsdialog(position);
			} else {
				Toast.makeText(this, "Try Again", Toast.LENGTH_LONG).show();
			}

		} else {
			Toast.makeText(this, "Check Network Connection", Toast.LENGTH_SHORT).show();
		}

	}


	/**
	 * Builds a new dialog on each call and stores it in dialog, which the button listeners then
	 * cancel.
	 */
	private void rewardsdialog(int position){
		 View view = View.inflate(this,R.layout.rewards_popup,null);
		 dialog = new Dialog(this);
		  dialog.getWindow();
		  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       dialog.setContentView(view);
		  // A transparent window background leaves only the inflated layout visible.
		  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 dialog.setCancelable(true);
		 ImageView btn1 = (ImageView)view.findViewById(R.id.img1);
		 Button button = (Button)view.findViewById(R.id.button);
		TextView textView1 = (TextView)view.findViewById(R.id.text1);
		TextView textView2 = (TextView)view.findViewById(R.id.text2);
		button.setTypeface(typeface1);
		textView2.setTypeface(typeface2);
		textView1.setTypeface(typeface3);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				MyApplication.eventAnalytics.trackEvent("Rewarded_Ad","clicks","watch_ad_button",false,false);
				// Only an ad that is ready to show can bring the reward back to this screen.
				rewardads_top = RewardLockAds.rewardedAd != null;
				// Passes the unlock key, the "category" type, the locale string and the position
				// so the reward can be tied to this category.
				if (mAd != null) {
					mAd.showRewardedAd((Activity) context, null,
							unlockkey.get(position),
							"category",
							trans,
							position);
				}else {
					Toast.makeText(context, "Retry", Toast.LENGTH_LONG).show();
				}
				// Stored whether or not an ad was shown; onResume opens it only when rewardedtop
				// is true.
				pos = position;
				dialog.cancel();
			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.eventAnalytics.trackEvent("Rewarded_Ad","clicks","close_button",false,false);

				dialog.cancel();
			}
		});


		// Avoids showing a window for an activity that is already finishing.
		if(!isFinishing())
			  dialog.show();



	}





	/**
	 * Converts the 0-based grid position to 1-based for the "pos" extra while still reading cat at
	 * the 0-based index; position 0 sends pos 1 with cat.get(0).
	 */
	private void showTopMessages(int position){

		position = position +1;
		Log.e("TopCategoryActivity",position+ "    " +cat.get(position - 1));
		Map<String, String> params = new HashMap<String, String>();
		params.put("cat",cat.get(position- 1));

		Intent intent = new Intent(this, TopMessagesActivity.class);
		Bundle extras = new Bundle();
		extras.putInt("pos", position);
		extras.putString("cat",cat.get(position- 1));
		intent.putExtras(extras);
		startActivity(intent);


	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Home goes through onBackPressed, so it may show an interstitial; favmenu opens
	 * FavoriteActivity; both fall through to the superclass result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menu_item_click) {
		// Handle presses on the action bar items
		if (menu_item_click.getItemId() == android.R.id.home) {
			onBackPressed();
		}  else if(menu_item_click.getItemId()==R.id.favmenu){
			System.gc();
			startActivity(new Intent(TopCategoryActivity.this,FavoriteActivity.class));
		}

		return super.onOptionsItemSelected(menu_item_click);
	}

	/**
	 * Static state shared by EUCONSENT_DEMO1 and Req_Admob; Req_Admob reads sharedPreferences, so
	 * EUCONSENT_DEMO1 must have set it first.
	 */
	static SharedPreferences sharedPreferences;
	static SharedPreferences.Editor editor;
	static ConsentInformation consentInformation;

	/**
	 * If either consent flag is already stored, or the request location is outside the EEA and
	 * known, the request is built at once. Otherwise a consent update runs, and an UNKNOWN status
	 * inside the EEA or an unknown location stores "googleads_consent_np" true and sets
	 * NON_PERSONALIZED before building. Every other outcome, failure included, still builds the
	 * request. positon is only forwarded.
	 */
	public static  void EUCONSENT_DEMO1(final int positon, final Context mcontext) {
		sharedPreferences =mcontext. getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		consentInformation = ConsentInformation.getInstance(mcontext);
		String[] publisherIds = {"pub-0000000000000000"};
		if (!sharedPreferences.getBoolean("googleads_consent_np", false)
				&& !sharedPreferences.getBoolean("googleads_consent", false)) {
			if (!consentInformation.isRequestLocationInEeaOrUnknown()) {
				Req_Admob(positon);
				return;
			}

			consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
				@Override
				public void onConsentInfoUpdated(ConsentStatus consentStatus) {
					// User's consent status successfully updated.
					Log.e("TopCategoryActivity", "consentStatus = '" + consentStatus + "\n" + sharedPreferences.getBoolean("googleads_consent_np", false));

					if (consentStatus.equals(ConsentStatus.UNKNOWN)) {
						// User's consent status successfully updated
						// check wether their location is identified as being in the EEA
						if (consentInformation.isRequestLocationInEeaOrUnknown()) {
							editor.putBoolean("googleads_consent_np", true);
							editor.commit();
							consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
							Req_Admob(positon);
						} else {
							Req_Admob(positon);
						}
					} else {
						Req_Admob(positon);
					}
				}

				@Override
				public void onFailedToUpdateConsentInfo(String errorDescription) {
					// User's consent status failed to update.
					Req_Admob(positon);
				}
			});

		}else {
			Req_Admob(positon);
		}

	}

	/**
	 * With "googleads_consent_np" stored true the request carries the extra "npa" set to "1" for
	 * the AdMob adapter; otherwise it is a plain request. The position argument is not read.
	 */
	static void Req_Admob(int position) {
		if (!sharedPreferences.getBoolean("googleads_consent_np", false)) {
			adRequest = new AdRequest.Builder().build();
			Log.e("TopCategoryActivity", "ADS********************_P");
		} else {
			Bundle bundle1 = new Bundle();
			bundle1.putString("npa", "1");
			Log.e("TopCategoryActivity", "ADS********************NON_P");
			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle1).build();
		}

	}

	/**
	 * Holds the most recent request built by Req_Admob.
	 */
	static AdRequest adRequest;



	/**
	 * Converts the screen width from pixels to dp for the adaptive banner; 1080 px at density
	 * 2.625 gives 411 dp after truncation.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}


	/**
	 * The interstitial is shown before super.onBackPressed finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		// interstitial
		if(!ConstantFile.INSTANCE.loadData(this)) {
			if (SplashActivity.adsInterstitial!=null)
				SplashActivity.adsInterstitial.displayInterstitial(this);
		}
		super.onBackPressed();

	}

	@Override
	protected void onStart () {
		super.onStart();
		// A Flurry session is built and started on every onStart with the application's key.
		new FlurryAgent.Builder().build(this, MyApplication.Flurry_APIKEY);
		FlurryAgent.onStartSession(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("TopCategoryActivity", "RESUME");



		if(!ConstantFile.INSTANCE.loadData(this)) {
			// Ads
			Ads_BannerAndNativeBanner.adsOnResume();
			// interstitial
			if (SplashActivity.adsInterstitial!=null)
				SplashActivity.adsInterstitial.adsOnResume(this);

		}

		// The category opens only after ads have been resumed.
		if (rewardedtop == true) {
			showTopMessages(pos);
			rewardedtop = false;
		}
		// The database is closed on every resume; cat and unlockkey were already read in onCreate.
		DBhelper.close();

	}


	@Override
	public void onPause() {
		// Ads are paused before super.onPause.
		if(!ConstantFile.INSTANCE.loadData(this)) {
			// Ads
			Ads_BannerAndNativeBanner.adsOnPause();
			// interstitial
			if (SplashActivity.adsInterstitial!=null)
				SplashActivity.adsInterstitial.adsOnPause(this);

		}

		super.onPause();
	}

	@Override
	public void onDestroy() {

		if(!ConstantFile.INSTANCE.loadData(this)) {
			// Ads
			Ads_BannerAndNativeBanner.adsOnDestroy();

		}
		super.onDestroy();
	}


}
