/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not rebuilt here: no ad
 * network. A load with an empty unit id fails; any other completes on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
