package com.lorrotia.android.translate_common;

import java.util.Locale;

/**
 * A language: its key as the preferences store it, its ISO code for the translation server, and
 * its flag. Names come from the code's locale.
 */
public class Language {
    private static final String TAG = "Language";
    private final String m_key;
    private final String m_code;
    private final int m_flag;

    public Language(String key, String code, int flag) {
        m_key = key;
        m_code = code;
        m_flag = flag;
    }

    public String getKey() {
        return m_key;
    }

    public String getCode() {
        return m_code;
    }

    public int getFlag() {
        return m_flag;
    }

    public String getDisplayName() {
        return new Locale(m_code).getDisplayLanguage();
    }

    public String getFullName() {
        return new Locale(m_code).getDisplayName();
    }
}
