package com.lorrotia.android.common.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that makes itself the context which Res and Utils use, when it is created and each
 * time it comes back to the front.
 */
public class ActivityBase extends Activity {
    private static final String TAG = "ActivityBase";
    private static Activity m_activity;

    public static Activity getActivity() {
        return m_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_activity = this;
    }
}
