// Stand-in for AdMob (see MobileAds): the result of initialize; no ad adapters to report on.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
