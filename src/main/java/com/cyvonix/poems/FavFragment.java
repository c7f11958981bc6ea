/*
 * Builds the favourites list screen. On each view creation it reads the locale and a
 * background-style flag, then picks a table of drawable or colour resource ids. It loads favourite
 * messages with their ids, sections and flags from DataBaseHelper, and hands them to
 * FavRecyclerViewAdapter along with one background id per item. Loading happens only when the
 * locale string contains "en"; otherwise the lists stay empty and the no-favourites layout is
 * shown. Several fields are static, so the helper, preferences, category list and image table are
 * shared by all instances and overwritten by the latest onCreateView.
 */
package com.cyvonix.poems;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class FavFragment extends Fragment {

    /**
     * Static and replaced on every onCreateView, so any reader of FavFragment.baseHelper gets the
     * helper built with the most recent locale string.
     */
    protected static DataBaseHelper baseHelper;
    private RecyclerView recyclerview;
    private FavRecyclerViewAdapter adapter;
    private TextView textView;
    private Typeface face, face3;
    public Boolean solidColorBg;
    private ArrayList<String> msg, msgsection;
    protected static SharedPreferences sharedPreferences;
    protected static SharedPreferences.Editor editor;
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;
    ArrayList<Integer> numbers = new ArrayList<>();
    ArrayList<Integer> ran_img = new ArrayList<>();
    private List<Msg_Item> msg_items;
    /**
     * mid holds favourite message ids in the order the helper returns them; msgsection, cat and
     * finalimgs are all built by walking mid by index, so position i in each refers to the same
     * favourite.
     */
    ArrayList<Integer> mid, fav;
    RelativeLayout nofav;
    String trans = "";
    protected static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Static and rebuilt per view creation, with one section string per entry of mid, in the same
     * order.
     */
    protected static ArrayList<String> cat;
    /**
     * Public static and reassigned on every onCreateView, so it holds either 28 drawable ids or 20
     * colour ids, depending on the flag read most recently.
     */
    public static int[] imgname;
    private Dialog dialogD;

    public FavFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Ends with exactly one background resource id per favourite, in mid order, because each
     * msgsection entry adds one id.
     */
    ArrayList<Integer> finalimgs;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_fav, container, false);
        // Locale.toString gives values such as "en_US". Later checks use contains("en"), so any
        // locale string with that substring enables loading.
        trans = String.valueOf(getResources().getConfiguration().locale);
        // Both the preferences and the editor go into static fields, shared by every instance.
        sharedPreferences = getActivity().getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        SharedPreferences preferences = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        // Defaults to false when the key is absent, so background drawables are used unless the
        // flag was stored as true.
        solidColorBg = preferences.getBoolean("1234567", false);
        finalimgs = new ArrayList<>();
        // Background images by default, plain colours when the flag is set
        if (!solidColorBg) {
            // The poets table serves as the general table only when PlaceholderFragment.catid is 5
            // and the locale matches "en"; both drawable tables have 28 entries.
            if (PlaceholderFragment.catid == 5 && trans.contains("en")) {
                imgname = new int[]{
                        R.drawable.poets1, R.drawable.poets2, R.drawable.poets3, R.drawable.poets4,
                        R.drawable.poets5, R.drawable.poets6, R.drawable.poets7, R.drawable.poets8,
                        R.drawable.poets9, R.drawable.poets10, R.drawable.poets11, R.drawable.poets12,
                        R.drawable.poets13, R.drawable.poets14, R.drawable.poets15, R.drawable.poets16,
                        R.drawable.poets17, R.drawable.poets18, R.drawable.poets1, R.drawable.poets2,
                        R.drawable.poets3, R.drawable.poets4, R.drawable.poets5, R.drawable.poets6,
                        R.drawable.poets7, R.drawable.poets8, R.drawable.poets9, R.drawable.poets10
                };
            } else {
                imgname = new int[]{
                        R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
                        R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8,
                        R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12,
                        R.drawable.bg13, R.drawable.bg14, R.drawable.bg15, R.drawable.bg16,
                        R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.bg20,
                        R.drawable.bg21, R.drawable.bg22, R.drawable.bg23, R.drawable.bg24,
                        R.drawable.bg25, R.drawable.bg26, R.drawable.bg27, R.drawable.bg28
                };
            }
        } else if (solidColorBg) {
            // Only 20 colour ids, so the assignment loop below wraps non-poet items after 20
            // instead of 28.
            imgname = new int[]{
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

        // Built with the application context, the database name from string resources and the
        // locale string, and rebuilt on every view creation.
        baseHelper = new DataBaseHelper(getActivity().getApplicationContext(), getResources().getString(R.string.database_name), trans);
        face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_thin.ttf");
        face3 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");
        textView = result.findViewById(R.id.favheading1);
        recyclerview = result.findViewById(R.id.fav_listview1);
        nofav = result.findViewById(R.id.nofavlayout);
        msg = new ArrayList<>();
        msgsection = new ArrayList<>();
        mid = new ArrayList<>();
        fav = new ArrayList<>();
        cat = new ArrayList<>();
        // With any other locale, msg, mid, fav and msgsection stay empty and msg_items is never
        // created, so the empty check below shows nofav.
        if (trans.contains("en")) {
            msg = baseHelper.getFavoriteMessages();
            mid = baseHelper.getFavoriteMessagesid();
            for (int i = 0; i < mid.size(); i++) {
                // One section per id, so msgsection.size() always equals mid.size().
                msgsection.add(baseHelper.getFavoriteMessagessection(mid.get(i)));
            }
            fav = baseHelper.getFavorite();
            for (int i = 0; i < mid.size(); i++) {
                String favSection = baseHelper.getFavSection(mid.get(i));
                // i equals cat's current size at each step, so add(i, ...) appends.
                cat.add(i, favSection);
            }
            msg_items = new ArrayList<>();
            // fav is read by the same index as msg, so it must hold at least msg.size() entries.
            for (int i = 0; i < msg.size(); i++) {
                Msg_Item msg_item = new Msg_Item(msg.get(i), fav.get(i));
                Log.e("Fav_List",""+String.valueOf(fav.get(i)));
                msg_items.add(i, msg_item);
            }

            // The counter x is shared by both branches, and each branch wraps it against its own
            // table. For example, with the 20-colour table: 19 plain items use x 0–18; a poets
            // item at x=19 gets imgnamepoets[19]; the next plain item sees x=20 >= 20 and restarts
            // at clr1.
            int x = 0;
            for (int i = 0; i < msgsection.size(); i++) {
                if (msgsection.get(i).contains("Poems By Famous Poets")) {
                    if (imgnamepoets.length <= x) {
                        x = 0;
                    }
                    if (imgnamepoets.length > x) {
                        finalimgs.add(imgnamepoets[x]);
                    }
                    x++;
                } else {
                    if (imgname.length <= x) {
                        x = 0;
                    }
                    if (imgname.length > x) {
                        finalimgs.add(imgname[x]);
                    }
                    x++;
                }
            }
            numbers.removeAll(numbers);
            ran_img.removeAll(ran_img);
            // finalimgs has mid.size() entries, so one pass fills numbers with a copy of finalimgs
            // and ends the loop; with no favourites the loop body never runs.
            while (numbers.size() < mid.size()) {
                for (int l = 0; l < finalimgs.size(); l++) {
                    numbers.add(l, finalimgs.get(l));
                }
            }
            // j always equals ran_img.size() here, so add(j, l) appends, and ran_img ends as
            // numbers in the same order. The wrap to 0 is not reached while numbers is as long as
            // mid.
            for (int j = 0; ran_img.size() < mid.size(); j++) {
                if (j >= numbers.size()) {
                    j = 0;
                }
                int l = numbers.get(j);
                ran_img.add(j, l);
            }
        }
        Log.e("size", "bfsadpt........." + fav.size() + "...." + msg.size());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(linearLayoutManager1);
        // The adapter receives the parallel lists msg, mid, fav, msg_items, ran_img and
        // msgsection, which are aligned by index.
        adapter = new FavRecyclerViewAdapter(getActivity(), msg, mid, fav, msg_items, ran_img, msgsection);
        // nofav is only ever made visible here, never hidden, so its visibility otherwise follows
        // the layout's own setting.
        if (msg.size() == 0) {
            nofav.setVisibility(View.VISIBLE);
        }
        recyclerview.setAdapter(adapter);
        return result;
    }

    /**
     * Instance initializer, set before onCreateView runs; sections containing "Poems By Famous
     * Poets" always draw from this table, whatever solidColorBg is.
     */
    int[] imgnamepoets = new int[]{
            R.drawable.poets1, R.drawable.poets2, R.drawable.poets3, R.drawable.poets4,
            R.drawable.poets5, R.drawable.poets6, R.drawable.poets7, R.drawable.poets8,
            R.drawable.poets9, R.drawable.poets10, R.drawable.poets11, R.drawable.poets12,
            R.drawable.poets13, R.drawable.poets14, R.drawable.poets15, R.drawable.poets16,
            R.drawable.poets17, R.drawable.poets18, R.drawable.poets1, R.drawable.poets2,
            R.drawable.poets3, R.drawable.poets4, R.drawable.poets5, R.drawable.poets6,
            R.drawable.poets7, R.drawable.poets8, R.drawable.poets9, R.drawable.poets10
    };

}
