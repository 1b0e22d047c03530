/*
 * Wraps one language row of the cross-translate list, made of a flag, an edit text and a clear
 * button, and lets the user swipe it away. Touch events pass through onInterceptTouchEvent into a
 * SwipeDismissTouchListener. Once a swipe starts, the row takes the gesture from its children.
 * Finishing the swipe asks the owning CrossTranslateView to remove this row's language.
 */
package com.lorrotia.android.cross_translate_common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.lorrotia.android.common.swipe.SwipeDismissTouchListener;
import com.lorrotia.android.translate_common.FlagWithLabel;
import com.lorrotia.android.translate_common.Language;

/**
 * One translation row. setCrossTranslateView and setLanguage must be called before a swipe
 * finishes, or onDismiss has nothing to remove.
 */
public class TranslationItemView extends FrameLayout {
    private static final String TAG = "TranslationItemView";
    /**
     * Set through setLanguage and read only in onDismiss.
     */
    private Language m_language;
    private CrossTranslateView m_ct_view;
    private FlagWithLabel m_flag;
    private TranslationEditText m_text;
    private ImageButton m_button_clear;
    /**
     * Created in onFinishInflate, so the touch handlers depend on the view having been inflated
     * from a layout.
     */
    private SwipeDismissTouchListener m_swipe_listener;

    public TranslationItemView(Context context) {
        super(context);
    }

    public TranslationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TranslationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        m_flag = (FlagWithLabel)findViewById(R.id.flag);
        m_text = (TranslationEditText)findViewById(R.id.action_item_text);
        m_button_clear = (ImageButton)findViewById(R.id.action_item_clear);

        // Created with a null token; canDismiss returns true, so every row can be swiped away.
        m_swipe_listener = new SwipeDismissTouchListener(this, null, new SwipeDismissTouchListener.DismissCallbacks() {
            @Override
            public boolean canDismiss(Object token) {
                return true;
            }

            @Override
            public void onDismiss(View view, Object token) {
                m_ct_view.removeLanguage(m_language);
            }
        });

        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After interception, later events arrive here and keep feeding the swipe. ACTION_CANCEL
        // is not forwarded, and false is returned when no swipe is running.
        if (m_swipe_listener.isSwiping() && event.getAction() != MotionEvent.ACTION_CANCEL) {
            m_swipe_listener.onTouch(this, event);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event is passed to the listener so it can spot the start of a swipe. Returning
        // true from then on steals the gesture from the edit text and the clear button.
        m_swipe_listener.onTouch(this, event);
        if (m_swipe_listener.isSwiping() == true) return true;
        return false;
    }

    public FlagWithLabel getFlag() {
        return m_flag;
    }

    public TranslationEditText getText() {
        return m_text;
    }

    public ImageButton getButtonClear() {
        return m_button_clear;
    }

    public void setCrossTranslateView(CrossTranslateView ct_view) {
        m_ct_view = ct_view;
    }

    public void setLanguage(Language language) {
        m_language = language;
    }
}
