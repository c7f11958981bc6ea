/*
 * Shows AdMob interstitials at most once per thirty-second window. The constructor loads an ad and
 * starts a Handler timer, and displayInterstitial shows the loaded ad only after the timer has
 * raised showbool. The timer works in two runs of changeAdBool: the first posts a second run
 * thirty seconds later, which sets showbool and stops the handler. After an ad is dismissed or
 * fails to show, a new ad is loaded and the timer restarts. adsOnResume and adsOnPause forward the
 * activity lifecycle to IronSource.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;

class Ads_Interstitial {

    private AdRequest adRequest;
    private InterstitialAd interstitial;
    /**
     * Package-visible and not assigned in this class; getExitInterstitial only reports whether it
     * holds an ad.
     */
    InterstitialAd exitInterstitial;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ConsentInformation consentInformation;
    public static boolean exitbool;
    private final String TAG = "Ads_Interstitial";
    /**
     * Timer phase: 0 before the first run of changeAdBool, 1 while the delayed second run is
     * pending.
     */
    private int timerCount = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this object, and every run of changeAdBool happens there.
     */
    private final Handler handler = new Handler();
    /**
     * Raised when the timer window ends; displayInterstitial shows an ad only while it is true.
     */
    private boolean showbool = false;
    private boolean stopbool = false;
    /**
     * True while a delayed run is pending, so startRunnable does not start a second timer.
     */
    private boolean startbool = false;
    private final int interstitialTimer;
    Ads_Interstitial(Activity activity) {
        LoadInterstitialAds(activity);
        // 30,000 ms, the gap between the two runs of changeAdBool.
        interstitialTimer = (60 * 1000) / 2;
        // Must come after the assignment above, because the first run posts with
        // interstitialTimer, which would still read 0 if called earlier.
        startRunnable();
    }
    boolean getExitInterstitial() {
        return exitInterstitial != null;
    }
    void adsOnResume(Activity activity) {
        IronSource.onResume(activity);
    }
    void adsOnPause(Activity activity) {
        IronSource.onPause(activity);
    }
// Load the interstitial ads
    private void LoadInterstitialAds(Activity activity) {
        sharedPreferences = activity.getSharedPreferences("MYPREFERENCE", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // A loaded ad is kept until it is shown; this guard only sees an ad that has already
        // arrived, not one still loading.
        if (interstitial != null) {
            return;
        }
        // A missing flag counts as false. When the flag is true, the request carries npa=1 through
        // the AdMob adapter, which asks for non-personalized ads.
        if (!sharedPreferences.getBoolean("googleads_consent_np", false)) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        InterstitialAd.load(activity, MyApplication.AD_UNIT_ID,
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        interstitial = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        interstitial = interstitialAd;
                    }
                });
    }
// show the interstitial ads
    void displayInterstitial(Activity activity) {
        // Both an ad and an elapsed window are needed; otherwise the call only starts a load.
        if (interstitial != null && showbool) {
            interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Reloads, then clears startbool and timerCount so that startRunnable begins a
                    // fresh window instead of returning.
                    LoadInterstitialAds(activity);
                    startbool = false;
                    timerCount = 0;
                    startRunnable();
                    interstitial = null;

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // The unshown ad is dropped, so the reload and the timer restart as on
                    // dismissal.
                    interstitial = null;
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Dropped once shown, since an interstitial shows only once; this also lets
                    // the reload on dismissal pass the null guard.
                    interstitial = null;
                }
            });
            interstitial.show(activity);
            // Cleared so that a second call before the next window loads an ad instead of showing
            // one.
            showbool = false;
        } else {
            LoadInterstitialAds(activity);
        }
    }
    
// Run the interstitial ad timer

    private final Runnable changeAdBool = new Runnable() {
        @Override
        public void run() {
            if (timerCount == 0) {
                timerCount++;
                startbool = true;
                // First run: marks the timer as started and schedules the second run 30,000 ms
                // later.
                handler.postDelayed(changeAdBool, interstitialTimer);
                Log.e(TAG, "interstitialTimer = " + interstitialTimer);
                Log.e(TAG, "interstitial timer counter = " + timerCount);

            } else {
                // Second run: opens the show window and resets the phase.
                showbool = true;
                timerCount = 0;
                stopbool = true;
                startbool = false;
                Log.e(TAG, "interstitial timer completed TRUE");
                // stopbool was just set, so this removes any still-queued run of changeAdBool.
                stopRunnable();
            }
        }
    };
    private void stopRunnable() {

        if (stopbool) {
            Log.e(TAG, "interstitial StopRunnnable");
            handler.removeCallbacks(changeAdBool);
        }
    }
    private void startRunnable() {
        // Runs the first step synchronously, then clears showbool and stopbool; does nothing while
        // a window is pending.
        if (!startbool) {
            changeAdBool.run();
            showbool = false;
            stopbool = false;
            Log.e(TAG, "interstitial StartRunnable");
        }
    }
}
