/*
 * Holds one SharedPreferences for the whole app, opened in private mode under the package name
 * plus "_preferences"; getPreferences returns null until initialize has run.
 */
package com.lorrotia.android.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, available once initialize has been called.
 */
public enum PreferencesBase {
    INSTANCE;

    private SharedPreferences m_preferences;

    public void initialize(Context context) {
        m_preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return m_preferences;
    }
}
