// Stand-in for freerdpcore (served by no registry): get(Context) gives the app's SharedPreferences.
package com.freerdp.freerdpcore.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Unlike freerdpcore's ApplicationSettingsActivity, this class is not an Activity; only its static
 * get is imitated.
 */
public class ApplicationSettingsActivity {

    public static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
