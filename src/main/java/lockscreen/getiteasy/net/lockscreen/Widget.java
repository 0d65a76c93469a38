/*
 * Provides a home-screen widget with one button whose tap broadcasts an explicit, action-less
 * intent back to this provider. onUpdate attaches that click intent to the given widget instances.
 * onReceive treats an intent with no action as a tap and calls updateWidget, which opens
 * FingerprintLockScreen in a new task and re-applies the layout and click intent to every instance
 * of this provider. Standard widget broadcasts still go through the base class.
 */
package lockscreen.getiteasy.net.lockscreen;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {

    /**
     * Builds the same RemoteViews as onUpdate, but applies them through a ComponentName, so every
     * instance of this provider is refreshed, not just chosen ids.
     */
    private void updateWidget(Context context) throws InterruptedException {
        // With request code 0 and no flags, each call yields a matching PendingIntent for the same
        // intent.
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, Widget.class), 0);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_button_layout);
        views.setOnClickPendingIntent(R.id.widget_button, clickIntent);


        Intent intent = new Intent(context, FingerprintLockScreen.class);
        // A BroadcastReceiver context is not an activity, so the new-task flag is required to
        // start an activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, getClass());
        appWidgetManager.updateAppWidget(thisWidget, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the tap, whose intent has no action, goes through updateWidget and so opens the
        // lock screen; system widget updates do not.
        String action = intent.getAction();
        try {
            if (action == null) {
                updateWidget(context);
            }
            // This runs for every intent so that system actions are dispatched to onUpdate and the
            // other callbacks; a tap's null action matches none of them.
            super.onReceive(context, intent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, Widget.class), 0);
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_button_layout);


        remoteView.setOnClickPendingIntent(R.id.widget_button, clickIntent);

        // Only the ids passed in by the system are updated here.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteView);

    }
}
