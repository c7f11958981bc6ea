/*
 * Shows a list of user poems that joins poems read from the local database with approved poems
 * fetched from a web service, and gives each row a shuffled background. onCreateView loads the
 * database lists into static fields, starts GetRequestAsyncTask and builds the row items from the
 * database poems. When the request succeeds, onPostExecute appends the server poems, rebuilds the
 * row items and backgrounds, and binds UsersPoemsAdapter; every failure path goes to iflistnull,
 * which binds the database poems alone. The static lists are shared by all instances and replaced
 * on each onCreateView, so a request appends to the lists the latest view created. A delayed
 * handler shows the list and hides the loading animation three seconds after the view is built.
 */
package com.cyvonix.poems;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class CreateFragment extends Fragment {

    String poem;
    String name;
    String place;
    String message;
    EditText poemt;
    EditText namet;
    EditText placet;
    Button submit;
    public Boolean solidColorBg;
    /**
     * Each failure path of the request sets this to true just before calling iflistnull, which
     * binds only when it is true.
     */
    Boolean listnull = false;

    FloatingActionButton floatbtn;
    private TextView textView;
    private Typeface face, face3;
    /**
     * Shuffled copy of imgname, rebuilt before each bind; ran_img draws its entries from it.
     */
    ArrayList<Integer> numbers = new ArrayList<Integer>();
    /**
     * Background resource for each row, handed to the adapter; its length is matched to poems on
     * success and to pid on failure.
     */
    ArrayList<Integer> ran_img = new ArrayList<Integer>();
    private Dialog dialogD;
    private ArrayList<String> msg;
    private ArrayList<String> msgsection;
    /**
     * Static, so it holds the array chosen by the most recent onCreateView: 28 drawables or 20
     * colour resources.
     */
    public static int[] imgname;
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;

    GifImageView loadinggif;
    Handler handler;
    int[] imgnamepoets = new int[]{
            R.drawable.poets1,
            R.drawable.poets2,
            R.drawable.poets3,

            R.drawable.poets4,
            R.drawable.poets5,
            R.drawable.poets6,

            R.drawable.poets7,
            R.drawable.poets8,
            R.drawable.poets9,

            R.drawable.poets10,
            R.drawable.poets11,
            R.drawable.poets12,

            R.drawable.poets13,
            R.drawable.poets14,
            R.drawable.poets15,

            R.drawable.poets16,
            R.drawable.poets17,
            R.drawable.poets18,

            R.drawable.poets1,
            R.drawable.poets2,
            R.drawable.poets3,

            R.drawable.poets4,
            R.drawable.poets5,
            R.drawable.poets6,

            R.drawable.poets7,
            R.drawable.poets8,
            R.drawable.poets9,

            R.drawable.poets10};

    ArrayList<Integer> mid;
    /**
     * Ids of the database poems; approved poems from the server get 100. It must stay as long as
     * poems, because onPostExecute inserts at the indices that poems grew by.
     */
    private static ArrayList<Integer> pid;
    private static ArrayList<String> poems;
    private static ArrayList<String> username;
    private static ArrayList<String> userlocation;


    private RecyclerView recyclerview;
    /**
     * Screen width in pixels, read in onCreateView and passed to the adapter.
     */
    private int sw;
    protected static DataBaseHelper baseHelper;
    protected static SharedPreferences sharedPreferences;
    protected static SharedPreferences.Editor editor;
    protected static FirebaseAnalytics mFirebaseAnalytics;

    ArrayList<Integer> f;
    ArrayList<Integer> finalimgs;
    /**
     * One entry per row, shared by all instances: the Integer index of each poem or, when there
     * are no poems, a placeholder string. It is cleared in onCreateView and again before each
     * rebuild.
     */
    private static final List<Object> mRecyclerViewItems = new ArrayList<>();


    protected static ArrayList<String> cat;

    private UsersPoemsAdapter adapter;
    Context context;
    String trans = "";

    /**
     * One Msg_Item per poem, with 0 as its second argument, rebuilt whenever poems changes.
     */
    private static List<Msg_Item> msg_items;

    public CreateFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment



        View rootView;
        rootView = inflater.inflate(R.layout.fragment_create, container, false);

        // The locale's string form, such as "en_US", is passed to DataBaseHelper when it is built
        // below.
        trans = String.valueOf(getResources().getConfiguration().locale);


        // Stored in static fields, so each new view replaces the preferences and editor that other
        // code reading these fields sees.
        sharedPreferences = getActivity().getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        loadinggif = (GifImageView) rootView.findViewById(R.id.loading);

        finalimgs = new ArrayList();
        // The list is static, so rows left by an earlier view are dropped before this view fills
        // it.
        mRecyclerViewItems.clear();

        SharedPreferences preferences = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        // getBoolean returns a primitive, so exactly one of the two branches below runs; the
        // default of false selects the drawable backgrounds.
        solidColorBg = preferences.getBoolean("1234567", false);

        if (solidColorBg == false) {
            imgname = new int[] {
                    R.drawable.bg1,
                    R.drawable.bg2,
                    R.drawable.bg3,

                    R.drawable.bg4,
                    R.drawable.bg5,
                    R.drawable.bg6,

                    R.drawable.bg7,
                    R.drawable.bg8,
                    R.drawable.bg9,

                    R.drawable.bg10,
                    R.drawable.bg11,
                    R.drawable.bg12,

                    R.drawable.bg13,
                    R.drawable.bg14,
                    R.drawable.bg15,

                    R.drawable.bg16,
                    R.drawable.bg17,
                    R.drawable.bg18,

                    R.drawable.bg19,
                    R.drawable.bg20,
                    R.drawable.bg21,

                    R.drawable.bg22,
                    R.drawable.bg23,
                    R.drawable.bg24,

                    R.drawable.bg25,
                    R.drawable.bg26,
                    R.drawable.bg27,

                    R.drawable.bg28};

        }
        else if(solidColorBg == true)
        {

            imgname = new int[] {
                    R.color.clr1,
                    R.color.clr2,
                    R.color.clr3,

                    R.color.clr4,
                    R.color.clr5,
                    R.color.clr6,

                    R.color.clr7,
                    R.color.clr8,
                    R.color.clr9,

                    R.color.clr10,
                    R.color.clr11,
                    R.color.clr12,

                    R.color.clr13,
                    R.color.clr14,
                    R.color.clr15,

                    R.color.clr16,
                    R.color.clr17,
                    R.color.clr18,

                    R.color.clr19,
                    R.color.clr20,
            };

        }



        // The flag is reset after the toast, so the message appears only on the first view built
        // after a send.
        if(EditActivity.sent)
        {
            Toast.makeText(MainActivityAB.context, "Your poem has been sent", Toast.LENGTH_SHORT).show();
            EditActivity.sent = false;
        }

        face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_thin.ttf");
        face3 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");
        textView = (TextView) rootView.findViewById(R.id.userheading);

        recyclerview = (RecyclerView) rootView.findViewById(R.id.user_list1);

        floatbtn = (FloatingActionButton) rootView.findViewById(R.id.floatingbtn);
        // Logs an analytics event and then opens EditActivity to write a poem.
        floatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.eventAnalytics.trackEvent("Main_Activity_AB", "poemsclub", "createicon", true, true);
                Intent intent = new Intent(getActivity(), EditActivity.class);
                getContext().startActivity(intent);

            }
        });

        msg = new ArrayList<>();
        msgsection = new ArrayList<>();
        mid = new ArrayList<>();

        f = new ArrayList<Integer>();
        cat = new ArrayList<String>();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sw = displayMetrics.widthPixels;


        poems = new ArrayList<String>();
        pid = new ArrayList<Integer>();
        username = new ArrayList<String>();
        userlocation = new ArrayList<String>();

        // Static helper; the four lists read from it must line up by index, since rows are built
        // by position across all of them.
        baseHelper = new DataBaseHelper(getActivity().getApplicationContext(), getResources().getString(R.string.database_name), trans);

        poems = baseHelper.getUsersPoems();
        pid = baseHelper.getUsersPoemsId();
        username = baseHelper.getUsersName();
        userlocation = baseHelper.getUsersLocation();
        // The request's onPostExecute runs on the main thread only after onCreateView returns, so
        // the loop below always works on database poems alone and the success path rebuilds its
        // results.
        getApprovedPoems();


        msg_items = new ArrayList<>();
        for (int j = 0; j < poems.size(); j++) {
            Msg_Item msgitem = new Msg_Item(poems.get(j), 0);
            msg_items.add(msgitem);
            mRecyclerViewItems.add(j);
        }

        // This is reached only when the database returned no poems, and it then adds one
        // placeholder string at index 0.
        if (mRecyclerViewItems.size() == 0) {

            for (int i = 0; i < poems.size() + 1; i++) {
                mRecyclerViewItems.add(i, "ListView Item ***5***#" + i);
            }
        }



        //display
        handler = new Handler();
        // Runs after three seconds whether or not the request has finished, so the list can appear
        // before any adapter is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                recyclerview.setVisibility(View.VISIBLE);
                floatbtn.setVisibility(View.VISIBLE);
                loadinggif.setVisibility(View.GONE);

            }
        }, 3000);






        return rootView;
    }


    private void getApprovedPoems() {

        // The cast throws ClassCastException unless the fragment is hosted in MainActivityAB.
        GetRequestAsyncTask getRequest = new GetRequestAsyncTask((MainActivityAB) getActivity());
        // The endpoint is the service base URL with the script name appended.
        String url = MyApplication.poemService_URL + "get_approved_poems.php";
        getRequest.execute(url);
    }


    /**
     * Fetches approved poems as JSON with a GET request, appends them to the local lists and binds
     * the adapter. On a failed request, an answer that isn't this JSON or a non-"Success" response
     * it falls back to iflistnull.
     */
    private class GetRequestAsyncTask extends AsyncTask<String, Void, String> {
        private MainActivityAB activity;

        public GetRequestAsyncTask(MainActivityAB activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... urls) {
            String url = urls[0];
            try {
                URL obj = new URL(url);
                HttpURLConnection con = (HttpURLConnection) obj.openConnection();
                con.setRequestMethod("GET");

                // A non-2xx status makes getInputStream throw an IOException, so such a response
                // returns null and onPostExecute takes the failure path.
                InputStream responseStream = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
                StringBuilder response = new StringBuilder();
                String line;
                // Lines are joined without separators, which leaves JSON content unchanged.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                return response.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so it can modify the lists and the RecyclerView directly.
            if (result != null) {
                try {
                    JSONObject jsonResponse = new JSONObject(result);
                    // An answer that isn't this JSON throws JSONException, caught below, which
                    // binds the database poems alone as a failed request does.
                    String responseValue = jsonResponse.getString("response");

                    // Only a response value equal to "Success" is accepted; any other value falls
                    // to iflistnull.
                    if (responseValue.equals("Success")) {
                        JSONArray dataArray = jsonResponse.getJSONArray("data");

                        // Create a map keyed by the record's position, in the server's order, so a
                        // user's several poems are all kept
                        resultMap2 = new LinkedHashMap<>();
                        // Process the dataArray
                        for (int i = 0; i < dataArray.length(); i++) {
                            // getString throws JSONException when a record lacks username, poem or
                            // location, which sends the whole response to the fallback.
                            JSONObject dataObject = dataArray.getJSONObject(i);
                            String username = dataObject.getString("username");
                            String poem = dataObject.getString("poem");
                            String location = dataObject.getString("location");

                            // Create a new list to store the poem and location of this record
                            List<String> recordList = new ArrayList<>();
                            // The order poem, location, username fixes indices 0, 1 and 2, which
                            // the loops below read.
                            recordList.add(poem);
                            recordList.add(location);
                            recordList.add(username);

                            // Add the list to the result map with the position as the key
                            resultMap2.put(String.valueOf(i), recordList);
                        }

                        // Print the result map to the Logcat
                        for (Map.Entry<String, List<String>> entry : resultMap2.entrySet()) {
                            List<String> recordList = entry.getValue();
                            String username = recordList.get(2);
                            // Logs one line per record at error level.
                            Log.e("Response", "Username: " + username + ", Poem: " + recordList.get(0) + ", Location: " + recordList.get(1));
                        }

                        // Convert the values of the result map to separate lists
                        ArrayList<String> usernameList = new ArrayList<>();
                        List<String> poemList = new ArrayList<>();
                        List<String> locationList = new ArrayList<>();
                        for (List<String> recordList : resultMap2.values()) {
                            // Each record holds three entries, so every record passes this check.
                            if (recordList.size() >= 2) {
                                poemList.add(recordList.get(0));
                                locationList.add(recordList.get(1));
                                usernameList.add(recordList.get(2));
                            }
                        }

                        // Add the data to the appropriate arrays
                        int insertIndex = poems.size(); // Get the current size of poems ArrayList to use it as the starting index for inserting data
                        // insertIndex equals the current size, so these calls append, and username
                        // and userlocation must already be as long as poems for the rows to stay
                        // aligned.
                        poems.addAll(insertIndex, poemList);
                        username.addAll(insertIndex, usernameList);
                        userlocation.addAll(insertIndex, locationList);


                        // Set the pid value to 100 for the newly added data
                        for (int i = insertIndex; i < poems.size(); i++) {
                            // add(i, 100) needs pid.size() to equal i, so pid must match the
                            // database poem count. For example, 3 database poems and 2 server
                            // poems add 100 at indices 3 and 4.
                            pid.add(i, 100);
                        }


                        // Rebuilt so that the row count covers the combined list; with 3 database
                        // poems and 2 server poems the entries are 0 to 4.
                        mRecyclerViewItems.clear();

                        msg_items = new ArrayList<>();
                        for (int j = 0; j < poems.size(); j++) {
                            Msg_Item msgitem = new Msg_Item(poems.get(j), 0);
                            msg_items.add(msgitem);
                            mRecyclerViewItems.add(j);
                        }

                        if (mRecyclerViewItems.size() == 0) {

                            for (int j = 0; j < poems.size(); j++) {
                                mRecyclerViewItems.add(j, "ListView Item ***5***#" + j);
                            }
                        }
                        // Random background images
                        numbers.removeAll(numbers);
                        ran_img.clear();
                        int n = 0;
                        // After one pass numbers holds every imgname entry, so the loop condition
                        // is false and the shuffle runs once.
                        do {
                            for (int i = 0; i < imgname.length; i++) {
                                numbers.add(i, imgname[i]);
                            }
                            Collections.shuffle(numbers);

                        }
                        while (numbers.size() < imgname.length);


                        // n runs from 0 to imgname.length - 2 and then restarts at 1. With 20
                        // colours, the first 19 rows get numbers[0] to numbers[18] in order, and
                        // the 20th row gets numbers[1] inserted at index 1, which shifts the later
                        // entries.
                        while (ran_img.size() < poems.size()) {

                            if (n >= imgname.length - 1) {
                                n = 1;

                            }
                            int s = numbers.get(n);
                            // n never exceeds the current size, so the insert does not throw; it
                            // appends until n first wraps and inserts inside the list after that.
                            ran_img.add(n, s);
                            n++;

                        }

                        Log.e("poemsize", String.valueOf(poems.size()));
                        Log.e("poemsizerecycleritems", String.valueOf(mRecyclerViewItems.size()));
                        Log.e("poemsizeimages", String.valueOf(ran_img.size()));
                        // getContext() is read when the response arrives, not when the request
                        // started.
                        LinearLayoutManager llm = new LinearLayoutManager(getContext());
                        recyclerview.setLayoutManager(llm);
                        adapter = new UsersPoemsAdapter(MainActivityAB.context, sw, poems, pid, username, userlocation, mRecyclerViewItems, msg_items, ran_img);
                        recyclerview.setAdapter(adapter);

                    } else {
                        // A well-formed response whose value is not "Success" binds the database
                        // poems alone.
                        listnull = true;
                        iflistnull();
                        // Handle the failure case
                        Log.e("Response", "Failed to retrieve data");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON, a missing key or a non-array "data" ends up here; any server
                    // records already parsed are discarded and the lists keep only database poems.
                    listnull = true;
                    iflistnull();
                }
            } else {
                // A null result means doInBackground caught an IOException.
                listnull = true;
                iflistnull();
                // Handle the failure case
                Log.e("Response", "Failed to get response");

            }
        }

    }

    /**
     * Static map from each record's position, as a string, to its poem, location and username; it
     * is replaced on each successful response.
     */
    private static Map<String, List<String>> resultMap2;

    /**
     * Binds the list with database poems only. Every caller sets listnull to true before calling
     * it.
     */
    private void iflistnull() {

        // True for every shown caller, which sets listnull just before calling.
        if (listnull == true) {

            numbers.removeAll(numbers);
            ran_img.clear();
            int n = 0;
            do {
                for (int i = 0; i < imgname.length; i++) {
                    numbers.add(i, imgname[i]);
                }
                Collections.shuffle(numbers);

            }
            while (numbers.size() < imgname.length);


            // The background list is sized to pid, the database poem count, using the same
            // wrap-around as onPostExecute.
            while (ran_img.size() < pid.size()) {

                if (n >= imgname.length - 1) {
                    n = 1;

                }
                int s = numbers.get(n);
                ran_img.add(n, s);
                n++;

            }


            Log.e("size", "bfsadpt........." + f.size() + "...." + msg.size());
            LinearLayoutManager llm = new LinearLayoutManager(getContext());

            recyclerview.setLayoutManager(llm);
            // Binds the database poems with msg_items and mRecyclerViewItems as onCreateView built
            // them, including the placeholder entry when the database is empty.
            adapter = new UsersPoemsAdapter(MainActivityAB.context, sw, poems, pid, username, userlocation, mRecyclerViewItems, msg_items, ran_img);
            recyclerview.setAdapter(adapter);
        }
    }

}
