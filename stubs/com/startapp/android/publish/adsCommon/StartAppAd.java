// Stand-in for the StartApp SDK, which is an ad service: its ads never fill here, so no splash
// or interstitial is ever shown.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /**
     * Does nothing; the real call displays a splash screen.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
