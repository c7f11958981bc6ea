package com.cyvonix.poems;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the top categories in a two-column grid. State is static so the adapter can call
 * onclickmethod without a fragment reference, and it holds whatever the most recent onCreateView
 * stored.
 */
public class TopFragment extends Fragment {
    private DataBaseHelper DBhelper;
    public static ArrayList<String> cat, unlockkey;
    public static TopFragAdapter topFragAdapter;
    public static boolean rewardedtop;
    private static Context ctx;
    private static Activity act;
    private static android.app.Dialog dialog;
    public static RewardLockAds mAd;
    public static Boolean isdialogopen = false;
    public static SharedPreferences.Editor editor1;
    private static SharedPreferences prefs;
    public static int pos;
    public static boolean rewardads_top;
    public static Typeface typeface1, typeface2, typeface3;

    public TopFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_top, container, false);
        getActivity().getSupportFragmentManager();
        DBhelper = new DataBaseHelper(getContext(), getResources().getString(R.string.database_name), "en");

        // The same position indexes both cat and unlockkey, so both lists must come back in the
        // same order.
        cat = DBhelper.getTopCategories();
        unlockkey = DBhelper.getTopCategoriesUnlockKey();

        ctx = getContext();
        act = getActivity();
        // A popup of an earlier view went with its activity.
        isdialogopen = false;

        typeface1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        typeface2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
        typeface3 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PlayfairDisplay-Bold.ttf");
        topFragAdapter = new TopFragAdapter(getContext(), getActivity(), unlockkey);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclertop);//getting the recycler view from xml
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);//giving the layout to recycler view
        recyclerView.setAdapter(topFragAdapter);

        prefs = getActivity().getApplicationContext().getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
        editor1 = prefs.edit();
        mAd = new RewardLockAds();
        boolean flag = false;
        for(int i = 0; i< unlockkey.size() ; i++){
            if(prefs.getBoolean(unlockkey.get(i),false)){
                flag = true;
            }else {
                flag = false;
                break;
            }
        }


        DBhelper.close();
        return rootView;
    }
    public static void rewardAdsOnItemClick(int position, Context context, Activity activity){

        // A category counts as unlocked when its unlockkey string is stored as true in
        // MYPREFERENCE, or once ads are removed (TopFragAdapter shows no lock then). Locked ones
        // need a network and an ad object before the popup appears.
        if(!prefs.getBoolean(unlockkey.get(position),false) && !ConstantFile.INSTANCE.loadData(context)) {
            if (MyApplication.isNetworkAvailable(act)) {

                if (mAd!= null) {

                    // Repeated taps must not stack a second popup. Because the dialog is not
                    // cancelable, only the two click handlers below, or a new view, clear this flag.
                    if(!isdialogopen){
                        rewardsdialog(position);
                    }
                } else {
                    Toast.makeText(act,"Try Again",Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "Check Network Connection", Toast.LENGTH_SHORT).show();
            }
        }else {
            showTopMessages(position);
        }

    }


    /**
     * Uses the ctx and act stored in onCreateView, so it only works after a view has been created.
     */
    public static void onclickmethod(int position){
        rewardAdsOnItemClick(position, ctx, act);
    }


    private static void rewardsdialog( final int position) {
        // creating an object view which takes the popup screen to show
        View view = View.inflate(ctx, R.layout.rewards_popup, null);

        // Initialize a new instance of popup dialog box
        dialog = new android.app.Dialog(ctx);
        dialog.getWindow();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // this will give our view a transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // To restrict the dismiss of the dialog on touching the other part
        dialog.setCancelable(false);
        ImageView img1 = view.findViewById(R.id.img1);
        Button button = view.findViewById(R.id.button);
        TextView text1 = view.findViewById(R.id.text1);
        TextView text2 = view.findViewById(R.id.text2);

        button.setTypeface(typeface1);
        text2.setTypeface(typeface2);
        text1.setTypeface(typeface3);

        // add event handler for button
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyApplication.eventAnalytics.trackEvent("Rewarded_Ad", "clicks", "watch_ad_button", false, false);

                // Only an ad that is ready to show can bring the reward back to this screen.
                rewardads_top = RewardLockAds.rewardedAd != null;
                if(mAd != null) {
                    // ctx is the fragment's context, cast to the Activity that shows the ad.
                    mAd.showRewardedAd((Activity) ctx, null, unlockkey.get(position),"category","en",position);
                }else {
                    Toast.makeText(ctx,"Retry",Toast.LENGTH_LONG).show();
                }
                // Saved so onResume can open this category once the reward flow returns to this
                // screen.
                pos = position;
                dialog.cancel();
                isdialogopen = false;

            }
        });

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyApplication.eventAnalytics.trackEvent("Rewarded_Ad", "clicks", "close_button", false, false);

                dialog.cancel();
                isdialogopen = false;
            }
        });

        // The dialog is not shown while the activity is finishing, since its window is going away.
        if(!act.isFinishing()){
            dialog.show();
            isdialogopen = true;
        }

    }
    public static void showTopMessages(int position) {
        HashMap<String, Object> item = new HashMap<>();
        item.put("cat", cat.get(position));

        Intent intent = new Intent(ctx, TopMessagesActivity.class);

        Bundle bundle = new Bundle();
        // TopMessagesActivity receives a 1-based position: grid position 0 is sent as pos 1.
        bundle.putInt("pos", (position + 1));
        bundle.putString("cat", cat.get(position));
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // rewardedtop is consumed once: the category saved in pos opens and the flag is cleared,
        // so later resumes don't reopen it.
        if(rewardedtop) {
            showTopMessages(pos);
            rewardedtop = false;
        }
        DBhelper.close();
    }
}
