/*
 * Builds the alert from the field's value at creation time. Exit finishes the hosting activity,
 * Cancel only dismisses, and More apps appears only when more_apps is true.
 */
package net.getiteasy.appcontrol.UI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Asked on leaving: exit the app, stay, or, with more_apps, see the publisher's other apps. */
public class RecommendedApps extends DialogFragment {

    /**
     * Read only inside onCreateDialog, so it must be set before the dialog is shown.
     */
    public boolean more_apps;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the activity that hosts the fragment, not just the dialog.
                        getActivity().finish();
                    }
                })
                .setNegativeButton("Cancel", null);
        if (more_apps) {
            builder.setNeutralButton("More apps", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the publisher search through ACTION_VIEW; the dialog closes and the
                    // activity stays open.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:ExampleDev")));
                }
            });
        }
        return builder.create();
    }
}
