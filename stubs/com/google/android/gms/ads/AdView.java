/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not rebuilt here: no ad
 * network. A load with an empty unit id fails; any other completes on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A plain view: the banner shows as a grey strip, and a tap on it opens the ad once loaded. */
public class AdView extends View {
    private final AdState state = new AdState();
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                state.open();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        state.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return state.adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        state.adListener = adListener;
    }

    /**
     * No check here, unlike AdMob, which throws if size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        state.load();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = adSize == null ? 0 : (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
