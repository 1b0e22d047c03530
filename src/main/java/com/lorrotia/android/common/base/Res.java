/*
 * Looks up strings, drawables and colors by id through whichever activity ActivityBase last
 * recorded, so each call needs an ActivityBase to have been created first.
 */
package com.lorrotia.android.common.base;

import android.graphics.drawable.Drawable;

/**
 * Resources of the current ActivityBase.
 */
public class Res {
    private static final String TAG = "Res";

    public static String getString(int id) {
        return ActivityBase.getActivity().getString(id);
    }

    public static Drawable getDrawable(int id) {
        return ActivityBase.getActivity().getDrawable(id);
    }

    public static int getColor(int id) {
        return ActivityBase.getActivity().getColor(id);
    }
}
