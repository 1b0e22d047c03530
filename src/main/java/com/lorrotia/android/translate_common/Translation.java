package com.lorrotia.android.translate_common;

/**
 * One row's text in its language. A null text means the translation failed.
 */
public class Translation extends LanguageText {
    private static final String TAG = "Translation";

    public Translation(Language language, String text) {
        super(language, text);
    }

    public Translation(Translation translation) {
        super(translation.getLanguage(), translation.getText());
    }
}
