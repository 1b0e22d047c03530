/*
 * Stores the used target languages as one comma-joined string in the shared preferences held by
 * PreferencesBase. initialize must run before any read or write.
 */
package com.lorrotia.android.cross_translate_common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrotia.android.common.preferences.PreferencesBase;

public enum Preferences {
    INSTANCE;

    public static final String PREF_USED_LANGUAGES_DEFAULT = "ENGLISH,SPANISH,FRENCH";
    private static final String PREF_USED_LANGUAGES = "prefUsedLanguages";

    public void initialize(Context context) {
    	PreferencesBase.INSTANCE.initialize(context);
    }

	public SharedPreferences getPreferences() {
		return PreferencesBase.INSTANCE.getPreferences();
	}
    
	public String getUsedLanguages() {
		return getPreferences().getString(PREF_USED_LANGUAGES, PREF_USED_LANGUAGES_DEFAULT);
	}

	public void setUsedLanguages(String languages) {
    	// Null is ignored. apply writes in the background, so the new value can be read at once
    	// but may not be on disk yet.
    	if (languages != null) {
    		SharedPreferences.Editor ed = getPreferences().edit();
    		ed.putString(PREF_USED_LANGUAGES, languages);
    		ed.apply();
    	}
	}
}
