/*
 * Builds a scrolling column of background tiles in code, one per entry of mImageIds, with no
 * layout file. Tapping a tile saves its position in that array, then opens the lock screen and
 * closes this screen. The array's order therefore decides which drawable each saved number means.
 */
package lockscreen.getiteasy.net.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows the backgrounds to choose from; a pick is saved under "SELECTED_BACKGROUND" in the
 * "Share" preferences and the lock screen opens with it.
 */
public class ThemeActivity extends Activity {

    /**
     * Order is part of the saved data: index 1 means bg2, so reordering changes what earlier picks
     * show.
     */
    public static int[] mImageIds = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout backgrounds = new LinearLayout(this);
        backgrounds.setOrientation(LinearLayout.VERTICAL);
        // 160 dp in pixels; at density 2.0 each tile is 320 px tall.
        int height = (int) (160 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mImageIds.length; i++) {
            // A final copy, so each listener keeps its own tile's position.
            final int index = i;
            ImageView background = new ImageView(this);
            background.setBackgroundResource(mImageIds[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, 0, 0, 16);
            background.setLayoutParams(params);
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit writes before returning, so the lock screen started next already
                    // reads the new index.
                    getSharedPreferences("Share", Context.MODE_PRIVATE).edit()
                            .putInt("SELECTED_BACKGROUND", index).commit();
                    startActivity(new Intent(ThemeActivity.this, FingerprintLockScreen.class));
                    // Closing here keeps back from returning to the picker.
                    finish();
                }
            });
            backgrounds.addView(background);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(backgrounds);
        setContentView(scrollView);
    }
}
