/*
 * Static fields carry preferences and the scan count between the lock screen and the settings.
 * They stay null, or 3 for numberOfScans, until some screen assigns them.
 */
package net.getiteasy.functions;

import android.content.SharedPreferences;

/** State that the lock screen and the settings share. */
public class Constant {

    /** The "max" preferences: the scan count under "max" and the "lock" flag. */
    public static SharedPreferences appSharedPrefs;

    public static SharedPreferences.Editor prefsEditor;

    /** The "Share" preferences: the chosen background under "SELECTED_BACKGROUND". */
    public static SharedPreferences preferences;

    /** Return sweeps needed to unlock, unless a count is saved under "max". */
    public static int numberOfScans = 3;
}
