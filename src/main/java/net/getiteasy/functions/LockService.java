/*
 * Registers a receiver for screen-on and user-present broadcasts for as long as the service lives.
 * On each broadcast it checks the "lock" flag in the "max" preferences before opening the lock
 * screen.
 */
package net.getiteasy.functions;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import lockscreen.getiteasy.net.lockscreen.FingerprintLockScreen;

/** While the "lock" flag is on, opens the lock screen when the screen turns on or is unlocked. */
public class LockService extends Service {

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is read on every broadcast, so switching it in the settings takes effect
            // without restarting the service.
            if (getSharedPreferences("max", MODE_PRIVATE).getBoolean("lock", false)) {
                // A service is not an activity, so starting one needs NEW_TASK.
                startActivity(new Intent(context, FingerprintLockScreen.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen-on is delivered only to receivers registered in code.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, and that
        // registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
