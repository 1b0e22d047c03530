package com.lorrotia.android.translate_common;

import java.util.HashMap;
import java.util.Map;

/**
 * Valid results by their original text and languages. It keeps copies, so the shown Translations
 * can be blanked without touching it.
 */
public enum TranslationsCache {
    INSTANCE;

    private static final String TAG = "TranslationsCache";
    private final Map<String, Translations> m_cache = new HashMap<String, Translations>();

    public synchronized void add(Translations translations) {
        m_cache.put(getKey(translations), new Translations(translations));
    }

    /**
     * A copy of the cached result for the same original and rows, or null.
     */
    public synchronized Translations find(Translations translations) {
        Translations t_cached = m_cache.get(getKey(translations));
        return t_cached == null ? null : new Translations(t_cached);
    }

    private static String getKey(Translations translations) {
        StringBuilder t_key = new StringBuilder(translations.getOriginal().getLanguage().getKey());
        for (Translation t_translation : translations.getTranslations()) {
            t_key.append(',').append(t_translation.getLanguage().getKey());
        }
        return t_key.append('\n').append(translations.getOriginal().getText()).toString();
    }
}
