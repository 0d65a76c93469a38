/*
 * Wraps a "session" preferences file, kept apart from "max" and "Share"; so far it only writes the
 * first-launch flag.
 */
package tools.functions;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the app's session flags in its own preferences. */
public class SessionManager {

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // apply saves in the background, so the call returns before the write reaches disk.
        preferences.edit().putBoolean("IsFirstTimeLaunch", isFirstTime).apply();
    }
}
