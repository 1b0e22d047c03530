/*
 * Tracks one touch gesture at a time: ACTION_DOWN records the start x and opens a VelocityTracker,
 * moves shift the view once past the slop, and ACTION_UP or ACTION_CANCEL either animates the view
 * out and then calls onDismiss, or animates it back, and recycles the tracker. A non-null
 * m_velocity_tracker marks a gesture in progress; canDismiss returning false on ACTION_DOWN leaves
 * it null, so the rest of that gesture is ignored.
 */
package com.lorrotia.android.common.swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user swipe a view away sideways. A horizontal drag past the touch slop is a swipe;
 * released past half the view's width, or flung, the view slides out and onDismiss is called,
 * otherwise it springs back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {
    private static final String TAG = "SwipeDismissTouchListener";
    private static final long ANIMATION_MS = 200;

    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    private final View m_view;
    private final Object m_token;
    private final DismissCallbacks m_callbacks;
    private final int m_slop;
    private final int m_min_fling_velocity;
    private VelocityTracker m_velocity_tracker;
    private float m_down_x;
    private boolean m_swiping = false;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        m_view = view;
        m_token = token;
        m_callbacks = callbacks;
        ViewConfiguration t_configuration = ViewConfiguration.get(view.getContext());
        m_slop = t_configuration.getScaledTouchSlop();
        // Sixteen times the platform's minimum fling velocity, in pixels per second, so only a
        // fast flick counts as a fling.
        m_min_fling_velocity = t_configuration.getScaledMinimumFlingVelocity() * 16;
    }

    public boolean isSwiping() {
        return m_swiping;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            m_swiping = false;
            if (m_callbacks.canDismiss(m_token)) {
                // Raw x is relative to the screen, so the offset stays correct while the view
                // itself is being moved.
                m_down_x = event.getRawX();
                m_velocity_tracker = VelocityTracker.obtain();
                m_velocity_tracker.addMovement(event);
            }
            return false;
        }
        if (m_velocity_tracker == null) return false;

        m_velocity_tracker.addMovement(event);
        float t_dx = event.getRawX() - m_down_x;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(t_dx) > m_slop) m_swiping = true;
                if (m_swiping) m_view.setTranslationX(t_dx);
                // Returns true only once swiping, so small moves within the slop are not claimed.
                return m_swiping;
            case MotionEvent.ACTION_UP:
                m_velocity_tracker.computeCurrentVelocity(1000);
                float t_velocity = m_velocity_tracker.getXVelocity();
                // A fling needs the velocity to point the same way as the drag: with t_dx at 140,
                // a leftward velocity gives a negative product and no fling.
                boolean t_flung = m_swiping && Math.abs(t_velocity) >= m_min_fling_velocity && t_velocity * t_dx > 0;
                // On a 400 px wide view a drag of 201 px dismisses at any speed, while 140 px
                // dismisses only when flung.
                if (m_swiping && (Math.abs(t_dx) > m_view.getWidth() / 2 || t_flung)) {
                    dismiss(t_dx > 0 ? m_view.getWidth() : -m_view.getWidth());
                } else {
                    m_view.animate().translationX(0).setDuration(ANIMATION_MS);
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                m_view.animate().translationX(0).setDuration(ANIMATION_MS);
                reset();
                break;
        }
        return false;
    }

    private void dismiss(float translation_x) {
        // Slides fully off the side the drag went towards while fading out; onDismiss runs only
        // after the animation ends.
        m_view.animate().translationX(translation_x).alpha(0).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                m_callbacks.onDismiss(m_view, m_token);
            }
        });
    }

    private void reset() {
        m_velocity_tracker.recycle();
        m_velocity_tracker = null;
        m_swiping = false;
    }
}
