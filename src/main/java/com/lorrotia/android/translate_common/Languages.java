/*
 * Holds the fixed table of eight languages, whose order decides both the default source language
 * and the order of the target keys offered. TranslateManager calls setSupportedCodes after asking
 * the server, which rebuilds the disabled set; only getTargetLanguagesValues consults that set, so
 * findLanguageByKey still finds disabled languages.
 */
package com.lorrotia.android.translate_common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The table of languages. A language is disabled when the translation server lacks it.
 */
public enum Languages {
    INSTANCE;

    private static final String TAG = "Languages";

    private final Language[] m_languages = {
            new Language("ENGLISH", "en", R.drawable.flag_english),
            new Language("SPANISH", "es", R.drawable.flag_spanish),
            new Language("FRENCH", "fr", R.drawable.flag_french),
            new Language("GERMAN", "de", R.drawable.flag_german),
            new Language("ITALIAN", "it", R.drawable.flag_italian),
            new Language("PORTUGUESE", "pt", R.drawable.flag_portuguese),
            new Language("DUTCH", "nl", R.drawable.flag_dutch),
            new Language("POLISH", "pl", R.drawable.flag_polish),
    };
    /**
     * Compared by identity of the table's own instances, since Language defines no equality of its
     * own.
     */
    private final Set<Language> m_disabled = new HashSet<Language>();

    public Language getDefaultSourceLanguage() {
        // The first entry of the table, English.
        return m_languages[0];
    }

    /**
     * The keys of the languages that are not disabled, in table order.
     */
    public CharSequence[] getTargetLanguagesValues() {
        List<CharSequence> t_values = new ArrayList<CharSequence>();
        for (Language t_language : m_languages) {
            if (!m_disabled.contains(t_language)) t_values.add(t_language.getKey());
        }
        return t_values.toArray(new CharSequence[0]);
    }

    public Language findLanguageByKey(String key) {
        for (Language t_language : m_languages) {
            if (t_language.getKey().equals(key)) return t_language;
        }
        return null;
    }

    /**
     * Disables every language whose code is not among the given ones.
     */
    public void setSupportedCodes(Collection<String> codes) {
        // Cleared first so that a language the server supports again becomes enabled; an empty
        // collection disables all eight.
        m_disabled.clear();
        for (Language t_language : m_languages) {
            if (!codes.contains(t_language.getCode())) m_disabled.add(t_language);
        }
    }
}
