package com.lorrotia.android.translate_common;

import java.util.LinkedHashSet;

/**
 * Languages in the order they were added.
 */
public class LanguageSet extends LinkedHashSet<Language> {
    private static final String TAG = "LanguageSet";

    public boolean add(String language_key) {
        return add(Languages.INSTANCE.findLanguageByKey(language_key));
    }
}
