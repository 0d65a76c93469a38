// Stand-in for the StartApp SDK, which is an ad service: its ads never fill here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    /**
     * Does nothing; the real call initialises the SDK.
     */
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
