// Stand-in for the bank face-verification web module (com.brinevik.mbank.mylibrary), whose
// outside classes are not in the tree or served here.
package com.brinevik.mbank.mylibrary.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PreferencesUtils {

    private PreferencesUtils() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
