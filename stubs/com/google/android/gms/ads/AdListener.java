// Stand-in for the AdMob SDK (Google Mobile Ads), which is an ad service: its ads never fill here.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The real SDK defines this constant on AdRequest.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
