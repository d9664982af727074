/*
 * Checks that SharedPreferencesHelper writes and reads string values through the "VideoGod"
 * private preferences file, and that it returns the given default for a key never stored.
 */
package com.velvirio.clanstank.helpers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {
    @Test
    public void storesStringsInTheVideoGodPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesHelper.putString(context, "token", "abc");
        SharedPreferencesHelper.putString(context, "name", "tank");
        assertEquals("abc", SharedPreferencesHelper.getString(context, "token", null));
        assertEquals("tank", SharedPreferencesHelper.getString(context, "name", null));
        assertEquals("none", SharedPreferencesHelper.getString(context, "missing", "none"));
        // Reading the file directly instead of through the helper proves that the helper stores
        // its values under that file name.
        assertEquals("abc", context.getSharedPreferences("VideoGod", Context.MODE_PRIVATE).getString("token", null));
    }
}
