/*
 * A TextView that shows a language's flag drawable above its text; setLanguage sets only the flag
 * and setFlagLabel only the text, so the two can change independently.
 */
package com.lorrotia.android.translate_common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A language's flag with a label below it.
 */
public class FlagWithLabel extends TextView {
    private static final String TAG = "FlagWithLabel";

    public FlagWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLanguage(Language language) {
        setCompoundDrawablesWithIntrinsicBounds(0, language.getFlag(), 0, 0);
    }

    public void setFlagLabel(String label) {
        setText(label);
    }
}
