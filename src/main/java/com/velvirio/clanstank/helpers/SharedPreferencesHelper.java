/*
 * Reads and writes string values by key in one private preferences file, reopening it through the
 * given Context on each call so the helper keeps no state between calls.
 */
package com.velvirio.clanstank.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private static final String SHARED_PREFERENCES_NAME = "VideoGod";


    public static String getString(Context context, String key, String defValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String result = sharedPreferences.getString(key, defValue);
        return result;
    }

    /**
     * The defValue parameter is the value that gets stored, and commit() writes it synchronously
     * before returning.
     */
    public static void putString(Context context, String key, String defValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, defValue);
        editor.commit();
    }
}
