/*
 * Static helpers that each build one ad or prompt for the given activity. They cover a banner
 * added to a container, an interstitial shown as soon as it loads, and a rating alert. Neither ad
 * helper reports success or failure to its caller.
 */
package tools.functions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import lockscreen.getiteasy.net.lockscreen.R;

/** AdMob banners and interstitials, and the rating prompt. */
public class PubAdmob {

    /** Loads a banner into the view with the given id. */
    public static void Adbanner(Activity activity, int viewId) {
        PublisherAdView adView = new PublisherAdView(activity);
        adView.setAdSizes(AdSize.BANNER);
        // The unit id comes from a string resource and passes through Encoding.Decoding.
        adView.setAdUnitId(Encoding.Decoding(activity.getString(R.string.adUnitId_banner)));
        ((ViewGroup) activity.findViewById(viewId)).addView(adView);
        // The request is sent after the view is attached; each call adds one more banner to the
        // container.
        adView.loadAd(new PublisherAdRequest.Builder().build());
    }

    /** Loads an interstitial with the given unit id and shows it once it has loaded. */
    public static void AdIntertitial(Activity activity, String unitId) {
        // Final so the listener can show it.
        final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(activity);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad shows as soon as loading ends, with no further check by the caller.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure is only logged.
                Log.e("PubAdmob", "Interstitial failed to load: " + errorCode);
            }
        });
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    /** Asks for a rating with the given texts; yes opens the app's store page. */
    public static void GiveMeFiveStars(final Activity activity, int text, int yes, int no) {
        // text, yes and no are string resource ids, passed to the builder's int overloads.
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Built from the running package, e.g.
                        // details?id=lockscreen.getiteasy.net.lockscreen for this app.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + activity.getPackageName())));
                    }
                })
                .setNegativeButton(no, null)
                .show();
    }
}
