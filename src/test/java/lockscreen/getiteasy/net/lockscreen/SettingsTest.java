/*
 * Robolectric tests of SettingActivity and the screens it reaches: the rating prompt, the
 * scan-count and lock dialogs, the status dialog, more apps, the theme picker and the back dialog.
 * Values pass between screens only through the "max" and "Share" preferences and the app-control
 * database. Each test therefore writes those first, then checks what a later screen reads back.
 */
package lockscreen.getiteasy.net.lockscreen;

import static lockscreen.getiteasy.net.lockscreen.QuestionFlowTest.setConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import net.getiteasy.functions.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SettingActivity settings() {
        // Turns the rating prompt off, so it is not the latest alert when a test looks for its own
        // dialog.
        setConfig("five_stars", "0");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The first shown dialog that holds the given view. */
    private static Dialog dialogWith(int viewId) {
        // Checks dialogs in the order they were shown and returns the first one that holds the
        // view, or null when none does.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idle so that work posted by the click runs before the caller reads results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowSavedThemeAndRatingPrompt() {
        // Index 2 is the third entry of mImageIds, so the settings background is bg3.
        prefs("Share").edit().putInt("SELECTED_BACKGROUND", 2).commit();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.drawable.bg3, shadowOf(activity.findViewById(R.id.rlsettings).getBackground()).getCreatedFromResId());
        // five_stars is seeded as "1", so the prompt shows with its resource text.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.five_stars_text), shadowOf(prompt).getMessage().toString());
    }

    @Test
    public void ratingPromptYesOpensStorePage() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // The store link carries this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=lockscreen.getiteasy.net.lockscreen",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noRatingPromptWhenSwitchedOff() {
        settings();
        // With five_stars at "0", no alert is shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void scanCountIsSavedAndReadBackByLockScreen() {
        settings().findViewById(R.id.htuBtn).performClick();
        Dialog dialog = dialogWith(R.id.seekBar1);
        ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(4);
        assertEquals(5, prefs("max").getInt("max", 0));
        assertTrue(shadowOf(dialog).getTitle().toString().endsWith("(5)"));

        // Reset the static, so the lock screen's setup must reload the saved value.
        Constant.numberOfScans = 3;
        Robolectric.buildActivity(FingerprintLockScreen.class).setup();
        assertEquals(5, Constant.numberOfScans);
    }

    @Test
    public void lockCheckboxShowsAndSavesFlag() {
        prefs("max").edit().putBoolean("lock", true).commit();
        settings().findViewById(R.id.lockBtn).performClick();
        CheckBox checkBox = dialogWith(R.id.checkBox1).findViewById(R.id.checkBox1);
        // The box mirrors the stored flag.
        assertTrue(checkBox.isChecked());
        checkBox.performClick();
        // The default passed here is true, so false means the tap wrote false.
        assertFalse(prefs("max").getBoolean("lock", true));
    }

    @Test
    public void statusDialogFollowsLockFlag() {
        SettingActivity activity = settings();
        activity.findViewById(R.id.htuBtn).performClick();
        // The scan-count dialog is not an AlertDialog, so no alert is latest yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.findViewById(R.id.quitBtn).performClick();
        // With "lock" unset, the status title says the screen is not set.
        assertEquals(activity.getString(R.string.screen_not_set),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        int shown = ShadowDialog.getShownDialogs().size();
        prefs("max").edit().putBoolean("lock", true).commit();
        activity.findViewById(R.id.quitBtn).performClick();
        // The count proves a new dialog was shown, not the earlier one reused.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.screen_set), shadowOf(status).getTitle().toString());
        // The positive button opens the lock screen and closes the settings.
        click(status, AlertDialog.BUTTON_POSITIVE);
        assertEquals(FingerprintLockScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statusDialogRateUsOpensStorePage() {
        SettingActivity activity = settings();
        activity.findViewById(R.id.quitBtn).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        // Rate us opens the market details page and leaves the settings open.
        assertEquals("market://details?id=lockscreen.getiteasy.net.lockscreen",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensPublisherSearchOrWebSearchWithoutStore() {
        SettingActivity activity = settings();
        activity.findViewById(R.id.moreBtn).performClick();
        // By default, the publisher search uses the market scheme.
        assertEquals("market://search?q=pub:\"ExampleDev\"", shadowOf(activity).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:ExampleDev"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web search URL has a handler now.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing handles throws, and the screen
        // then opens the web search instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.moreBtn).performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void themePickSavesIndexAndShowsOnLockScreen() {
        SettingActivity activity = settings();
        activity.findViewById(R.id.themeBtn).performClick();
        Intent themes = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), themes.getComponent().getClassName());

        ThemeActivity themeActivity = Robolectric.buildActivity(ThemeActivity.class, themes).setup().get();
        // Content view, then the ScrollView, then the column of tiles.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) themeActivity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup list = (ViewGroup) scroll.getChildAt(0);
        assertEquals(ThemeActivity.mImageIds.length, list.getChildCount());
        list.getChildAt(1).performClick();
        // Tapping the second tile saves index 1.
        assertEquals(1, prefs("Share").getInt("SELECTED_BACKGROUND", 0));
        Intent lock = shadowOf(themeActivity).getNextStartedActivity();
        FingerprintLockScreen lockScreen = Robolectric.buildActivity(FingerprintLockScreen.class, lock).setup().get();
        // The lock screen built from the picker's intent shows bg2.
        assertEquals(R.drawable.bg2, shadowOf(lockScreen.findViewById(R.id.mainRL).getBackground()).getCreatedFromResId());
    }

    @Test
    public void backShowsRecommendedAppsInsteadOfClosing() {
        SettingActivity activity = settings();
        // Back does not finish; it shows the exit dialog with a More apps button.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        // More apps opens the publisher search page.
        assertEquals("http://play.google.com/store/search?q=pub:ExampleDev", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A second back followed by Exit finishes the activity.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
