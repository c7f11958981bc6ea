/*
 * Places an adaptive banner and a native ad into two frames supplied by the caller, preferring the
 * native ad and using the banner as a fallback. LoadNativeANDBannerAds builds the banner view and
 * the native loader. EUCONSENT then decides whether ads may be personalised, and Req_Admob builds
 * the shared request from that decision and starts the native load. If the native load fails, its
 * listener shows the banner frame and loads the banner with the same request; a loaded native ad
 * hides the banner frame. The owning activity forwards destroy, and can forward resume and pause,
 * to the banner through the adsOn methods.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

class Ads_BannerAndNativeBanner {
    private AdView adView;
    /**
     * Static and rebuilt by every Req_Admob call, so all instances share the latest request. The
     * banner fallback reads it after the consent step has set it.
     */
    private static AdRequest adRequest;
    private AdLoader adLoader;
    private NativeAd nativeAd;
    private ConsentInformation consentInformation;
    /**
     * Static preference handles, reassigned by each EUCONSENT call. Req_Admob reads the
     * googleads_consent_np flag through them.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static final String TAG = "Ads_BannerAndNativeBanner";

    /**
     * Each lifecycle method skips the call when no banner has been created yet.
     */
    void adsOnResume() {
        if (adView != null)
            adView.resume();
    }

    void adsOnPause() {
        if (adView != null)
            adView.pause();
    }

    void adsOnDestroy() {
        if (adView != null)
            adView.destroy();
    }

    void LoadNativeANDBannerAds(Activity activity, FrameLayout bannerLayout, FrameLayout nativeLayout) {

        // The banner is attached only when the network is available, but its frame is made visible
        // either way. It gets no request until the native load fails.
        adView = new AdView(activity);
        AdSize adSize = getAdSize(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(MyApplication.AD_UNIT_ID_AdaptiveBANNER);
        bannerLayout.removeAllViews();
        if (MyApplication.isNetworkAvailable(activity)) {
            bannerLayout.addView(adView);
        }
        bannerLayout.setVisibility(View.VISIBLE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed banner hides its frame but keeps its layout space, since INVISIBLE is
                // used rather than GONE.
                bannerLayout.setVisibility(View.INVISIBLE);
                Log.e(TAG, "Banner - Failed to load");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerLayout.setVisibility(View.VISIBLE);
                Log.e(TAG, "Banner - loaded");
            }
        });

        AdLoader.Builder builder = new AdLoader.Builder(activity, MyApplication.AD_UNIT_ID_NATIVEBANNER);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Destroys the previous native ad before keeping the new one, so only one native
                // ad is held at a time.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
                populateUnifiedNativeAdView_Banner(unifiedNativeAd, adView);
                nativeLayout.setVisibility(View.VISIBLE);
                nativeLayout.removeAllViews();
                nativeLayout.addView(adView);
                // The native ad takes the banner's place, so the banner frame is hidden.
                bannerLayout.setVisibility(View.INVISIBLE);
                Log.e(TAG, "NativeBanner - loaded");

            }
        });

        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Falls back to the banner: it shows the banner frame, hides the native one and
                // loads the banner with the request built in Req_Admob.
                bannerLayout.setVisibility(View.VISIBLE);
                nativeLayout.setVisibility(View.INVISIBLE);
                adView.loadAd(adRequest);
                Log.e(TAG, "NativeBanner - Failed to load native ads: " + loadAdError);
            }
        }).build();
        // Nothing is requested until the consent check reaches Req_Admob, which may happen later
        // in an asynchronous callback.
        EUCONSENT(activity);
    }

    private AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the
        // ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in density-independent pixels, truncated: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, adWidth);
    }

    /**
     * Binds the layout's asset views to the ad, then fills each one. A missing asset hides its
     * view (the icon with GONE, the others with INVISIBLE); a present one is set and shown if its
     * view exists. setNativeAd comes last, so the view is registered only after all assets are
     * assigned.
     */
    static void populateUnifiedNativeAdView_Banner(NativeAd nativeAd,
                                                    NativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView())
                        .setText(nativeAd.getCallToAction());
            }
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            if (adView.getIconView() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd
                        .getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            if (adView.getPriceView() != null) {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());

            }
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            if (adView.getStarRatingView() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd
                        .getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Skips the consent query when either stored consent flag is already set, and also when the
     * request location is outside the EEA. Otherwise it asks the consent service and requests ads
     * whatever the outcome.
     */
    private void EUCONSENT(Context context) {
        sharedPreferences = context.getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-YOUR_PUBLISHER_ID"};

        if (sharedPreferences.getBoolean("googleads_consent_np", false) || sharedPreferences.getBoolean("googleads_consent", false)) {
            Req_Admob();
            return;
        }

        if (!consentInformation.isRequestLocationInEeaOrUnknown()) {
            Req_Admob();
            return;
        }

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.e(TAG, "consentStatus = '" + consentStatus + "\n" + sharedPreferences.getBoolean("googleads_consent_np", false));
                // Only an UNKNOWN status inside the EEA stores the non-personalised flag. Later
                // launches then skip the query, and Req_Admob adds npa=1.
                if (consentStatus.equals(ConsentStatus.UNKNOWN)) {
                    if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                        editor.putBoolean("googleads_consent_np", true);
                        editor.apply();
                        consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        Req_Admob();
                    } else {
                        Req_Admob();
                    }
                } else {
                    Req_Admob();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // A failed update still requests ads, using whatever flag is already stored.
                Req_Admob();
            }
        });

    }

    private void Req_Admob() {
        // Without the stored flag the request is personalised. With it, the npa=1 extra asks AdMob
        // for non-personalised ads.
        if (!sharedPreferences.getBoolean("googleads_consent_np", false)) {
            adRequest = new AdRequest.Builder().build();
            Log.e(TAG, "ADS********************_P");
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            Log.e(TAG, "ADS********************NON_P");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        Req_AdmobNative();
    }

    private void Req_AdmobNative() {
        // Needs adLoader from LoadNativeANDBannerAds and adRequest from Req_Admob. It runs only at
        // the end of Req_Admob, after both exist.
        adLoader.loadAd(adRequest);
    }

}
