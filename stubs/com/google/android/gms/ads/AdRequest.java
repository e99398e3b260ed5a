/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not rebuilt here: no ad
 * network. A load with an empty unit id fails; any other completes on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
