/*
 * Keeps the chosen target-language keys in the order they were picked, and all other
 * target-language keys sorted by key. The chosen keys are stored through Preferences as one
 * comma-joined string. load rebuilds both collections from the full target list and the saved
 * string. addToUsed and removeFromUsed move a key between the two and save after each call, except
 * while load is running. getUnusedLanguages turns the unused keys into entries sorted by display
 * name for the add dialog.
 */
package com.lorrotia.android.cross_translate_common;

import com.lorrotia.android.translate_common.Language;
import com.lorrotia.android.translate_common.LanguageSet;
import com.lorrotia.android.translate_common.Languages;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;
import java.util.SortedSet;
import java.util.TreeSet;

public enum LanguageSettings {
	INSTANCE;

	private static final String TAG = LanguageSettings.class.getSimpleName();

	private final Queue<String> m_used = new ArrayDeque<>();
	private final SortedSet<String> m_unused = new TreeSet<>();

	/**
	 * True only inside load, so the addToUsed calls made there do not write a half-built list back
	 * to the preferences.
	 */
	private boolean m_loading = false;
	
	public void load() {
		try {
			m_loading = true;
			m_unused.clear();
			addAllToUnused();
			// remove from used languages those not present in unused (i.e. those disabled)
			String[] used_languages = Preferences.INSTANCE.getUsedLanguages().split(",");
			m_used.clear();
			// A saved key is kept only if it is a target language not already taken, so duplicates
			// and languages that are no longer offered drop out. Example: from
			// ENGLISH,SPANISH,FRENCH with FRENCH missing from the target list, the used list
			// becomes ENGLISH,SPANISH, and the next save stores that.
			for (String lang : used_languages) {
				if (m_unused.contains(lang)) {
					addToUsed(lang);
					m_unused.remove(lang);
				}
			}
		} finally {
			m_loading = false;
		}	
	}

	private void addAllToUnused() {
		for (CharSequence display : Languages.INSTANCE.getTargetLanguagesValues()) {
			m_unused.add(display.toString());
		}
	}
	
	private void save() {
		String used = "";
		for (String l : m_used) {
			if (used.length() > 0) used += ","; 
			used += l;
		}
		Preferences.INSTANCE.setUsedLanguages(used);
	}
	
	public void addToUsed(String language_key) {
		if (m_used.contains(language_key) == false) {
			m_used.add(language_key);
			m_unused.remove(language_key);
		}
		if (m_loading == false) save();
	}
	
	public void removeFromUsed(String language_key) {
		if (m_used.contains(language_key) == true) {
			m_used.remove(language_key);
			m_unused.add(language_key);
		}
		if (m_loading == false) save();
	}
	
	public final Queue<String> getUsedLanguages() {
		return m_used;
	}
	
	public final LanguageSet getUsedLanguageSet() {
		LanguageSet languages = new LanguageSet();
		for (String lkey : getUsedLanguages()) {
			languages.add(lkey);
		}
		return languages;
	}
	
	public final ArrayList<DisplayLanguage> getUnusedLanguages() {
		// Sorted by display name rather than by key. Entries whose display names compare equal
		// collapse into one.
		SortedSet<DisplayLanguage> unused = new TreeSet<>();
        for (String lkey : m_unused) {
        	DisplayLanguage d = new DisplayLanguage(lkey);
        	unused.add(d);
        }
        return new ArrayList<>(unused);
	}
	
	public int getCount() {
		return m_used.size() + m_unused.size();
	}
	
	public boolean isUsed(String language_key) {
		return m_used.contains(language_key);
	}
	
	class DisplayLanguage implements Comparable<DisplayLanguage> {
		private final Language m_language;

		public DisplayLanguage(String language_key) {
			m_language = Languages.INSTANCE.findLanguageByKey(language_key);
		}

        public DisplayLanguage(Language language) {
			m_language = language;
        }

		public Language getLanguage() {
			return m_language;
		}

		@Override
		public int compareTo(DisplayLanguage another) {
			return m_language.getDisplayName().compareTo(another.m_language.getDisplayName());
		}
	}
}
