/*
 * Runs the main screen of the poems app: onCreate reads preferences and the locale string, opens
 * the database through DataBaseHelper, loads category ids, and either sets up a drawer and an icon
 * grid (English locales) or opens section 0 at once. Every section change goes through
 * onNavigationDrawerItemSelected, which swaps a PlaceholderFragment into the container; grid taps,
 * the drawer, back presses and the first-run popup all use it. Each onResume starts a MoreappsData
 * parser and polls it every 200 ms on a Handler until its data is ready, then DisplayPopupAds
 * checks the cached banners and may show a full-page dialog. Leaving a section, onStop, onDestroy
 * and opening favourites close the parser and stop the poll.
 */
package com.cyvonix.poems;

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
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.flurry.android.FlurryAgent;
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

/**
 * Implements the drawer callback so drawer taps reach the same onNavigationDrawerItemSelected used
 * by the grid, back button and popup.
 */
public class MainActivity extends AppCompatActivity implements  NavigationDrawerFragment.NavigationDrawerCallbacks{

	/**
	 * Passed to DBhelper.getCategoryid on English locales to build categoryid.
	 */
	protected static String[] catt = { "Home", "Top 100",  "Top Users Poems", "Submit Your Poems",  "Missing You", "Friendship", "Love", "Poems By Famous Poets", "Poems", "Good Morning", "Good Night", "Anniversary", "Birthday", "Get Well Soon", "Sympathy", "Sorry", "Baby", "Easter", "Mother's Day", "Father's Day", "Valentine's Day", "Good Luck", "Graduation", "Wedding", "Halloween", "Thanks Giving", "Women's Day", "Christmas", "New Year"};
	protected static String[] localizecatt = { "Love", "Good Morning", "Poems", "Missing You", "Good Night", "Birthday", "Christmas", "New Year", "Valentine's Day"};

	/**
	 * Static, so every onCreate replaces it, either from catt or from getlocalizeCategoryid.
	 */
	protected static ArrayList<Integer> categoryid;

	/**
	 * Grid images; a tap at index p opens section p+1, so the poets icon at index 4 opens section
	 * 5, the same section the first-run popup opens.
	 */
	private static final int[] icon = new int[]{R.drawable.toppoems, R.drawable.missingyou, R.drawable.friendship, R.drawable.love, R.drawable.poets, R.drawable.poems, R.drawable.goodmorning, R.drawable.goodnight, R.drawable.anniversary, R.drawable.birthday, R.drawable.getwellsoon, R.drawable.sympathy, R.drawable.sorry, R.drawable.newbaby, R.drawable.easter, R.drawable.mothersday, R.drawable.fathersday, R.drawable.valentinesday, R.drawable.goodluck, R.drawable.gaduation, R.drawable.wedding, R.drawable.halloween, R.drawable.thanksgiving, R.drawable.women, R.drawable.christmas, R.drawable.newyear};

	private NavigationDrawerFragment mNavigationDrawerFragment;
	private CharSequence mTitle;
	protected static DataBaseHelper DBhelper;
	protected static GridView gv;
	protected static GridAdapter adapter2;
	/**
	 * Holds the "firsttime" flag that limits the category popup to a single showing.
	 */
	private static SharedPreferences sharedPreferences;
	String trans = "";
	public static Boolean exitbool = false;
	private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;
	protected static SharedPreferences prefs;
	protected static SharedPreferences.Editor editor1;
	protected static SharedPreferences.Editor editor;
	protected static FirebaseAnalytics mFirebaseAnalytics;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Lifts StrictMode limits on this thread, so blocking disk or network calls made on the UI
		// thread later in this class are not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Static flag, reset because it outlives earlier instances of the activity.
		showPopupAds = false;
		sharedPreferences = getSharedPreferences("MYPREFERENCE", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		prefs = this.getApplicationContext().getSharedPreferences("bdaymsg", MODE_PRIVATE);
		editor1 = prefs.edit();
		Configuration config = getResources().getConfiguration();
		// The locale as a string, for example "en_US". The contains("en") checks match every
		// English variant; SplashActivity sends a bare "en" to MainActivityAB instead.
		trans = String.valueOf(config.locale);
		// The popup writes firsttime=false itself, so later launches skip it; non-English locales
		// never see it.
		if(sharedPreferences.getBoolean("firsttime", true) && trans.contains("en")) {
			shownewcatpopup(MainActivity.this.getApplicationContext());
		}
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// The same loadData check also gates ad loading and the ad calls in onResume, onPause and
		// onDestroy.
		if(!ConstantFile.INSTANCE.loadData(this)) {
			MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {

				}
			});
		}

		mTitle = getResources().getString(R.string.app_name);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Screen size in pixels, kept in the static fields sw and sh.
		sw = metrics.widthPixels;
		sh = metrics.heightPixels;

		// Only English locales get a drawer; elsewhere mNavigationDrawerFragment stays null, which
		// is why onCreateOptionsMenu and onResume test trans again before touching it.
		if(trans.contains("en")) {
			mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
			if (mNavigationDrawerFragment != null) {
				mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
			}
		}

		// The locale string goes to the helper together with the database name. A failure in
		// createDataBase is rethrown unchecked, so onCreate stops rather than running without a
		// database.
		DBhelper = new DataBaseHelper(this, getResources().getString(R.string.database_name), trans);
		Log.e("dbname", "onCreate: "+getResources().getString(R.string.database_name)+","+trans);
		try {
			DBhelper.createDataBase();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}


		if(trans.contains("en")) {
			categoryid = DBhelper.getCategoryid(catt);
			adapter2 = new GridAdapter(getApplicationContext(), icon);
			gv = (GridView) findViewById(R.id.gridView1);
			gv.setAdapter(adapter2);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
					// Shifted by one because section 0 is the home grid itself: tapping index 0
					// opens section 1.
					onNavigationDrawerItemSelected(position + 1, "grid");
				}
			});
		}
		else
		{
			// No grid is wired here, so the first section is shown directly.
			categoryid = DBhelper.getlocalizeCategoryid();
			onNavigationDrawerItemSelected(0, "grid");
		}
		Log.i("MyTag", categoryid.toString());

		//Load Ads
		if(!ConstantFile.INSTANCE.loadData(this)) {
			// Containers that Ads_BannerAndNativeBanner fills with banner and native ads.
			FrameLayout adslayout = (FrameLayout) findViewById(R.id.layoutadd);
			final FrameLayout fl_adplaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);

			ads_bannerAndNativeBanner = new Ads_BannerAndNativeBanner();
			ads_bannerAndNativeBanner.LoadNativeANDBannerAds(MainActivity.this, adslayout, fl_adplaceholder);
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Utils.newchangeLang is given the saved language code from "MyPref" (default "en"), and
		// its returned context becomes the base before onCreate runs.
		SharedPreferences preferences = newBase.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		super.attachBaseContext(Utils.newchangeLang(newBase, preferences.getString("languagetoload", "en")));
	}

	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// Ignores the configuration passed in and applies the application context's configuration
		// instead.
		super.applyOverrideConfiguration(getApplicationContext().getResources().getConfiguration());
	}
	protected static int sw;
	protected static int sh;

	@Override
	public void onNavigationDrawerItemSelected(final int position, String frg) {
		// Stops any running popup poll before the swap. Clearing onback makes the next back press
		// return home. commitAllowingStateLoss lets the replace go through even after the state
		// has been saved.
		closeParser();
		onback = false;
		if(adapter2 != null)
			adapter2.notifyDataSetChanged();
		getSupportFragmentManager().beginTransaction().replace(R.id.container, PlaceholderFragment.newInstance(position, getApplicationContext(), frg)).commitAllowingStateLoss();
	}

	@SuppressWarnings("deprecation")
	public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		// Shows the app name stored in mTitle.
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// On English locales nothing is added while the drawer is open; both branches otherwise
		// inflate the same localize_main menu.
		if(trans.contains("en")) {
			if (!mNavigationDrawerFragment.isDrawerOpen()) {
				getMenuInflater().inflate(R.menu.localize_main, menu);
				restoreActionBar();
				return true;
			}
			return super.onCreateOptionsMenu(menu);
		}
		else {
			getMenuInflater().inflate(R.menu.localize_main, menu);
			restoreActionBar();
			return true;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Clearing s_popupads makes the next popup draw a fresh shuffled order; the parser and
		// poll are stopped before leaving.
		if (item.getItemId() == R.id.favmenu) {
			s_popupads = false;
			if (parser1 != null)
				parser1.CloseParserMA();
			stopRunnableMoreapps();
			showPopupAds = false;
			System.gc();
			Intent in = new Intent(MainActivity.this, FavoriteActivity.class);
			startActivity(in);

		} else if (item.getItemId() == R.id.localise){
			Intent in = new Intent(MainActivity.this, LanguageChooser.class);
			startActivity(in);
		} else if (item.getItemId() == R.id.removeadmenu){
			Intent in = new Intent(MainActivity.this, RemoveAdsActivity.class);
			startActivity(in);
		}
		// Every item also falls through to the superclass handler.
		return super.onOptionsItemSelected(item);
	}

	// ******************POPUP ADS*******************
	//Moreapps
	private final String TAG = "MainActivity";
	/**
	 * A new parser is made by each startRunnableMoreapps and closed by closeParser, onStop,
	 * onDestroy and the favourites item.
	 */
	private MoreappsData parser1;
	private final String URL2 = MyApplication.popular_URL2;
	private final Handler mHandlerMoreapps = new Handler();
	/**
	 * Guards the poll so repeated onResume calls don't start a second one; only
	 * stopRunnableMoreapps clears it.
	 */
	private boolean startboolMoreapps = false;
	/**
	 * These eight lists are read together by one entry index; MoreAppsMethod replaces them all
	 * from the parser at once.
	 */
	private ArrayList<String> ldesc_2 = new ArrayList<>();
	private ArrayList<String> app_name_2 = new ArrayList<>();
	private ArrayList<String> btn_text_2 = new ArrayList<>();
	private ArrayList<String> bigbanner1_name_2 = new ArrayList<>();
	private ArrayList<String> app_link_2 = new ArrayList<>();
	private ArrayList<String> campaign_name_2 = new ArrayList<>();
	private ArrayList<String> install_btncolor_2 = new ArrayList<>();
	private ArrayList<String> install_textcolor_2 = new ArrayList<>();
	private static boolean showPopupAds = false;
	/**
	 * source and mediumpopupbanner go into the referrer appended to the store link when an entry
	 * is clicked.
	 */
	private final String source = "Poems_Forall_Occasions";
	private final String mediumpopupbanner = "Moreapps_PopupBanner";
	/**
	 * True while the current shuffled order in r is still in use.
	 */
	public static Boolean s_popupads = false;

	// Polls the parser until its data is ready, then shows the popup
	private final Runnable changeAdBoolMoreapps = new Runnable() {
		public void run() {
			// Until the parser reports ready, the runnable reposts itself every 200 ms; the loop
			// ends only here or when stopRunnableMoreapps removes the callback.
			if (!parser1.getVAlBool()) {
				mHandlerMoreapps.postDelayed(changeAdBoolMoreapps, 200);
				Log.e("AAAAAA", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
				showPopupAds = false;
			}
			else{
				// Stopping first means the copied lists and dialog come from one finished fetch,
				// with nothing left scheduled.
				stopRunnableMoreapps();
				MoreAppsMethod();
				showPopupAds = true;
			}
		}
	};

	/**
	 * Copies every list from the finished parser before DisplayPopupAds indexes them.
	 */
	private void MoreAppsMethod() {
		ldesc_2 = parser1.getLongDescription();
		app_name_2 = parser1.getAppName();
		btn_text_2 = parser1.getButtonText();
		bigbanner1_name_2 = parser1.getBigBanner1();
		app_link_2 = parser1.getAppLink();
		campaign_name_2 = parser1.getCampaignName();
		install_btncolor_2 = parser1.getInstallButtonColor();
		install_textcolor_2 = parser1.getInstallTextColor();
		Log.e(TAG, "2222222222  " + bigbanner1_name_2 + "\n" + campaign_name_2);
		Log.e(TAG, "----" + app_name_2);
		DisplayPopupAds();
	}

	private void stopRunnableMoreapps() {
		if (startboolMoreapps) {
			Log.e(TAG, "Moreapps getData  stoprunnable");
			mHandlerMoreapps.removeCallbacks(changeAdBoolMoreapps);
			startboolMoreapps = false;
		}
	}

	/**
	 * Starts the fetch and then calls run() directly, so the first readiness check happens at once
	 * on the UI thread and later checks come from the Handler.
	 */
	private void startRunnableMoreapps() {
		if (!startboolMoreapps) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			startboolMoreapps = true;
			parser1 = new MoreappsData(MainActivity.this);
			parser1.getXMLString(MainActivity.this, URL2, "popupbanner", 0, 0, 1, 0);
			changeAdBoolMoreapps.run();
			Log.e(TAG, "Moreapps getData startrunnable");
		}
	}
	/**
	 * r, cnt, ran, isDialogOpened and showcnt carry the popup's rotation state between calls.
	 */
	ArrayList<Integer> r = new ArrayList<>();
	int ran = 0;
	boolean isDialogOpened = false;
	int showcnt = 0;
	public int cnt = 0;

	/**
	 * Shows nothing unless every entry's banner file decodes. Example: with 3 entries and one file
	 * absent, missing is 1 and count1 is 2, so images are requested again and the method returns.
	 * A file that exists but fails to decode counts in neither, so it blocks the popup without a
	 * new download.
	 */
	public void DisplayPopupAds(){
		File file;
		int missing = 0;
		int count1 = 0;
		for (int count2 = 0; count2 < app_name_2.size(); count2++) {
			try {
				try {
					file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), bigbanner1_name_2.get(count2));
				} catch (IndexOutOfBoundsException iobe) {
					iobe.printStackTrace();
					// Fewer banner names than app names ends the check without a popup.
					return;
				}
				Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
				if (bitmap != null) {
					count1 = count1 + 1;
				}
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
				missing = missing + 1;
			} catch (OutOfMemoryError eoom) {
				eoom.printStackTrace();
				return;
			}
		}
		int fctr = app_name_2.size();
		// Any absent file asks the parser to fetch the banner images again.
		if (missing <= fctr && missing > 0 && parser1 != null) {
			Log.e(TAG, "parser is null");
			parser1.DownloadImageAgain("popupbanner");

			Log.e(TAG, "download image again");
		}
		if (fctr != count1) {
			Log.e(TAG, "Data incomplete");
			return;
		}
		// Stays true while a dialog is up, and returns before showcnt moves, so calls made then
		// don't count toward the cycle.
		if (isDialogOpened) {
			return;
		}

		// The popup is shown only on every third call
		if (showcnt == 0) {
			// showcnt cycles 0, 1, 2: the call that finds 0 shows the dialog and sets 1, the next
			// sets 2, and the next resets it to 0.
			isDialogOpened = true;
			showcnt = 1;
			if (!s_popupads) {
				// r holds the shuffled order of entry indices, and cnt walks through it, wrapping
				// to 0 after the last one. s_popupads is cleared in onStop, onDestroy and on
				// opening favourites, and the order is then drawn anew.
				r.clear();
				cnt = 0;
				for (int l = 0; l < btn_text_2.size(); l++) {
					r.add(l);
				}
				Collections.shuffle(r);
				s_popupads = true;
			}
			if (r.size() == 0 || r == null) {
				for (int l = 0; l < btn_text_2.size(); l++) {
					r.add(l);
				}
				Collections.shuffle(r);
				s_popupads = true;
			}
			if(r.size() == 0){
				return;
			}

			// Example: with r = [2, 0, 1] and cnt 0, entry 2 is shown and cnt becomes 1; after
			// entry 1 at cnt 2, cnt wraps to 0.
			ran = r.get(cnt);
			if (cnt == r.size() - 1) {
				cnt = 0;
			} else
				cnt++;
			Log.e(TAG, ran + "   " + r + "    " + cnt);

			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");

			View dialogViews = View.inflate(MainActivity.this, R.layout.fullpage_dialog, null);

			final Dialog dialog = new Dialog(MainActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(dialogViews);
			// Back can't dismiss it; only the close button, install button or image do, and each
			// also clears isDialogOpened, without which later popups would stay blocked.
			dialog.setCancelable(false);
			ImageView closebtn = (ImageView) dialog.findViewById(R.id.closebtn);
			closebtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					isDialogOpened = false;
				}
			});
			final TextView text1 = (TextView) dialog.findViewById(R.id.displayads_text);
			text1.setText(ldesc_2.get(ran));
			text1.setTypeface(tf);
			text1.setTextColor(Color.BLACK);
			ImageView image = (ImageView) dialog.findViewById(R.id.displayads_img);
			try {
				// Loads the chosen banner; if the file has gone since the check, the image is left
				// blank.
				file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), bigbanner1_name_2.get(ran));
				Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
				image.setImageBitmap(bitmap);
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
				image.setImageBitmap(null);
			}
			final Button install = (Button) dialog.findViewById(R.id.displayads_btn);
			install.setText(btn_text_2.get(ran));
			install.setTypeface(tf);
			// Colors come from the parser as strings that Color.parseColor must accept.
			install.setBackgroundColor(Color.parseColor(install_btncolor_2.get(ran)));
			install.setTextColor(Color.parseColor(install_textcolor_2.get(ran)));
			// ran is a field that later calls overwrite, so the listeners capture this dialog's
			// index.
			final int finalRan = ran;
			install.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HashMap<String, String> params = new HashMap<>();
					params.put("moreapps", campaign_name_2.get(finalRan));
					Log.e("aa", "tracker -  launched");
					Bundle params1 = new Bundle();
					params1.putString("appname", campaign_name_2.get(finalRan));
					MyApplication.eventAnalytics.trackEvent("New_MoreApps", "popupbanner", campaign_name_2.get(finalRan), false,false);
					dialog.dismiss();
					isDialogOpened = false;
					// Appends a percent-encoded referrer to the store link with "&", so the link
					// must already carry a query string. Example: campaign X gives utm_content and
					// utm_campaign of X_PopupBanner.
					Uri NewUri = Uri.parse(app_link_2.get(finalRan) + "&referrer=utm_source%3D" + source + "%26utm_medium%3D" + mediumpopupbanner + "%26utm_content%3D" + campaign_name_2.get(finalRan) + "_PopupBanner%26utm_campaign%3D" + campaign_name_2.get(finalRan) + "_PopupBanner");
					Intent in = new Intent(Intent.ACTION_VIEW, NewUri);
					startActivity(in);
				}
			});
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HashMap<String, String> params = new HashMap<>();
					params.put("moreapps", campaign_name_2.get(finalRan));
					Log.e(TAG, "tracker -  launched");
					Bundle params1 = new Bundle();
					params1.putString("appname", campaign_name_2.get(finalRan));
					MyApplication.eventAnalytics.trackEvent("New_MoreApps", "popupbanner", campaign_name_2.get(finalRan), false,false);
					dialog.dismiss();
					isDialogOpened = false;
					Uri NewUri = Uri.parse(app_link_2.get(finalRan) + "&referrer=utm_source%3D" + source + "%26utm_medium%3D" + mediumpopupbanner + "%26utm_content%3D" + campaign_name_2.get(finalRan) + "_PopupBanner%26utm_campaign%3D" + campaign_name_2.get(finalRan) + "_PopupBanner");
					Intent in = new Intent(Intent.ACTION_VIEW, NewUri);
					startActivity(in);
				}
			});
			try {
				// Skips showing on a finishing activity; an exception from show is only logged.
				if (!this.isFinishing())
					dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showcnt < 2)
			showcnt = showcnt + 1;
		else showcnt = 0;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Starts an analytics session for each onStart; onStop ends it.
		new FlurryAgent.Builder().build(MainActivity.this, MyApplication.Flurry_APIKEY);
		FlurryAgent.onStartSession(this);
	}

	/**
	 * Unlike onStop it keeps s_popupads, so the shuffled order survives section changes.
	 */
	public void closeParser(){
		if (parser1 != null)
			parser1.CloseParserMA();
		stopRunnableMoreapps();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);

		// Clearing s_popupads makes the next popup after a restart use a new order; onResume
		// restarts the poll.
		s_popupads = false;
		if (parser1 != null)
			parser1.CloseParserMA();
		stopRunnableMoreapps();
		showPopupAds = false;
		super.onStop();
	}
	// **************POPUP ADS END*******************

	public static boolean onback = false;
	public void onSectionAttached(int number) {}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("MainActivity", "RESUME");
		if(!ConstantFile.INSTANCE.loadData(this)) {
			// The ad helper is only built in onCreate, so this relies on loadData giving the same
			// answer it gave there.
			ads_bannerAndNativeBanner.adsOnResume();

			if (SplashActivity.adsInterstitial != null) {
				SplashActivity.adsInterstitial.adsOnResume(this);
			}
		}

		if(adapter2 != null)
			adapter2.notifyDataSetChanged();
		// Each resume fetches popup data again unless a poll is still running.
		startRunnableMoreapps();

		// Only English locales have a drawer fragment to notify.
		if(trans.contains("en"))
			mNavigationDrawerFragment.onHiddenChanged(false);
	}

	@Override
	public void onPause() {
		if(!ConstantFile.INSTANCE.loadData(this)) {
			ads_bannerAndNativeBanner.adsOnPause();

			if (SplashActivity.adsInterstitial != null) {
				SplashActivity.adsInterstitial.adsOnPause(this);
			}
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if(!ConstantFile.INSTANCE.loadData(this))
			ads_bannerAndNativeBanner.adsOnDestroy();
		
		s_popupads = false;
		if (parser1 != null)
			parser1.CloseParserMA();
		stopRunnableMoreapps();
		showPopupAds = false;
		super.onDestroy();
	}

	@Override
   	public void onBackPressed() {
   		// The first back press returns to the home grid, and the second leaves. Opening a section
   		// clears onback, so a back press from it returns home again.
   		if (!onback) {
   			onNavigationDrawerItemSelected(0, "grid");
   			onback = true;
   		} else {
			closeParser();
   			// Sets Ads_Interstitial.exitbool before the superclass finishes the activity.
   			Ads_Interstitial.exitbool = true;
   			onback = false;

   			super.onBackPressed();
   		}
		// Runs after either branch so the grid redraws.
		if(adapter2 != null)
			adapter2.notifyDataSetChanged();
   	}

	/**
	 * Writes firsttime=false with commit before building the dialog, so the popup is marked seen
	 * even if the user skips or leaves it.
	 */
	public void shownewcatpopup(Context context){
		editor.putBoolean("firsttime", false);
		editor.commit();
		// An already-showing popup is left as it is rather than stacked.
		if (dialogD != null && dialogD.isShowing()) {

		} else {
			View Dialogview = View.inflate(MainActivity.this, R.layout.newcatpopup, null);
			dialogD = new Dialog(MainActivity.this);
			dialogD.getWindow();
			dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogD.setContentView(Dialogview);
			dialogD.setCancelable(true);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Solway-Bold.ttf");
			Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/Solway-Regular.ttf");
			TextView tvt1 = (TextView) dialogD.findViewById(R.id.displayads_text1);
			TextView tvt2 = (TextView) dialogD.findViewById(R.id.displayads_text2);
			TextView tvt3 = (TextView) dialogD.findViewById(R.id.displayads_text3);
			TextView tvt4 = (TextView) dialogD.findViewById(R.id.text);
			tvt1.setTypeface(tf1);
			tvt2.setTypeface(tf);
			tvt3.setTypeface(tf1);
			tvt4.setTypeface(tf1);
			RelativeLayout rel = (RelativeLayout) dialogD.findViewById(R.id.rel);
			rel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogD.cancel();
					// Closes the drawer if open, then opens section 5, the one tracked as "Poems
					// By Famous Poets".
					if(mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen())
						mNavigationDrawerFragment.closethedrawer();
					if(adapter2 != null)
						adapter2.notifyDataSetChanged();
					MyApplication.eventAnalytics.trackEvent("New_Main_Category", "startexplore_popup_click", "Poems By Famous Poets", false, false);
					getSupportFragmentManager().beginTransaction().replace(R.id.container, PlaceholderFragment.newInstance(5, context.getApplicationContext(), "grid")).commitAllowingStateLoss();
				}
			});
			ImageView skip = (ImageView) dialogD.findViewById(R.id.skip);
			skip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyApplication.eventAnalytics.trackEvent("New_Main_Category", "startexplore_popup_click", "skip", false, false);
					dialogD.cancel();
				}
			});
			// Avoids showing the dialog on an activity that is finishing.
			if(!this.isFinishing())
				dialogD.show();
		}
	}
	/**
	 * Kept as a field so a second call can see whether the popup is already showing.
	 */
	Dialog dialogD;
}
