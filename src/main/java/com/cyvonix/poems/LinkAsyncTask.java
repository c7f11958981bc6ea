/*
 * Fetches a JSON array of objects with a "url" field from a fixed endpoint through the Volley
 * queue held by MySingleton, then reports a link to the listener. On success the raw response is
 * cached under "fetchlinkresponse", and a link is picked by a rotating index saved as
 * "fetchlinkposition" in "MYPREFERENCE". On a network error, a bad element or an empty array, the
 * fixed fallback link goes to onResultFail instead. setOnResultListener must be called before the
 * task runs, because doInBackground sends nothing without a listener.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkAsyncTask extends AsyncTask<Void, Void, Void> {

    private final ArrayList<String> fetchURL = new ArrayList<>();
    private OnAsyncResult onAsyncResult;
    private final Context context;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Index into fetchURL of the link last reported; setOnError resets it to 0.
     */
    private int fetchUrlPosition = 0;

    LinkAsyncTask(Context context) {
        this.context = context;
    }

    void setOnResultListener(OnAsyncResult onAsyncResult) {
        // A null listener is ignored and any earlier one is kept.
        if (onAsyncResult != null) {
            this.onAsyncResult = onAsyncResult;
        }
    }


    @Override
    protected Void doInBackground(Void... params) {

        // doInBackground only enqueues the request, and the result arrives later in the Volley
        // callbacks. Without a listener, no request is made.
        if (onAsyncResult != null) {
            sharedPreferences = context.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            String BASE_URL = "http://links.example/android_urls.json";
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, BASE_URL, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.e("TTTTTTTTT", "response = " + response);
                            // The cache is rewritten only when the response text differs from what
                            // is stored.
                            String value = sharedPreferences.getString("fetchlinkresponse", "");
                            if (!value.equals(response.toString())) {
                                editor.putString("fetchlinkresponse", response.toString()).apply();
                            }
                            setFetchURL(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("TTTTTTTTT", "error = " + error.getMessage());
                    setOnError();
                }
            });
            MySingleton.getInstance(context).addToRequestQueue(request);
        }
        return null;
    }

    /**
     * Collects every "url" string, then reports one chosen by the stored rotation index.
     */
    private void setFetchURL(JSONArray response) {
        fetchURL.clear();
        boolean isError = false;
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                fetchURL.add(jsonObject.getString("url"));
            } catch (JSONException e) {
                // Each element without a readable "url" reports the fallback through its own
                // onResultFail call. isError then blocks the success report, even if later
                // elements parse.
                setOnError();
                e.printStackTrace();
                isError = true;
            }
        }
        // An empty array has no link to give, so the fallback link is reported.
        if (fetchURL.isEmpty()) {
            setOnError();
        } else if (!isError) {
            // Rotate through the fetched links, wrapping back to the first one
            int position = sharedPreferences.getInt("fetchlinkposition", 0);
            // With 3 URLs, a stored position of 0 gives 1, 1 gives 2, and 2 gives 0. When nothing
            // is stored, the first result is index 1.
            if (position >= fetchURL.size() - 1) {
                editor.putInt("fetchlinkposition", 0).apply();
                fetchUrlPosition = 0;
            } else {
                int index = sharedPreferences.getInt("fetchlinkposition", 0) + 1;
                editor.putInt("fetchlinkposition", index).apply();
                fetchUrlPosition = index;
            }


            // Id 0 marks success; setOnError uses 1.
            onAsyncResult.onResultSuccess(0, fetchURL.get(fetchUrlPosition));
        }
    }


    /**
     * Replaces the list with the single fallback link. onAsyncResult is not null here, because the
     * request is only made after a listener is set.
     */
    private void setOnError() {
        fetchURL.clear();
        fetchURL.add("http://graphics.example/");
        fetchUrlPosition = 0;
        onAsyncResult.onResultFail(1, fetchURL.get(0));
    }

    public interface OnAsyncResult {
        void onResultFail(int id, String link);

        void onResultSuccess(int id, String link);
    }

}
