/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not rebuilt here: no ad
 * network. A load with an empty unit id fails; any other completes on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdState state = new AdState();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        state.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        state.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        state.load();
    }

    public boolean isLoaded() {
        return state.loaded;
    }

    /**
     * Real AdMob starts a full-screen activity here.
     */
    public void show() {
        state.open();
    }
}
