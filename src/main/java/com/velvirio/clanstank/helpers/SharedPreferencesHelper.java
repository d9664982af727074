/*
 * Reads and writes string values in one private SharedPreferences file; every call reopens that
 * file by name, so callers share no state beyond the file itself.
 */
package com.velvirio.clanstank.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    /**
     * Both methods open this same file, so a value written by putString is the value getString
     * later reads.
     */
    private static final String SHARED_PREFERENCES_NAME = "VideoGod";


    /**
     * Returns defValue when the key has never been written.
     */
    public static String getString(Context context, String key, String defValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * commit() blocks until the value is written to disk.
     */
    public static void putString(Context context, String key, String value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, value);
        editor.commit();
    }
}
