/*
 * Shows the first screen of a chain of questions. It subscribes to the "fingerprint1" messaging
 * topic, picks which ads to show from the config values, then adds one button per entry of
 * R.array.model. Every button opens Qst2 whatever its text, and the choice is not stored anywhere.
 */
package lockscreen.getiteasy.net.lockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.getiteasy.appcontrol.Functions.Constants;
import net.getiteasy.appcontrol.Functions.FacebookInterstetial;
import net.getiteasy.appcontrol.Push.FCMActivity;
import net.getiteasy.appcontrol.UI.HouseAds;

import tools.functions.Encoding;

public class Qst1 extends FCMActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseMessaging.getInstance().subscribeToTopic("fingerprint1");
        // Constants must be initialized before databaseHandler is read below. A config switch
        // counts as on only when its value is the string "1".
        Constants.initilize(this);
        setContentView(R.layout.activity_questions);
        TextView q = findViewById(R.id.q1);
        q.setText("Choice your connection type");
        TextView keyword = findViewById(R.id.keyword);
        keyword.setText(getResources().getString(R.string.keyword1));
        // With "startapp" on, the StartApp SDK is started with ids decoded from string resources
        // and its splash is shown. Otherwise the other interstitial is loaded, so exactly one of
        // the two ad paths runs.
        if (Constants.databaseHandler.getAllConfig().get("startapp").equals("1")) {
            StartAppSDK.init(this, Encoding.Decoding(getString(R.string.startp_dev)), Encoding.Decoding(getString(R.string.startp_app)), true);
            StartAppAd.showSplash(this, savedInstanceState);
        } else {
            FacebookInterstetial.loadfacebook(this,"YOUR_FACEBOOK_PLACEMENT_ID");

        }
        if(Constants.databaseHandler.getAllConfig().get("house_ads").equals("1")) {
            // The house ad dialog needs both its switch and a non-empty Constants.interstitial
            // list.
            if(Constants.interstitial!=null&&Constants.interstitial.size()>0) {
                new HouseAds().show(getFragmentManager(), "house_ads");
            }
        }
        List<String> array = new ArrayList<String>();
        // The order of the resource array becomes the order of the buttons.
        array.addAll(Arrays.asList(getResources().getStringArray(R.array.model)));
        LinearLayout l = findViewById(R.id.activity_questions);
        for(String c: array){

            Button btnTag = new Button(this);
            btnTag.setBackgroundResource(R.drawable.shape2);
            btnTag.setText(c);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins, padding and text size are raw numbers: margins and padding are in pixels,
            // and the text size is in scaled pixels.
            params.setMargins(40,30,40,20);
            btnTag.setTextSize(20);
            btnTag.setLayoutParams(params);
            btnTag.setPadding(0, 22, 0, 0);
            btnTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the application context. Qst1 is not finished, so back returns to it.
                    Intent i = new Intent(getApplicationContext(),Qst2.class);
                    startActivity(i);
                }
            });
            l.addView(btnTag);
        }
        l.invalidate();

    }
}
