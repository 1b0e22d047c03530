/*
 * setMainActivity stores the activity and a Configuration around it, and uninitialize clears both;
 * getMainActivity and startActivity go through that activity, so they need setMainActivity first.
 * Configuration reads nothing up front: each getter asks the activity's application info or
 * integer resources at the time it is called.
 */
package com.lorrotia.android.translate_common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Static holder of the main activity and of the configuration read from the app's manifest and
 * resources. Both are null until setMainActivity is called.
 */
public class Manager {
    private static final String TAG = "Manager";
    private static Activity m_main_activity;
    private static Configuration m_configuration;

    public static class Configuration {
        private final Activity m_activity;

        /**
         * Package-private, so only setMainActivity creates one.
         */
        Configuration(Activity activity) {
            m_activity = activity;
        }

        public CharSequence getAppName() {
            return m_activity.getApplicationInfo().loadLabel(m_activity.getPackageManager());
        }

        public Drawable getAppDrawable() {
            return m_activity.getApplicationInfo().loadIcon(m_activity.getPackageManager());
        }

        public int getMaxTargetLanguages() {
            return m_activity.getResources().getInteger(R.integer.max_target_languages);
        }

        public int getMaxTextLength() {
            return m_activity.getResources().getInteger(R.integer.max_text_length);
        }
    }

    public static Activity getMainActivity() {
        return m_main_activity;
    }

    public static void setMainActivity(Activity activity) {
        m_main_activity = activity;
        // Replacing the activity also replaces the Configuration, so both refer to the same
        // activity.
        m_configuration = new Configuration(activity);
    }

    public static Configuration getConfiguration() {
        return m_configuration;
    }

    public static void startActivity(Intent intent) {
        // Throws NullPointerException if called before setMainActivity or after uninitialize.
        m_main_activity.startActivity(intent);
    }

    public static void uninitialize() {
        m_main_activity = null;
        m_configuration = null;
    }
}
