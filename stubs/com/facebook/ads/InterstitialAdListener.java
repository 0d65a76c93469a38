// Stand-in for the Facebook Audience Network SDK, which is an ad service: its ads never fill here.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);
}
