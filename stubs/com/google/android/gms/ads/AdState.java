/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not rebuilt here: no ad
 * network. A load with an empty unit id fails; any other completes on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The unit id, listener and load of one ad, shared by AdView and InterstitialAd. */
class AdState {
    String adUnitId;
    AdListener adListener = new AdListener() {
    };
    boolean loaded;

    void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    loaded = true;
                    adListener.onAdLoaded();
                }
            }
        });
    }

    void open() {
        if (loaded) {
            // No onAdClosed ever follows, unlike AdMob's dismissed ad.
            adListener.onAdOpened();
        }
    }
}
