/*
 * A form screen that posts a reader's poem to the poem service and, on a "Success" reply, hands
 * control back to MainActivityAB. The submit button checks the text and the network on the main
 * thread and then starts PostRequestAsyncTask. Its doInBackground does the HTTP POST off the main
 * thread, and its onPostExecute reads the reply back on it. The static sent flag is the only state
 * shared with MainActivityAB. The screen's language comes from a stored preference applied in
 * attachBaseContext, and ads, when loaded, follow its resume, pause and destroy.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvonix.poems.databinding.ActivityEditBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Lets the reader write a poem with a name and a location and sends it to the poem service. On
 * success it sets sent and returns to MainActivityAB's Create tab, which shows "Your poem has been
 * sent".
 */
public class EditActivity extends AppCompatActivity {

    /**
     * Static so it outlives this activity; it is set here and read after the switch back, and
     * nothing in this class sets it to false again.
     */
    public static boolean sent = false;
    private ActivityEditBinding binding;
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.poems_club));

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the poem is required; name and location may be empty and are then sent as
                // empty fields.
                String poem = binding.edit.getText().toString().trim();
                if (poem.isEmpty()) {
                    binding.edit.setError(getResources().getString(R.string.edit_poem_empty));
                    return;
                }
                // The network is checked after the empty-text check, so an empty poem gets the
                // field error even when offline.
                if (!MyApplication.isNetworkAvailable(EditActivity.this)) {
                    Toast.makeText(EditActivity.this, getResources().getString(R.string.checkinternet), Toast.LENGTH_LONG).show();
                    return;
                }
                MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "poemsclub", "submit", true, true);
                // Argument order matters: doInBackground reads the URL at index 0, then name, poem
                // and location at 1 to 3.
                new PostRequestAsyncTask().execute(MyApplication.poemService_URL + "submit_poem.php",
                        binding.name.getText().toString().trim(), poem, binding.location.getText().toString().trim());
            }
        });

        // Ads are built only when this is false; the null checks in the lifecycle methods cover
        // the other case.
        if (!ConstantFile.INSTANCE.loadData(this)) {
            ads_bannerAndNativeBanner = new Ads_BannerAndNativeBanner();
            ads_bannerAndNativeBanner.LoadNativeANDBannerAds(this, binding.layoutadd, binding.flAdplaceholder);
        }
    }

    /**
     * POSTs the form fields username, poem and location; the service answers JSON whose "response"
     * is "Success" once the poem is kept.
     */
    private class PostRequestAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // Each value is URL-encoded as UTF-8 so that spaces, line breaks or & in a poem
                // can't break the form body; for example "a & b" becomes "a+%26+b".
                String body = "username=" + URLEncoder.encode(params[1], "UTF-8")
                        + "&poem=" + URLEncoder.encode(params[2], "UTF-8")
                        + "&location=" + URLEncoder.encode(params[3], "UTF-8");
                HttpURLConnection con = (HttpURLConnection) new URL(params[0]).openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = con.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();

                // HttpURLConnection throws IOException here for an HTTP error status, which
                // reaches the catch and ends in null.
                InputStream responseStream = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
                return response.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // null stands for any network or read failure when onPostExecute receives it.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A null result, unparseable JSON, a missing "response" key or any value other
                // than "Success" all fall through to the error toast below.
                if (result != null && new JSONObject(result).getString("response").equals("Success")) {
                    sent = true;
                    Intent intent = new Intent(EditActivity.this, MainActivityAB.class);
                    intent.putExtra("fragmentopen", true);
                    // CLEAR_TOP finishes the activities above a MainActivityAB already in the
                    // task, so the form is not left stacked over it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    // Returning here skips the failure log and toast.
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("Response", "Failed to send the poem");
            Toast.makeText(EditActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences sharedPreferences = newBase.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // A missing preference falls back to "en".
        String lang = sharedPreferences.getString("languagetoload", "en");
        super.attachBaseContext(Utils.newchangeLang(newBase, lang));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The configuration passed in is ignored, and the application's current configuration is
        // applied instead.
        super.applyOverrideConfiguration(getApplicationContext().getResources().getConfiguration());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ads_bannerAndNativeBanner != null) ads_bannerAndNativeBanner.adsOnResume();
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause and destroyed before super.onDestroy, while resume
        // runs after super.onResume.
        if (ads_bannerAndNativeBanner != null) ads_bannerAndNativeBanner.adsOnPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (ads_bannerAndNativeBanner != null) ads_bannerAndNativeBanner.adsOnDestroy();
        super.onDestroy();
    }
}
