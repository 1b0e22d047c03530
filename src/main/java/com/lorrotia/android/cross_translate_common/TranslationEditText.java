/*
 * EditText that changes the options of its keyboard connection so that the Enter key shows and
 * sends the editor action.
 */
package com.lorrotia.android.cross_translate_common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class TranslationEditText extends EditText {
    private static final String TAG = "TranslationEditText";

    public TranslationEditText(Context context) {
        super(context);
    }

    public TranslationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TranslationEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Only the action bits are examined. When they share a bit with DONE, the XOR removes
        // exactly the bits that were set and DONE is then added in their place.
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            // clear the existing action
            outAttrs.imeOptions ^= imeActions;
            // set the DONE action
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }
        // While this flag is set, the keyboard's Enter key does not send the action; clearing it
        // lets Enter send it.
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }
}
