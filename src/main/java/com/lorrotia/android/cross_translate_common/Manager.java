/*
 * Static holder for the shared state of the cross-translate screen: the current Translations, a
 * data path, and the source language of the last translation. translate writes the input's
 * language and text into the original of the shared Translations. It then starts a TranslateTask
 * over them, which reports to the given listener.
 */
package com.lorrotia.android.cross_translate_common;

import com.lorrotia.android.translate_common.Language;
import com.lorrotia.android.translate_common.TranslateTask;
import com.lorrotia.android.translate_common.Translation;
import com.lorrotia.android.translate_common.Translations;

public class Manager extends com.lorrotia.android.translate_common.Manager {
    private static final String TAG = "Manager";
    private static Translations m_translations;
	private static String m_data_path;
	private static Language m_source_language;
	
	public static void setDataPath(String data_path) {
		m_data_path = data_path;
	}
	
	public final static String getDataPath() {
		return m_data_path;
	}
	
	public static void setTranslations(Translations translations) {
		m_translations = translations;
	}

    public static Translations getTranslations() {        
		return m_translations;
	}
    
    // returns the source language used for the most recent translation
    public static Language getSourceLanguage() {
    	return m_source_language;
    }
	
    // translate the given text from the given source language
	public static void translate(Translation input, TranslateTask.TranslationListener listener) {	
		// Input with null text is ignored, leaving both the recorded source language and the
		// original unchanged.
		if (input.getText() != null) {
			Translations translations = getTranslations();
			m_source_language = input.getLanguage();
			translations.getOriginal().setLanguage(input.getLanguage());
			translations.getOriginal().setText(input.getText());
			new TranslateTask(getTranslations(), listener).execute(getTranslations().getOriginal());
		}
	}
}
