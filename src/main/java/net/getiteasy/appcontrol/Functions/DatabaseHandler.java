/*
 * Creates and reads a SQLite file with two tables: config maps a flag name to "1" or "0", and
 * house_ads lists name and link pairs. Both tables are filled only in onCreate, which
 * SQLiteOpenHelper calls once, when the file does not exist yet. Each getter runs a full-table
 * query, copies every row into a new Java collection and closes the cursor.
 */
package net.getiteasy.appcontrol.Functions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app-control database: the config flags that switch the ad networks and prompts on ("1") or
 * off ("0"), and the house ads, each a name and a store link.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "appcontrol.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the key, so each flag has one row and an update by name touches only that row.
        db.execSQL("CREATE TABLE config (name TEXT PRIMARY KEY, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE house_ads (name TEXT NOT NULL, link TEXT NOT NULL)");
        // Seed values for a fresh file: facebook, admob, five_stars and house_ads are on, and
        // startapp is off.
        String[][] config = {{"facebook", "1"}, {"admob", "1"}, {"five_stars", "1"},
                {"startapp", "0"}, {"house_ads", "1"}};
        for (String[] row : config) {
            ContentValues values = new ContentValues();
            values.put("name", row[0]);
            values.put("value", row[1]);
            db.insert("config", null, values);
        }
        ContentValues houseAd = new ContentValues();
        houseAd.put("name", "More apps by ExampleDev");
        houseAd.put("link", "http://play.google.com/store/search?q=pub:ExampleDev");
        db.insert("house_ads", null, houseAd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reads every flag into a fresh map; get returns null for a name that is not stored.
     */
    public HashMap<String, String> getAllConfig() {
        HashMap<String, String> config = new HashMap<String, String>();
        // The finally block closes the cursor even when reading a row throws.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name, value FROM config", null);
        try {
            while (cursor.moveToNext()) {
                config.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return config;
    }

    /** Each house ad as {name, link}. */
    public ArrayList<String[]> getAllHouseAds() {
        ArrayList<String[]> houseAds = new ArrayList<String[]>();
        // There is no ORDER BY, so the list follows SQLite's row order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name, link FROM house_ads", null);
        try {
            while (cursor.moveToNext()) {
                houseAds.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } finally {
            cursor.close();
        }
        return houseAds;
    }
}
