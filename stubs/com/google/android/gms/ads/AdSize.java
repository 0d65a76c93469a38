// Stand-in for the AdMob SDK (Google Mobile Ads), which is an ad service: its ads never fill here.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no dimensions, unlike the real 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
