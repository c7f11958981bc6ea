// Stand-in for AdMob's rewarded ad (see AdView). No ad server and no screen to cover: load always
// fills, answering onAdLoaded later by a post to the main looper; show draws nothing and later
// reports onAdShowedFullScreenContent, grants the reward (one "reward") to the listener, then
// reports onAdDismissedFullScreenContent.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback loadCallback) {
        Log.i("AdMobStandIn", "rewarded ad requested: " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        final FullScreenContentCallback shown = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
            }
            rewardListener.onUserEarnedReward(new RewardItem("reward", 1));
            if (shown != null) {
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
