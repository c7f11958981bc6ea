/*
 * Shows a four-row settings list whose rows open the remove-ads screen, the language chooser, the
 * privacy policy page and the app's store link. onCreate builds the row labels from string
 * resources and binds them through an ArrayAdapter that reuses recycled row views. A tap logs an
 * analytics event chosen by the row's position and then starts the matching intent.
 * attachBaseContext wraps the base context in the language saved under "languagetoload", so the
 * labels built in onCreate are already in that language.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvonix.poems.databinding.SettingsItemsBinding;

/**
 * Lists what the app offers from settings: remove ads, language, privacy policy and rate.
 */
public class SettingsActivity extends AppCompatActivity {

    // Event labels, one per row in the order the rows are shown.
    private final String[] rowEvents = {"removeads", "language", "privacy", "rate"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The home button is shown as up, and onOptionsItemSelected turns its press into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.settings));

        // This order must match rowEvents and the switch in the click listener: position 2, for
        // example, both logs "privacy" and opens the privacy policy.
        String[] rows = {getResources().getString(R.string.remove_ads), getResources().getString(R.string.language),
                getResources().getString(R.string.read_privacy_policy), getResources().getString(R.string.rate_us)};
        ListView list = findViewById(R.id.settingslist);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.settings_items, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is bound again rather than inflated, so scrolling creates no new
                // views.
                SettingsItemsBinding row = convertView == null
                        ? SettingsItemsBinding.inflate(getLayoutInflater(), parent, false)
                        : SettingsItemsBinding.bind(convertView);
                row.textsettings.setText(getItem(position));
                return row.getRoot();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged before the intent is started, so every row tap is recorded whichever row
                // it was.
                MyApplication.eventAnalytics.trackEvent("Settings_Activity", "settings", rowEvents[position], true, true);
                switch (position) {
                    case 0:
                        startActivity(new Intent(SettingsActivity.this, RemoveAdsActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(SettingsActivity.this, LanguageChooser.class));
                        break;
                    case 2:
                        // Opens the URL in whatever app handles ACTION_VIEW for it, usually a
                        // browser.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.privacyPolicy)));
                        break;
                    case 3:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.appLink)));
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts as back, but the press is not marked as handled here; the return value
            // still comes from super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the resources read there carry this language. This is the
        // "MyPref" file, not the "MYPREFERENCE" file the adapters use, and a missing key falls
        // back to "en".
        SharedPreferences sharedPreferences = newBase.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString("languagetoload", "en");
        super.attachBaseContext(Utils.newchangeLang(newBase, lang));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The configuration passed in is not used; the application context's current configuration
        // is applied in its place.
        super.applyOverrideConfiguration(getApplicationContext().getResources().getConfiguration());
    }
}
