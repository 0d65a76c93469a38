/*
 * Creates an interstitial for one placement, shows it from the load callback and logs the message
 * if loading fails. Nothing is returned, so the caller learns neither outcome.
 */
package net.getiteasy.appcontrol.Functions;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstetial {

    /** Loads a Facebook interstitial for the placement and shows it once it has loaded. */
    public static void loadfacebook(Activity activity, String placementId) {
        // Final so the listener below can call show on it.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("FacebookInterstetial", error.getErrorMessage());
            }
        });
        // Returns at once; the result comes later through the listener.
        interstitialAd.loadAd();
    }
}
