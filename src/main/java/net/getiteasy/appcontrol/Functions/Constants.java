/*
 * Holds one shared database helper and a snapshot of its house ads in static fields. initilize
 * must run before either is read, and the list changes only when initilize runs again.
 */
package net.getiteasy.appcontrol.Functions;

import android.content.Context;

import java.util.ArrayList;

/**
 * The app-control state that every screen reads: the database with the config, and the house ads
 * stored in it.
 */
public class Constants {

    public static DatabaseHandler databaseHandler;

    /** The stored house ads, each {name, link}. */
    public static ArrayList<String[]> interstitial;

    /** Opens the app-control database and loads the house ads. */
    public static void initilize(Context context) {
        // Closing the old helper first keeps repeated calls from leaving two open.
        if (databaseHandler != null) {
            databaseHandler.close();
        }
        databaseHandler = new DatabaseHandler(context.getApplicationContext());
        interstitial = databaseHandler.getAllHouseAds();
    }
}
