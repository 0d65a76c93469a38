package net.getiteasy.appcontrol.Push;

import android.support.v7.app.AppCompatActivity;

/** The base of the screens that take part in push messaging. */
public class FCMActivity extends AppCompatActivity {
}
