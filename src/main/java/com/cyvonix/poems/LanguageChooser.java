/*
 * Lists eight languages with flags and lets the user pick the app language. A tap saves the chosen
 * code under "languagetoload" in the "MyPref" preferences, makes it the default Locale and
 * restarts from SplashActivity. attachBaseContext reads that same key on every start, so the
 * choice applies before any resource is loaded. Unless ConstantFile.INSTANCE.loadData returns
 * true, banner and native ads go into one of two placeholder pairs, picked by SplashActivity.Value
 * together with trans being exactly "en". onResume, onPause and onDestroy repeat that test to
 * reach the same ad object.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageChooser extends AppCompatActivity {

    listadap adap1;

    ListView list1;
    /**
     * Static, so it keeps the last tapped language code for as long as the process lives.
     */
    public static String languageToLoad;
    Typeface nexa;
    /**
     * String.valueOf on a Locale joins language and country with an underscore, so a US English
     * configuration gives "en_US", which fails the exact "en" test used to pick the ad
     * placeholders.
     */
    String trans = "";
    /**
     * Flags, cname, csname and langcode are parallel by index: entry 2 is French in each, with
     * code "fr".
     */
    public int mThumbIds[] = {R.drawable.english, R.drawable.arabic, R.drawable.french, R.drawable.german,
            R.drawable.indonesian, R.drawable.portuguese, R.drawable.persian, R.drawable.spanish};

    /**
     * English names shown on each row. csname holds the localized names from string resources and
     * is passed to the adapter, but getView displays only these.
     */
    ArrayList<String> cname = new ArrayList<String>();
    ArrayList<String> csname = new ArrayList<String>();
    /**
     * Matching against the current locale compares String.valueOf(locale) with the Locale that each
     * code makes, so "in" matches where Java prints Indonesian as "id".
     */
    String[] langcode = {"en", "ar", "fr", "de", "in", "pt", "fa", "es"};
    /**
     * At most one of these two is created in onCreate, and only that one receives the lifecycle
     * calls.
     */
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner, ads_bannerAndNativeBanner1;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_chooser);
        // The completion listener is empty, so nothing waits for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // This is the same "MyPref" file that attachBaseContext reads, so the editor here writes
        // the key read on the next start.
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);

        editor = sharedPreferences.edit();
        trans = String.valueOf(getResources().getConfiguration().locale);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Poems</font>"));

        list1 = (ListView) findViewById(R.id.listview1);
        cname.add("English");
        cname.add("Arabic");
        cname.add("French");
        cname.add("German");
        cname.add("Indonesian");
        cname.add("Portuguese");
        cname.add("Persian");
        cname.add("Spanish");

        csname.add(getResources().getString(R.string.english));
        csname.add(getResources().getString(R.string.arabic));
        csname.add(getResources().getString(R.string.french));
        csname.add(getResources().getString(R.string.german));
        csname.add(getResources().getString(R.string.indonesian));
        csname.add(getResources().getString(R.string.portuguese));
        csname.add(getResources().getString(R.string.persian));
        csname.add(getResources().getString(R.string.spanish));

        adap1 = new listadap(this, cname, csname, mThumbIds);
        list1.setAdapter(adap1);
        // The first placeholder pair is used only when SplashActivity.Value is true and the locale
        // string is exactly "en"; every other case, including "en_US", uses the second pair.
        if (com.cyvonix.poems.SplashActivity.Value && trans.equals("en")) {
            if (!ConstantFile.INSTANCE.loadData(this)) {
                FrameLayout frameLayout1 = findViewById(R.id.layoutadd1);
                FrameLayout nativeAdlayout1 = findViewById(R.id.fl_adplaceholder1);
                ads_bannerAndNativeBanner1 = new Ads_BannerAndNativeBanner();
                ads_bannerAndNativeBanner1.LoadNativeANDBannerAds(LanguageChooser.this, frameLayout1, nativeAdlayout1);
            }
        } else {
            if (!ConstantFile.INSTANCE.loadData(this)) {
                FrameLayout frameLayout = findViewById(R.id.layoutadd);
                FrameLayout nativeAdlayout = findViewById(R.id.fl_adplaceholder);
                ads_bannerAndNativeBanner = new Ads_BannerAndNativeBanner();
                ads_bannerAndNativeBanner.LoadNativeANDBannerAds(LanguageChooser.this, frameLayout, nativeAdlayout);
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences sharedPreferences;
        // The activity has no base context yet, so the preferences are read through newBase. With
        // nothing stored, "en" is used.
        sharedPreferences = newBase.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString("languagetoload", "en");
        super.attachBaseContext(Utils.newchangeLang(newBase, lang));
    }

    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The configuration handed in is replaced by the application's current one.
        super.applyOverrideConfiguration(getApplicationContext().getResources().getConfiguration());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are resumed only under the same loadData and locale tests as onCreate. The null
        // checks cover the case where loadData was true there and no ad object was created.
        if (!ConstantFile.INSTANCE.loadData(this)) {
            if (com.cyvonix.poems.SplashActivity.Value && trans.equals("en")) {
                if (ads_bannerAndNativeBanner1 != null) {
                    ads_bannerAndNativeBanner1.adsOnResume();
                }
            } else {
                if (ads_bannerAndNativeBanner != null) {
                    ads_bannerAndNativeBanner.adsOnResume();
                }
            }
            if (com.cyvonix.poems.SplashActivity.adsInterstitial != null) {
                com.cyvonix.poems.SplashActivity.adsInterstitial.adsOnResume(this);
            }
        }
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause, mirroring the order in onResume.
        if (!ConstantFile.INSTANCE.loadData(this)) {
            if (com.cyvonix.poems.SplashActivity.Value && trans.equals("en")) {
                if (ads_bannerAndNativeBanner1 != null) {
                    ads_bannerAndNativeBanner1.adsOnPause();
                }
            } else {
                if (ads_bannerAndNativeBanner != null) {
                    ads_bannerAndNativeBanner.adsOnPause();
                }
            }
            if (com.cyvonix.poems.SplashActivity.adsInterstitial != null) {
                com.cyvonix.poems.SplashActivity.adsInterstitial.adsOnPause(this);
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (!ConstantFile.INSTANCE.loadData(this)) {
            if (com.cyvonix.poems.SplashActivity.Value && trans.equals("en")) {
                if (ads_bannerAndNativeBanner1 != null) {
                    ads_bannerAndNativeBanner1.adsOnDestroy();
                }
            } else {
                if (ads_bannerAndNativeBanner != null) {
                    ads_bannerAndNativeBanner.adsOnDestroy();
                }
            }
            if (com.cyvonix.poems.SplashActivity.adsInterstitial != null) {
                com.cyvonix.poems.SplashActivity.adsInterstitial.adsOnResume(this);
            }
        }
        super.onDestroy();
    }


    /**
     * Adapter over the parallel name and flag lists. Each getView call builds a new row and wires
     * its tap to the language switch.
     */
    public class listadap extends BaseAdapter {


        public Context cont;
        int[] imge;
        ArrayList<String> country;
        ViewHolder holder;
        ArrayList<String> localizecountry;
        LayoutInflater inflater;
        int hh;

        listadap(Context context, ArrayList<String> cname, ArrayList<String> csubname, int[] mThumbIds) {
            this.cont = context;
            this.country = cname;
            this.localizecountry = csubname;
            this.imge = mThumbIds;

            // The inflater comes from the application context rather than from the context passed
            // in.
            inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }


        @Override
        public int getCount() {
            return country.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int pos, View arg1, ViewGroup arg2) {
            View rowView;
            rowView = inflater.inflate(R.layout.countrycard, null);
            // holder is a field overwritten on every call, so it only refers to the row being
            // built.
            holder = new ViewHolder();
            holder.cflag = (ImageView) rowView.findViewById(R.id.cflag);
            holder.cflag.setImageResource(imge[pos]);
            holder.cname = (TextView) rowView.findViewById(R.id.cname);
            holder.cname.setText(country.get(pos));
            holder.cname.setTypeface(nexa, Typeface.BOLD);
            holder.card_view = (CardView) rowView.findViewById(R.id.card_view);
            holder.check = (ImageView) rowView.findViewById(R.id.selectedLang);
            // The current configuration's locale as a string, e.g. "fr" when French is active,
            // compared below with each row's code.
            String selectedLang = String.valueOf(cont.getResources().getConfiguration().locale);
            // Only the row whose code's Locale prints as the current locale gets the check mark. The
            // null test allows a row layout without selectedLang. Rows are never reused, so the
            // check never has to be cleared.
            if (String.valueOf(new Locale(langcode[pos])).equals(selectedLang) && holder.check != null) {
                holder.check.setImageResource(R.drawable.cm_ic_check);

            }

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View he) {

                    // pos is fixed when the row is built, so each card always applies its own
                    // code.
                    languageToLoad = langcode[pos];// your language

                    editor.putString("languagetoload", languageToLoad);
                    // commit writes synchronously, so the code is stored before the restart reads
                    // it in attachBaseContext.
                    editor.commit();

                    Locale locale = new Locale(languageToLoad);
                    // Changes the default Locale for the whole process right away.
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;

                    ContextWrapper contextWrapper;
                    // The wrapped context from Utils.newchangeLang serves only as the Intent's
                    // context.
                    contextWrapper = Utils.newchangeLang(cont, languageToLoad);
                    // The analytics label joins the English name and the code, e.g. "German_de".
                    MyApplication.eventAnalytics.trackEvent("New_Main_Category", "language_click", country.get(pos) + "_" + langcode[pos], true, true);
                    // Restart from the splash screen so the new locale applies everywhere
                    Intent refresh = new Intent(contextWrapper, SplashActivity.class);
                    // CLEAR_TOP closes any activities above an existing SplashActivity instance in
                    // the task.
                    refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(refresh);

                }

            });

            return rowView;
        }

        public class ViewHolder {
            TextView cname;
            TextView csubname;
            ImageView cflag;
            ImageView check;
            CardView card_view;

        }
    }


}
