/*
 * Robolectric tests that drive FingerprintLockScreen and the things that start it. They cover
 * touches on the touch area under a paused frame clock, the back key, a ringing call, menu items,
 * LockService broadcasts and the home-screen widget. State passes through preferences, so each
 * test writes the "max" values it needs before building the activity. Assertions read started
 * intents, dialogs and toasts from Robolectric's shadows.
 */
package lockscreen.getiteasy.net.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.getiteasy.appcontrol.Functions.Constants;
import net.getiteasy.functions.LockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /**
     * setup runs create, start and resume and makes the window visible, so views and menus exist
     * before any touch.
     */
    private static FingerprintLockScreen lockScreen() {
        return Robolectric.buildActivity(FingerprintLockScreen.class).setup().get();
    }

    /**
     * Draws frames for the given time. The scan sweeps repeat while the finger is down, so frames
     * are drawn one at a time as the clock moves rather than all at once.
     */
    private static void frames(int millis) {
        // With the choreographer paused, animation frames advance only when the looper's clock is
        // moved.
        ShadowChoreographer.setPaused(true);
        // Integer steps of 16 ms: 3500 gives 218 steps (3488 ms), and 500 gives 31 steps (496 ms).
        for (int i = 0; i < millis / 16; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void touch(FingerprintLockScreen activity, int action) {
        // One event at (10, 10), with down time equal to event time, sent straight to the touch
        // view.
        activity.findViewById(R.id.rltouchableView).dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    private static String status(FingerprintLockScreen activity) {
        return ((TextView) activity.findViewById(R.id.textView3)).getText().toString();
    }

    @Test
    public void holdingThroughTheScansUnlocks() {
        // Every data source reports a 300 ms clip, so the activity's media player can prepare.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Two sweeps instead of the default 3; written before setup so that the lock screen reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("max", Context.MODE_PRIVATE)
                .edit().putInt("max", 2).commit();
        FingerprintLockScreen activity = lockScreen();
        // Exactly one banner was added to the bottom container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adViewbottom)).getChildCount());
        touch(activity, MotionEvent.ACTION_DOWN);
        assertEquals(activity.getString(R.string.verifyin_text), status(activity));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The down touch starts the vibration.
        assertTrue(shadowOf(vibrator).isVibrating());

        // After about 3.5 s held, a move does not unlock yet.
        frames(3500);
        touch(activity, MotionEvent.ACTION_MOVE);
        assertFalse(activity.isFinishing());
        // At about 5 s in total, the move shows the unlock text and finishes the screen.
        frames(1500);
        touch(activity, MotionEvent.ACTION_MOVE);
        assertEquals(activity.getString(R.string.unlock_text), status(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liftingEarlyResetsTheHint() {
        // Without a phone service, call watching fails but the touch area still works.
        ShadowContextImpl context = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        // Removing the service makes telephony lookups fail for this test only.
        context.removeSystemService(Context.TELEPHONY_SERVICE);
        FingerprintLockScreen activity = lockScreen();
        touch(activity, MotionEvent.ACTION_DOWN);
        assertEquals(activity.getString(R.string.verifyin_text), status(activity));
        // Lifting after half a second puts back the finger hint and leaves the screen open.
        frames(500);
        touch(activity, MotionEvent.ACTION_UP);
        assertEquals(activity.getString(R.string.finguer_unlock_text), status(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnlyShowsHint() {
        FingerprintLockScreen activity = lockScreen();
        // Back shows the scan hint as a toast and does not close the screen.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.scan_thumb_text), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ringingCallFinishes() {
        FingerprintLockScreen activity = lockScreen();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow tells registered listeners about the ringing state, and the lock screen
        // finishes in response.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemsOpenOnlyTheirOwnPart() {
        FingerprintLockScreen activity = lockScreen();
        // Settings opens a dialog holding the seek bar and starts no activity.
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.seekBar1));

        // item1 opens the checkbox dialog, also without starting an activity.
        shadowOf(activity).clickMenuItem(R.id.item1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.checkBox1));

        // top_apps opens a market search for the publisher.
        shadowOf(activity).clickMenuItem(R.id.top_apps);
        assertEquals("market://search?q=pub:\"ExamplePublisher\"", shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.themes);
        assertEquals(ThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Themes started exactly one activity; no second start is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lockServiceOpensLockScreenWhileLockIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Building the lock screen starts LockService, and its intent is reused to build the
        // service.
        Intent service = shadowOf(lockScreen()).getNextStartedService();
        assertEquals(LockService.class.getName(), service.getComponent().getClassName());
        // create registers the receiver; startCommand runs onStartCommand.
        Robolectric.buildService(LockService.class, service).create().startCommand(0, 1);

        // With "lock" unset, the receiver starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // commit writes before the broadcast, so the receiver reads true.
        app.getSharedPreferences("max", Context.MODE_PRIVATE).edit().putBoolean("lock", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerprintLockScreen.class.getName(), opened.getComponent().getClassName());

        // Opened as the first screen of the process, before any other screen set the config up.
        Constants.databaseHandler = null;
        // The lock screen must still set up and stay open with no app-control state loaded.
        assertFalse(Robolectric.buildActivity(FingerprintLockScreen.class, opened).setup().get().isFinishing());
    }

    @Test
    public void widgetButtonOpensLockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Adding the widget runs the provider's update but opens nothing.
        int id = shadowOf(manager).createWidget(Widget.class, R.layout.widget_button_layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        View widget = shadowOf(manager).getViewFor(id);
        // The button's click opens the lock screen.
        widget.findViewById(R.id.widget_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerprintLockScreen.class.getName(), opened.getComponent().getClassName());
    }
}
