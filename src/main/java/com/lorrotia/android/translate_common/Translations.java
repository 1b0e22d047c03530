/*
 * The constructor adds one row per language of the LanguageSet with an empty text, so a fresh
 * instance is valid; TranslateTask later replaces the texts, setting null for a failed row. The
 * copy constructor gives TranslateTask and TranslationsCache objects whose rows can change
 * independently.
 */
package com.lorrotia.android.translate_common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The original text and one Translation per target language.
 */
public class Translations {
    private static final String TAG = "Translations";
    private final LanguageText m_original;
    private final List<Translation> m_translations = new ArrayList<Translation>();

    public Translations(LanguageText original, LanguageSet languages) {
        m_original = original;
        for (Language t_language : languages) {
            add(t_language, "");
        }
    }

    /**
     * A deep copy: changing the copy's texts leaves the given Translations alone.
     */
    public Translations(Translations translations) {
        m_original = new LanguageText(translations.getOriginal().getLanguage(), translations.getOriginal().getText());
        for (Translation t_translation : translations.getTranslations()) {
            m_translations.add(new Translation(t_translation));
        }
    }

    public LanguageText getOriginal() {
        return m_original;
    }

    public List<Translation> getTranslations() {
        // Returns the live list, so a caller's changes affect this instance.
        return m_translations;
    }

    public void add(Language language, String text) {
        m_translations.add(new Translation(language, text));
    }

    public void remove(Language language) {
        for (Iterator<Translation> t_it = m_translations.iterator(); t_it.hasNext(); ) {
            // Compares by identity and removes every row with that language, not just the first.
            if (t_it.next().getLanguage() == language) t_it.remove();
        }
    }

    /**
     * Whole when every row has its text.
     */
    public boolean isValid() {
        for (Translation t_translation : m_translations) {
            if (t_translation.getText() == null) return false;
        }
        // An instance with no rows counts as valid.
        return true;
    }
}
