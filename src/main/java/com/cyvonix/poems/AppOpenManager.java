/*
 * Shows an app-open ad each time the whole process comes back to the foreground. The constructor
 * registers the object for activity callbacks, which keep currentActivity pointing at the latest
 * started or resumed activity, and for process events, which drive onStart(). onStart only shows
 * an ad that fetchAd() has already loaded. When none is loaded it starts a load and returns, so
 * that foregrounding shows nothing and the ad waits for the next one. Each loaded ad is used once.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad (MyApplication.AD_UNIT_ID_APPOPEN) each time the app comes to the
 * foreground, unless the reader has removed ads. ON_START reaches onStart() through the
 * committed AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final MyApplication myApplication;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    /**
     * Set just before show() and cleared by either full-screen callback, so an ON_START that
     * arrives while the ad is up does not show it a second time.
     */
    private boolean isShowingAd = false;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A true result skips both fetching and showing, the same way EditActivity loads its
        // banners only when this call returns false.
        if (ConstantFile.INSTANCE.loadData(myApplication)) {
            return;
        }
        if (appOpenAd == null) {
            fetchAd();
        } else if (!isShowingAd && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dropping the used ad before fetching makes the next ON_START show the new
                    // one, once it has loaded.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // No fetch here: appOpenAd stays null until the next ON_START, which starts a
                    // load and shows nothing that time.
                    appOpenAd = null;
                    isShowingAd = false;
                }
            });
            isShowingAd = true;
            appOpenAd.show(currentActivity);
        }
    }

    private void fetchAd() {
        AppOpenAd.load(myApplication, MyApplication.AD_UNIT_ID_APPOPEN, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // Only stored; the next onStart shows it, not this callback.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed activity is the one held, so destroying an unrelated
        // activity keeps the reference; a null value makes onStart skip showing.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
