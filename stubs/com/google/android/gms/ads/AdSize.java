/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not rebuilt here: no ad
 * network. A load with an empty unit id fails; any other completes on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Height only, unlike AdMob's BANNER of 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
