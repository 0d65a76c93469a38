/*
 * Shows the third question screen, with the same layout and topic subscription as Qst1 and Qst2.
 * It adds one button per entry of R.array.configuration2, and each button opens Qst4 without
 * recording the answer.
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

public class Qst3 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseMessaging.getInstance().subscribeToTopic("fingerprint1");
        Constants.initilize(this);
        setContentView(R.layout.activity_questions);
        TextView q = findViewById(R.id.q1);
        q.setText("You have fingerprint scanner on your phone ?");
        TextView keyword = findViewById(R.id.keyword);
        keyword.setText(getResources().getString(R.string.keyword1));
        // The interstitial from the decoded "inter" id runs only when "facebook" is "0" and
        // "admob" is "1". Every other combination takes the else branch and loads the other
        // interstitial.
        if(Constants.databaseHandler.getAllConfig().get("facebook").equals("0") && Constants.databaseHandler.getAllConfig().get("admob").equals("1")){
            PubAdmob.AdIntertitial(this,Encoding.Decoding("inter"));
        }else{
            FacebookInterstetial.loadfacebook(this,"YOUR_FACEBOOK_PLACEMENT_ID");
        }
        List<String> array = new ArrayList<String>();
        array.addAll(Arrays.asList(getResources().getStringArray(R.array.configuration2)));
        LinearLayout l = findViewById(R.id.activity_questions);

        // One full-width button is added per array entry in resource order; an empty array leaves
        // only the question.
        for(String c: array){

            Button btnTag = new Button(this);
            btnTag.setBackgroundResource(R.drawable.shape2);
            btnTag.setText(c);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins and padding are pixel values, not scaled for density.
            params.setMargins(40,30,40,20);
            btnTag.setTextSize(20);
            btnTag.setLayoutParams(params);
            btnTag.setPadding(0, 22, 0, 0);
            btnTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Qst3 is not finished, so back from Qst4 returns here.
                    Intent i = new Intent(getApplicationContext(),Qst4.class);
                    startActivity(i);
                }
            });
            l.addView(btnTag);
        }
        l.invalidate();

    }
}
