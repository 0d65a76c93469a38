/*
 * Robolectric tests of the four question screens and of the app-control features on the first one.
 * setConfig edits the seeded database before a screen is built. answer checks one screen's
 * question and buttons, taps the second answer and returns the intent it started, and the next
 * step builds the following screen from that intent.
 */
package lockscreen.getiteasy.net.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import net.getiteasy.appcontrol.Functions.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionFlowTest {

    /** Sets a config flag in the app-control database, as its server would. */
    static void setConfig(String name, String value) {
        // initilize opens the database, creating and seeding it on first use, so the row to update
        // exists.
        Constants.initilize(RuntimeEnvironment.getApplication());
        // The change lands in the file, so screens built afterwards read the new value; the
        // house-ad list already loaded is untouched.
        Constants.databaseHandler.getWritableDatabase().execSQL(
                "UPDATE config SET value = ? WHERE name = ?", new Object[]{value, name});
    }

    /** Checks the question and one button per answer, taps one and returns the next screen. */
    static Intent answer(Activity screen, String question, int answers) {
        assertEquals(question, ((TextView) screen.findViewById(R.id.q1)).getText().toString());
        LinearLayout layout = screen.findViewById(R.id.activity_questions);
        String[] expected = screen.getResources().getStringArray(answers);
        // The layout holds two views before the answers, so three answers give five children, and
        // the answer at position i is child i + 2.
        assertEquals(2 + expected.length, layout.getChildCount());
        // Child 3 is therefore the second answer, expected[1], and that is the one tapped.
        assertEquals(expected[1], ((TextView) layout.getChildAt(3)).getText().toString());
        layout.getChildAt(3).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void launcherOpensFirstQuestionWithHouseAd() {
        // The package's launcher intent must resolve to Qst1.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Qst1 qst1 = Robolectric.buildActivity(Qst1.class, launch).setup().get();
        // Runs posted work so that the dialog fragment is shown.
        shadowOf(Looper.getMainLooper()).idle();

        // Opening the first screen subscribes to the "fingerprint1" topic.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("fingerprint1"));
        AlertDialog houseAd = ShadowAlertDialog.getLatestAlertDialog();
        // The title is the name seeded by DatabaseHandler.onCreate.
        assertEquals("More apps by ExampleDev", shadowOf(houseAd).getTitle().toString());
        Intent next = answer(qst1, "Choice your connection type", R.array.model);
        assertEquals(Qst2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void houseAdStaysHiddenWhenSwitchedOff() {
        // With the flag off, no house-ad dialog is shown at all.
        setConfig("house_ads", "0");
        Robolectric.buildActivity(Qst1.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void questionsLeadToSettings() {
        // Each screen is built from the intent the previous answer started: Qst2 leads to Qst3,
        // then Qst4, then SettingActivity.
        Intent next = answer(Robolectric.buildActivity(Qst2.class).setup().get(),
                "Choice your phone", R.array.air_model);
        next = answer(Robolectric.buildActivity(Qst3.class, next).setup().get(),
                "You have fingerprint scanner on your phone ?", R.array.configuration2);
        next = answer(Robolectric.buildActivity(Qst4.class, next).setup().get(),
                "Choice your mobile color", R.array.configuration);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void houseAdButtonOpensItsLink() {
        Qst1 qst1 = Robolectric.buildActivity(Qst1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the posted click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(qst1).getNextStartedActivity();
        // The opened link is the seeded house ad's.
        assertEquals("http://play.google.com/store/search?q=pub:ExampleDev", opened.getDataString());
    }
}
