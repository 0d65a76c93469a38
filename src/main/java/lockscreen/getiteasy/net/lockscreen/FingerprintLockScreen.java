/*
 * Shows a lock screen that unlocks when a finger is held on a touch area while a scanner bar
 * sweeps down and back. A press starts the sweep from translating() and the lock fade from
 * fading(). The field round counts the return passes, and the touch listener compares it with
 * Constant.numberOfScans on each later touch event, finishing the activity once the count is
 * passed; lifting the finger earlier resets the display. The scan count, the lock flag and the
 * theme index live in shared preferences and in Constant's static fields, written by the menu
 * dialogs and reloaded in onResume. A ringing call also finishes the screen, and back presses only
 * show a hint.
 */
package lockscreen.getiteasy.net.lockscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import net.getiteasy.appcontrol.Functions.Constants;
import net.getiteasy.appcontrol.Functions.FacebookInterstetial;
import net.getiteasy.functions.Constant;
import net.getiteasy.functions.LockService;

import tools.functions.Encoding;
import tools.functions.PubAdmob;

public class FingerprintLockScreen extends Activity {

    /**
     * The frame moved by the sweep. It is hidden when a press starts the sweep and shown again on
     * release, on unlock, or after an upward pass.
     */
    private FrameLayout fingerScanner;
    private ImageView mthumbImage;
    private RelativeLayout touchableFingerView;
    private Vibrator vb;
    private TextView mtvClock, mtvScanStatus;
    private AnimationDrawable mAnim;
    /**
     * Number of upward passes begun since the last press. translating() sets it to zero, and each
     * start of the upward pass adds one.
     */
    private int round = 0;
    private MediaPlayer accessdenied, scanningsound;
    private ImageView lock;
    private Dialog dialog = null;
    private static PublisherInterstitialAd interstitialAd;
    private TextView mtvAM_PM;
    /**
     * Set from ACTION_DOWN until ACTION_UP. The upward pass restarts the downward one only while
     * this is set, so lifting the finger ends the sweep loop after the current pass.
     */
    private boolean touched = false;
    private StateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    /**
     * Does not call super, so back never leaves the lock screen; it only shows a toast asking for
     * a scan.
     */
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString(R.string.scan_thumb_text), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constants must be initialized before databaseHandler is read for the ad switches below.
        // Each switch counts as on only when its config value is the string "1".
        Constants.initilize(this);
        if(Constants.databaseHandler.getAllConfig().get("facebook").equals("1")){
            FacebookInterstetial.loadfacebook(this,"YOUR_FACEBOOK_PLACEMENT_ID");
        }
        setContentView(R.layout.fingerprint_lock_screen);
        if (Constants.databaseHandler.getAllConfig().get("five_stars").equals("1")) {
            PubAdmob.Adbanner(this,R.id.adViewbottom);
        }
        mtvAM_PM = findViewById(R.id.textView4);
        fingerScanner = findViewById(R.id.framescanner);
        mthumbImage = findViewById(R.id.ivthumbimage);
        touchableFingerView = findViewById(R.id.rltouchableView);

        mthumbImage.setBackgroundResource(R.drawable.transition_anim);
        mAnim = (AnimationDrawable) mthumbImage.getBackground();

        mtvClock = findViewById(R.id.textView1);

        mtvScanStatus = findViewById(R.id.textView3);
        mtvScanStatus.setTextColor(Color.WHITE);
        mtvScanStatus.setText(getString(R.string.finguer_unlock_text));
        mtvScanStatus.setTypeface(Typeface.createFromAsset(getAssets(), "cacha.ttf"));
        lock = findViewById(R.id.ivlock);
        mtvClock.setTypeface(Typeface.createFromAsset(getAssets(), "cacha.ttf"));

        // The preferences file "max" holds the scan count under key "max", the lock flag under
        // "lock" and the theme index under "CATEGORY". The editor kept in Constant is reused by
        // the menu dialogs.
        Constant.appSharedPrefs = getSharedPreferences("max", Context.MODE_PRIVATE);
        Constant.prefsEditor = Constant.appSharedPrefs.edit();

        // An unsaved "lock" key reads as on here, while the settings checkbox reads it with a
        // default of off.
        if (Constant.appSharedPrefs.getBoolean("lock", true)) {
            IntentFilter intentFilter = new IntentFilter(
                    Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        }

        try {


            Intent intent = new Intent(this, LockService.class);
            startService(intent);


            // A ringing call finishes this activity so the call screen can be reached. Where call
            // watching fails, the touch listener below is still attached.
            try {
                phoneStateListener = new StateListener();
                telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
                telephonyManager.listen(phoneStateListener,
                        PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
            }

            // Returns true for every event, so the view keeps receiving the move and lift events
            // of a press.
            touchableFingerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.e("GetAction() : ",""+event.getAction());
                    // The counter lives in this activity's own private preferences, separate from
                    // "max" and "Share". It is read before being incremented, so the check passes
                    // at counts 0, 6, 12 and so on. Every motion event counts, so a tap without
                    // movement adds two.
                    SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
                    int i = settings.getInt("click", 0);
                    // Show an interstitial on every sixth touch
                    if (i % 6 == 0) {
                        if (Constants.databaseHandler.getAllConfig().get("five_stars").equals("1")) {
                            PubAdmob.AdIntertitial(FingerprintLockScreen.this, Encoding.Decoding(getString(R.string.adUnitId_intersitial)));
                        }

                    }
                    SharedPreferences.Editor mEditor = getPreferences(Context.MODE_PRIVATE).edit();
                    // Re-reads the stored value instead of reusing i, which gives the same i + 1.
                    mEditor.putInt("click", (getPreferences(Context.MODE_PRIVATE).getInt("click", 0)) + 1);
                    mEditor.commit();
                    // A press starts the thumb frame animation, vibrates for 500 ms, shows the
                    // verifying text, hides the frame and starts both the sweep and the lock fade.
                    // vb is fetched here and cancelled in the unlock and release branches.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startAnim();
                        touched = true;
                        vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vb.vibrate(500);

                        mtvScanStatus.setTextColor(Color.WHITE);
                        mtvScanStatus.setText(getString(R.string.verifyin_text));
                        mtvScanStatus.setTypeface(Typeface.createFromAsset(getAssets(),
                                "cacha.ttf"));
                        fingerScanner.setVisibility(View.INVISIBLE);
                        fingerScanner.startAnimation(translating());
                        lock.startAnimation(fading());


                    }
                    // This check runs on each event after the press, so unlock happens on the
                    // first move or lift after round passes the count. The press itself never
                    // unlocks, because translating() has just set round to 0. It is tested before
                    // the ACTION_UP branch, so a late lift unlocks instead of resetting. Example
                    // with numberOfScans 3: upward passes start at 1.0, 2.5, 4.0 and 5.5 s, round
                    // reaches 4 at 5.5 s, and the next move or lift finishes the activity.
                    if (round > Constant.numberOfScans) {
                        stopAnim();
                        playSounds();
                        mtvScanStatus.setText(getString(R.string.unlock_text));
                        mtvScanStatus.setTypeface(Typeface.createFromAsset(getAssets(),
                                "cacha.ttf"));
                        fingerScanner.setVisibility(View.VISIBLE);
                        fingerScanner.clearAnimation();
                        vb.cancel();
                        finish();


                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        touched = false;
                        stopAnim();
                        mtvScanStatus.setTextColor(Color.WHITE);
                        mtvScanStatus.setText(getString(R.string.finguer_unlock_text));
                        mtvScanStatus.setTypeface(Typeface.createFromAsset(getAssets(),
                                "cacha.ttf"));
                        fingerScanner.clearAnimation();
                        fingerScanner.setVisibility(View.VISIBLE);
                        lock.clearAnimation();
                        vb.cancel();
                    }

                    return true;
                }
            });
            // The theme index comes from the preferences file "Share" with a default of 0 and
            // selects a background from ThemeActivity.mImageIds. onPause copies it to "CATEGORY"
            // in "max".
            Constant.preferences = getSharedPreferences("Share", Context.MODE_PRIVATE);
            selectedResult = Constant.preferences.getInt("SELECTED_BACKGROUND", 0);
            findViewById(R.id.mainRL).setBackgroundResource(ThemeActivity.mImageIds[selectedResult]);

        } catch (Exception e) {
        }

    }

    /**
     * Index of the chosen background. It is set in onCreate and saved in onPause.
     */
    private int selectedResult;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fingerprint_lock_screen, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // telephonyManager stays null when call watching could not be set up, so unregistering is
        // skipped. The scanning sound player is created lazily by the sweep and may never exist.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (scanningsound != null) {
            scanningsound.release();
        }
    }

    /**
     * The store search below opens for the top_apps item alone.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opening themes finishes this screen, but execution goes on into the checks below, none
        // of which match this item.
        if (item.getItemId() == R.id.themes) {
            Intent themeIntent = new Intent(this, ThemeActivity.class);
            startActivity(themeIntent);
            finish();
        }
        try {

            // Without a market app this throws, and the web search opens instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"ExamplePublisher\""));

            if (item.getItemId() == R.id.top_apps) {
                startActivity(intent);
            }
            // Seek bar position p maps to p + 1 scans, so position 0 means one scan. The title
            // shows the current count.
            if (item.getItemId() == R.id.menu_settings) {
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.count_settings);
                dialog.setTitle(getString(R.string.scan_number_text) + " (" + Constant.numberOfScans + ")");
                SeekBar seekBar = dialog.findViewById(R.id.seekBar1);
                seekBar.setProgress(Constant.numberOfScans - 1);
                seekBar
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar,
                                                          int progress, boolean fromUser) {
                                // Each change is committed at once to key "max" and copied to
                                // Constant.numberOfScans, so a running sweep uses the new value at
                                // its next check. For example, progress 4 saves 5.
                                Constant.prefsEditor.putInt("max", progress + 1);
                                Constant.prefsEditor.commit();
                                Constant.numberOfScans = progress + 1;
                                dialog.setTitle(getString(R.string.scan_number_text) + " (" + Constant.numberOfScans + ")");
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });

                dialog.show();
            }
            // Lock switch dialog. The checkbox reads "lock" with a default of false, and each
            // toggle is committed immediately.
            if (item.getItemId() == R.id.item1) {
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.lock_check);
                dialog.setTitle(getString(R.string.set_lock_screen));
                CheckBox checkBox = dialog.findViewById(R.id.checkBox1);
                checkBox.setChecked(Constant.appSharedPrefs.getBoolean("lock", false));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        Constant.prefsEditor.putBoolean("lock", isChecked);
                        Constant.prefsEditor.commit();
                        if (isChecked) {
                            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
                            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                        }
                    }
                });
                dialog.show();
            }
            return super.onOptionsItemSelected(item);
        } catch (ActivityNotFoundException e) {
            // Reached when a startActivity call in the try throws ActivityNotFoundException; it
            // opens the web search instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/search?q=pub:ExamplePublisher")));

        }
        // Both paths return the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fades the lock from full to one-tenth opacity over one second and repeats it numberOfScans
     * times, so it runs numberOfScans + 1 seconds in all (4 s for 3 scans). A release clears it
     * early.
     */
    Animation fading() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Constant.numberOfScans);
        return alphaAnimation;
    }

    @Override
    protected void onPause() {
        // Saves the theme index under "CATEGORY" in the "max" file before the activity pauses.
        SharedPreferences.Editor editor = Constant.appSharedPrefs.edit();
        editor.putInt("CATEGORY", selectedResult);
        editor.commit();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reopens "max" and reloads the scan count, keeping the current static value when the key
        // was never saved.
        Constant.appSharedPrefs = getSharedPreferences("max", Context.MODE_PRIVATE);
        Constant.prefsEditor = Constant.appSharedPrefs.edit();
        Constant.numberOfScans = Constant.appSharedPrefs.getInt("max",
                Constant.numberOfScans);
    }

    /**
     * Creates a new player for each unlock and releases it in its completion callback, so unlock
     * sounds never share a player.
     */
    public void playSounds() {
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.unlock_sound);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    protected void startAnim() {
        mAnim.start();
    }

    protected void stopAnim() {
        // mAnim is set in onCreate, and this check keeps a stop before that from throwing.
        if (mAnim != null)
            mAnim.stop();
    }

    /**
     * Builds a two-part sweep: a 1000 ms move down to 180 dp, then a 500 ms move back, chained
     * through listeners. It returns the first part for the caller to start. It also resets round,
     * so each press counts its passes from zero.
     */
    Animation translating() {
        round = 0;
        // 180 dp becomes pixels as density times 180 plus 0.5. At density 2.0 the offset is 360.5
        // px.
        float density = this.getResources().getDisplayMetrics().density;
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 180f * density + 0.5f);
        try {
            translateAnimation.setDuration(1000);

            final TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 180f * density + 0.5f, Animation.RELATIVE_TO_PARENT, 0f);
            translateAnimation2.setDuration(500);

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    try {
                        // The scanning sound player is created on the first downward pass and
                        // reused after that; onDestroy releases it.
                        if (scanningsound == null)
                            scanningsound = MediaPlayer
                                    .create(FingerprintLockScreen.this, R.raw.scanningsound);

                        scanningsound.start();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fingerScanner.startAnimation(translateAnimation2);

                }
            });

            translateAnimation2.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // round rises at the start of each upward pass, before that pass finishes. The
                    // touch listener reads it.
                    round++;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The downward pass restarts only while the finger is still down, which makes
                    // the sweep a loop for the length of the press.
                    if(touched) {
                        fingerScanner.startAnimation(translateAnimation);
                    }
                    // Each finished upward pass sets the denied text, whether or not the sweep
                    // goes on.
                    mtvScanStatus.setText(getString(R.string.denied_text));
                    Log.e("round",""+round);
                    // When round differs from the scan count, the frame is shown and the lock fade
                    // is cleared.
                    if (round != Constant.numberOfScans) {
                        fingerScanner.setVisibility(View.VISIBLE);
                        lock.clearAnimation();
                    }

                }
            });
        } catch (Exception e) {
        }
        return translateAnimation;
    }

    /**
     * Acts only on CALL_STATE_RINGING, which finishes the screen; all other states are ignored. It
     * is registered in onCreate and removed in onDestroy.
     */
    class StateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:

                    finish();
                    break;

                default:
                    break;
            }
        }
    }

}
