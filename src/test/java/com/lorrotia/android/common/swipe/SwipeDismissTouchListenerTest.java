/*
 * Runs SwipeDismissTouchListener under Robolectric on a real 400 px wide view, feeding it a down,
 * two moves and an up, then checks the view's final translation and the recorded dismiss tokens to
 * tell whether the gesture sprang back or dismissed. Both cases drag 140 px, short of the 200 px
 * half width, so only the speed decides.
 */
package com.lorrotia.android.common.swipe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissTouchListenerTest {
    private final List<Object> m_dismissed = new ArrayList<>();

    /** Drags a 400 px wide view from x 10 to the given x over the given time, and releases it. */
    private View drag(int to_x, long millis) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = new View(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 100));
        // Runs pending main-looper work so the view is laid out with its 400 px width before the
        // gesture.
        shadowOf(getMainLooper()).idle();
        SwipeDismissTouchListener listener = new SwipeDismissTouchListener(view, "row", new SwipeDismissTouchListener.DismissCallbacks() {
            @Override
            public boolean canDismiss(Object token) {
                return true;
            }

            @Override
            public void onDismiss(View view, Object token) {
                m_dismissed.add(token);
            }
        });
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        assertFalse(listener.isSwiping());
        // The midpoint move, 70 px from the start for a target of 150, must already exceed the
        // touch slop for the listener to report swiping.
        assertTrue(listener.onTouch(view, MotionEvent.obtain(0, millis / 2, MotionEvent.ACTION_MOVE, (10 + to_x) / 2, 50, 0)));
        assertTrue(listener.isSwiping());
        listener.onTouch(view, MotionEvent.obtain(0, millis, MotionEvent.ACTION_MOVE, to_x, 50, 0));
        listener.onTouch(view, MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, to_x, 50, 0));
        assertFalse(listener.isSwiping());
        // Advances the clock past the 200 ms animation so that its end action, and thus onDismiss,
        // has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return view;
    }

    @Test
    public void slowDragShortOfHalfSpringsBack() {
        View view = drag(150, 2000);
        assertEquals(0, view.getTranslationX(), 0);
        assertTrue(m_dismissed.isEmpty());
    }

    @Test
    public void flingShortOfHalfDismisses() {
        drag(150, 20);
        assertEquals(1, m_dismissed.size());
        assertEquals("row", m_dismissed.get(0));
    }
}
