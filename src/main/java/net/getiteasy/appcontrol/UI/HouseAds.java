/*
 * Builds an alert from one row of Constants.interstitial: the title is the ad's name, and Open
 * views its link.
 */
package net.getiteasy.appcontrol.UI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.getiteasy.appcontrol.Functions.Constants;

import java.util.Random;

/** Shows one of the stored house ads; its button opens the ad's link. */
public class HouseAds extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Picks a uniform random index; with one stored ad, nextInt(1) is always 0.
        // Constants.initilize must have run and left at least one ad, since nextInt(0) throws.
        final String[] houseAd = Constants.interstitial.get(new Random().nextInt(Constants.interstitial.size()));
        return new AlertDialog.Builder(getActivity())
                .setTitle(houseAd[0])
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The link goes out as ACTION_VIEW, so whichever app handles the URL opens
                        // it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(houseAd[1])));
                    }
                })
                .setNegativeButton("Close", null)
                .create();
    }
}
