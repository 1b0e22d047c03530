/*
 * Mutable pair of a Language and a string; Translation builds on it, and Translations copies its
 * fields into new instances when it needs a separate copy.
 */
package com.lorrotia.android.translate_common;

/**
 * A text and the language it is in.
 */
public class LanguageText {
    private static final String TAG = "LanguageText";
    private Language m_language;
    private String m_text;

    public LanguageText(Language language, String text) {
        m_language = language;
        m_text = text;
    }

    public Language getLanguage() {
        return m_language;
    }

    public void setLanguage(Language language) {
        m_language = language;
    }

    public String getText() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
    }
}
