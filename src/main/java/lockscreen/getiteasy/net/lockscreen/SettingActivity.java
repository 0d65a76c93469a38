/*
 * Acts as the settings hub, with five buttons routed through one onClick that switches on view id:
 * a seek-bar dialog for the scan count, a checkbox dialog for the "lock" flag, a store search, the
 * theme screen, and a quit dialog. The static Constant preference handles are shared state that
 * onCreate and onResume both reassign, and the dialog listeners write through them, so they must
 * be set before any click is handled. onCreate also loads an interstitial and may show a rating
 * prompt, depending on the database config. Back opens a recommended-apps fragment instead of
 * closing the screen.
 */
package lockscreen.getiteasy.net.lockscreen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.google.firebase.messaging.FirebaseMessaging;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.Iterator;

import net.getiteasy.appcontrol.Functions.Constants;
import net.getiteasy.appcontrol.Functions.FacebookInterstetial;
import net.getiteasy.appcontrol.Push.FCMActivity;
import net.getiteasy.appcontrol.UI.RecommendedApps;
import net.getiteasy.functions.Constant;

import tools.functions.Encoding;
import tools.functions.PubAdmob;
import tools.functions.SessionManager;

public class SettingActivity extends FCMActivity implements View.OnClickListener {

    /**
     * These are bound in onCreate; topAppsBtn takes the view with id moreBtn.
     */
    private Button htuBtn, lockBtn, themeBtn, topAppsBtn, quitBtn;
    private SessionManager pfSession = null;

    /**
     * This is built at field initialization with the activity as context, and here only its
     * onResume and onPause are called.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * nativeAdListener reads this to list the native ads it has loaded.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    // Logs the details of every received native ad
    final AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            Iterator<NativeAdDetails> iterator = ads.iterator();
            while (iterator.hasNext()) {
                Log.d("MyApplication", iterator.next().toString());
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            Log.e("MyApplication", "Error while loading Ad");
        }
    };

    /**
     * Shows a dialog that cannot be dismissed with back, so the user must choose Yes, No or Rate
     * us. The caller's choice of lock state is recovered by comparing the title text.
     */
    private void showStatusDialog(final String title) {

        AlertDialog alertDialog = new AlertDialog.Builder(
                SettingActivity.this).create();

        alertDialog.setIcon(getResources().getDrawable(R.mipmap.ic2));
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // This holds only when onClick passed the screen_set string, which happens
                        // when the "lock" pref is true, and in that case the lock screen is
                        // started before the activity ends.
                        if (title.equalsIgnoreCase(getString(R.string.screen_set))) {
                            startActivity(new Intent(SettingActivity.this,
                                    FingerprintLockScreen.class));
                            finish();
                        }
                        finish();
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        // No keeps this activity open and shows an interstitial only when the
                        // config flag "five_stars" is "1".
                        if (Constants.databaseHandler.getAllConfig().get("five_stars").equals("1")) {
                            PubAdmob.AdIntertitial(SettingActivity.this, Encoding.Decoding(getString(R.string.adUnitId_intersitial)));
                        }
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate us",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The market URI needs a store app to handle it; without one,
                        // ActivityNotFoundException sends the same package id to the web store
                        // page instead.
                        try {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="
                                            + getApplication().getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="
                                            + getApplication().getPackageName())));
                        }
                    }
                });

        alertDialog.show();
    }

    /**
     * super is not called, so back never finishes this activity; it only shows the RecommendedApps
     * fragment with more_apps set.
     */
    @Override
    public void onBackPressed() {
        RecommendedApps rc = new RecommendedApps();
        rc.more_apps = true;
        rc.show(getFragmentManager(), "More apps");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The seek bar is zero-based and the scan count is one-based; for example,
            // numberOfScans 3 shows progress 2, and dragging to progress 4 stores 5.
            case R.id.htuBtn: {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.count_settings);
                dialog.setTitle(getString(R.string.scan_number_text)
                        + " ("
                        + Constant.numberOfScans
                        + ")");
                SeekBar seekBar = dialog.findViewById(R.id.seekBar1);
                seekBar.setProgress(Constant.numberOfScans - 1);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar sb) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar sb) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar sb, int prog, boolean fromUser) {

                        // Each progress step is committed synchronously and immediately copied
                        // into numberOfScans, so the title always shows the value already saved.
                        Constant.prefsEditor.putInt("max", prog + 1);
                        Constant.prefsEditor.commit();
                        Constant.numberOfScans = prog + 1;
                        dialog.setTitle(getString(R.string.scan_number_text)
                                + " ("
                                + Constant.numberOfScans
                                + ")");
                    }
                });
                dialog.show();
                break;
            }

            case R.id.lockBtn: {
                Dialog lockDialog = new Dialog(this);
                lockDialog.setContentView(R.layout.lock_check);
                lockDialog.setTitle(getString(R.string.set_lock_screen));
                CheckBox checkBox = lockDialog.findViewById(R.id.checkBox1);
                // The checkbox starts from the stored "lock" flag, which is false if it was never
                // written.
                checkBox.setChecked(Constant.appSharedPrefs.getBoolean("lock", false));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {

                        // This flag is what the quit button later reads to pick the dialog title.
                        Constant.prefsEditor.putBoolean("lock", isChecked);
                        Constant.prefsEditor.commit();
                        if (isChecked) {
                            @SuppressWarnings("deprecation")
                            IntentFilter filter = new IntentFilter(
                                    Intent.ACTION_SCREEN_ON);
                            filter.addAction(Intent.ACTION_USER_PRESENT);
                        }
                    }
                });
                lockDialog.show();

                break;
            }
            // This opens a publisher search in the store app, falling back to the web store if no
            // app can handle the market URI.
            case R.id.moreBtn:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:\"ExampleDev\"")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/search?q=pub:ExampleDev")));
                }
                break;
            case R.id.themeBtn:

                // Finishing here means back from the theme screen does not return to this screen.
                startActivity(new Intent(SettingActivity.this, ThemeActivity.class));
                finish();
                break;
            // The quit button has no case of its own, so it ends up here and is handled after the
            // switch.
            default:
                break;
        }
        // Only the quit button asks with the status dialog.
        if (v.getId() != R.id.quitBtn) {
            return;
        }
        // The title chosen here decides what Yes does in showStatusDialog.
        if (Constant.appSharedPrefs.getBoolean("lock", false)) {
            showStatusDialog(getString(R.string.screen_set));
        } else {
            showStatusDialog(getString(R.string.screen_not_set));
        }
    }

    /**
     * This is an index into ThemeActivity.mImageIds, read from the "Share" prefs in onCreate.
     */
    private int selectedResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        FirebaseMessaging.getInstance().subscribeToTopic("fingerprint1");

        // Constants must be initialized before the databaseHandler reads on the lines that follow.
        Constants.initilize(this);

        if (Constants.databaseHandler.getAllConfig().get("facebook").equals("0") && Constants.databaseHandler.getAllConfig().get("admob").equals("1")) {
            PubAdmob.AdIntertitial(this, Encoding.Decoding("inter"));
        } else {
            FacebookInterstetial.loadfacebook(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        }

        pfSession = new SessionManager(this);

        // The first-launch flag is set to true on every creation of this activity.
        pfSession.setFirstTimeLaunch(true);

        if (Constants.databaseHandler.getAllConfig().get("five_stars").equals("1")) {
            PubAdmob.GiveMeFiveStars(this, R.string.five_stars_text, R.string.five_stars_yes, R.string.five_stars_no);
        }

        htuBtn = findViewById(R.id.htuBtn);
        lockBtn = findViewById(R.id.lockBtn);
        themeBtn = findViewById(R.id.themeBtn);
        topAppsBtn = findViewById(R.id.moreBtn);
        quitBtn = findViewById(R.id.quitBtn);

        htuBtn.setOnClickListener(this);
        lockBtn.setOnClickListener(this);
        themeBtn.setOnClickListener(this);
        topAppsBtn.setOnClickListener(this);
        quitBtn.setOnClickListener(this);

        // Two stores are opened: "max" holds the scan count and the lock flag, and "Share" holds
        // the background choice. These statics are assigned after the click listeners are
        // attached, but clicks cannot be delivered before onCreate returns.
        Constant.appSharedPrefs = getApplicationContext().getSharedPreferences(
                "max", Context.MODE_PRIVATE);
        Constant.preferences = getApplicationContext().getSharedPreferences(
                "Share", Context.MODE_PRIVATE);
        Constant.prefsEditor = Constant.appSharedPrefs.edit();

        // The default 0 picks the first image; any stored value must be a valid index into
        // mImageIds.
        selectedResult = Constant.preferences.getInt("SELECTED_BACKGROUND", 0);
        View rlSettings = findViewById(R.id.rlsettings);
        rlSettings.setBackgroundResource(ThemeActivity.mImageIds[selectedResult]);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The StartApp ad object gets its resume and pause calls alongside the activity's own
        // lifecycle.
        startAppAd.onResume();

        // Reloads the prefs each time the screen comes back. If "max" was never saved,
        // numberOfScans keeps its current value.
        Constant.appSharedPrefs = getSharedPreferences("max", Context.MODE_PRIVATE);
        // The editor is rebuilt from the freshly fetched prefs so that dialog writes go to the
        // same store that was just read.
        Constant.prefsEditor = Constant.appSharedPrefs.edit();
        Constant.numberOfScans = Constant.appSharedPrefs.getInt("max",
                Constant.numberOfScans);
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
}
