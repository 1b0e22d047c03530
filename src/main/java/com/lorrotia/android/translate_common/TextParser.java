package com.lorrotia.android.translate_common;

import android.telephony.PhoneNumberUtils;
import android.util.Patterns;

/**
 * Tells what a text is: an e-mail address, a phone number or plain text.
 */
public class TextParser {
    private static final String TAG = "TextParser";

    public enum ContentType {
        TEXT,
        NUMBER,
        EMAIL,
    }

    public static ContentType getContentType(String text) {
        String t_text = text.trim();
        if (Patterns.EMAIL_ADDRESS.matcher(t_text).matches()) return ContentType.EMAIL;
        if (Patterns.PHONE.matcher(t_text).matches()) return ContentType.NUMBER;
        return ContentType.TEXT;
    }

    /**
     * Keeps only what a dialer needs: digits, '+', '*', '#' and the pause and wait characters.
     */
    public static String filterNumber(String text) {
        return PhoneNumberUtils.stripSeparators(text);
    }
}
