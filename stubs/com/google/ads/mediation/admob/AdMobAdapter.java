// Stand-in for AdMob's mediation adapter class; the app only names it as the key of the
// "npa" extras bundle in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
