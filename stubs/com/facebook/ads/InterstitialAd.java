// Stand-in for the Facebook Audience Network SDK, which is an ad service: its ads never fill here,
// so every load reports NO_FILL to the listener and nothing is ever shown.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports NO_FILL at once, on the caller's thread; the real SDK loads asynchronously.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean show() {
        return false;
    }
}
