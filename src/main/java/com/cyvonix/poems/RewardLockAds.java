/*
 * Loads and shows a rewarded ad through the Google Mobile Ads SDK and records what the user
 * unlocked when the reward is granted. The loaded ad lives in a static field, so every
 * RewardLockAds instance shares at most one ad. Showing an ad clears that field, and a failure or
 * dismissal triggers a new load. The reward handler writes unlock state to preferences and flips
 * static flags on the top-list screens. Which of these writes happen depends on the fromwhere
 * argument.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardLockAds {

    private String tag = "RewardedAdsLocks";
    /**
     * Null means no ad is ready; it is set only by a successful load and cleared when an ad is
     * shown, fails to show, is dismissed or fails to load.
     */
    public static RewardedAd rewardedAd;
    private String PrefString = "MYPREFERENCE";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    AdRequest adRequest;

    public void loadRewardedAd(Activity activity) {
        // Returns early when an ad is already cached, so repeated calls do not start parallel
        // loads.
        if (rewardedAd != null) {
            Log.e("REWARDAD-NULLCHECK","notnull");
            return;
        }

        sharedPreferences = activity.getSharedPreferences(PrefString, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Boolean npa_check = sharedPreferences.getBoolean("googleads_consent_np", false);

        // With the consent preference unset or false, a standard request is built; when it is
        // true, npa=1 is sent through the AdMob adapter extras to request non-personalized ads.
        if (npa_check==false)
        {
            adRequest = new AdRequest.Builder().build();
        }else {

            // Request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }


        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d(tag, "Ad was loaded.");
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(tag, loadAdError.getMessage());
                rewardedAd = null;
            }
        };
        RewardedAd.load(activity, MyApplication.AD_UNIT_ID_REWARDS_TOP_100,
                adRequest, adLoadCallback);
    }

    public void showRewardedAd(final Activity activity,
                               final Integer msgId, final String unlockKey, String fromwhere, final String trans, final int storepos) {
        // With no cached ad, the method only starts a load and asks the user to retry, so the
        // first tap usually shows nothing.
        if (rewardedAd != null) {


            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d(tag, "Ad was shown.");
                    // Cleared as soon as the ad is on screen so the same ad object cannot be shown
                    // twice.
                    rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d(tag, "Ad failed to show.");
                    rewardedAd = null;
                    loadRewardedAd(activity);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    Log.d(tag, "Ad was dismissed.");
                    rewardedAd = null;
                    loadRewardedAd(activity);
                }
            };
            rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {


                    sharedPreferences = activity.getSharedPreferences(PrefString, Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();

                    if (fromwhere.equals("msg")) {
                        boolean isfirstime = sharedPreferences.getBoolean("firsttime", true);
                        Log.e("tokrn", String.valueOf(isfirstime));
                        // The lock key joins the language and message id, so trans "en_US" with
                        // msgId 7 stores "lockeden_US7".
                        editor.putBoolean("locked" + trans + String.valueOf(msgId), true);
                        editor.commit();
                    }


                    // This check is separate from the "msg" one, so a "msg" reward also reaches
                    // the else branch and the top-list flags are checked for it too.
                    if (fromwhere.equals("clicks")) {

                        // Reset the stored last click date
                        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                        editor.putString("lastClickDate", "0000-00-00");
                        editor.apply();
                    }
                    else {

                        // Each flag is cleared after it is used, so a later reward does not unlock
                        // the same unlockKey again. Both blocks mark unlockKey as unlocked and set
                        // rewarded_popup.
                        if (TopCategoryActivity.rewardads_top) {
                            editor.putBoolean(unlockKey, true);
                            editor.commit();
                            TopCategoryActivity.rewardads_top = false;
                            TopCategoryActivity.rewardedtop = true;
                            // Refreshes the list right away so the unlocked item redraws while the
                            // ad activity returns.
                            TopCategoryActivity.topCategoryAdapter.notifyDataSetChanged();
                            TopMessagesActivity.rewarded_popup = true;
                        }

                        if (TopFragment.rewardads_top) {
                            editor.putBoolean(unlockKey, true);
                            editor.commit();
                            TopFragment.rewardads_top = false;
                            TopFragment.rewardedtop = true;
                            TopFragment.topFragAdapter.notifyDataSetChanged();
                            TopMessagesActivity.rewarded_popup = true;
                        }
                    }

                }
            });
        } else {
            loadRewardedAd(activity);
            Toast.makeText(activity, "Retry", Toast.LENGTH_SHORT).show();
        }
    }

}
