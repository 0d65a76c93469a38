/*
 * Sets up a question screen with one button per entry of the configuration string array, and every
 * button opens SettingActivity. Before building the buttons, it subscribes to a push topic,
 * initializes the shared Constants, fills in the question and keyword text, and loads an
 * interstitial from one of two ad helpers according to the stored config.
 */
package lockscreen.getiteasy.net.lockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.getiteasy.appcontrol.Functions.Constants;
import net.getiteasy.appcontrol.Functions.FacebookInterstetial;

import tools.functions.Encoding;
import tools.functions.PubAdmob;

public class Qst4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseMessaging.getInstance().subscribeToTopic("fingerprint1");

        // This must run before the databaseHandler lookups below, which read through Constants.
        Constants.initilize(Qst4.this);

        setContentView(R.layout.activity_questions);
        TextView q = findViewById(R.id.q1);
        q.setText("Choice your mobile color");
        TextView keyword = findViewById(R.id.keyword);
        keyword.setText(getResources().getString(R.string.keyword1));

        // PubAdmob is used only when "facebook" is "0" and "admob" is "1"; every other pair of
        // values, including both set to "1", goes to the else branch.
        if (Constants.databaseHandler.getAllConfig().get("facebook").equals("0") && Constants.databaseHandler.getAllConfig().get("admob").equals("1")) {
            PubAdmob.AdIntertitial(this, Encoding.Decoding("inter"));
        } else {
            FacebookInterstetial.loadfacebook(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        }

        // Buttons are added in array order, and an empty array adds none.
        List<String> ar = new ArrayList<String>(Arrays.asList( getResources().getStringArray(R.array.configuration)));
        LinearLayout ll = findViewById(R.id.activity_questions);
        for(String r : ar){
            Button btnTag = new Button(this);

            btnTag.setBackgroundResource(R.drawable.shape2);

            btnTag.setText(r);
            LinearLayout.LayoutParams layoutparams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margins and the padding below are raw pixels, so their physical size changes
            // with screen density, while setTextSize(20) is in scaled pixels.
            layoutparams.setMargins(40, 30, 40, 20);

            btnTag.setTextSize(20);

            btnTag.setLayoutParams(layoutparams);

            btnTag.setPadding(0, 22, 0, 0);
            // The listener never reads which button was tapped, so every choice leads to the same
            // screen.
            btnTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                    startActivity(intent);
                }
            });

            ll.addView(btnTag);
        }
        ll.invalidate();

    }
}
