/*
 * Counts launches in the shared preferences held by PreferencesBase and, on the launch that
 * reaches the threshold, shows a dialog whose Yes opens the app's store page; after that,
 * constructing it does nothing more.
 */
package com.lorrotia.android.common.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lorrotia.android.common.R;
import com.lorrotia.android.common.base.ActivityBase;
import com.lorrotia.android.common.preferences.PreferencesBase;

/**
 * Counts the launches in the preferences and, once they reach the threshold, asks one time
 * whether to rate the app.
 */
public class RatingHelper {
    private static final String TAG = "RatingHelper";
    private static final String PREF_LAUNCHES = "prefLaunches";
    private static final String PREF_ASKED_FOR_REVIEW = "prefAskedForReview";

    public RatingHelper(final String package_name, long launches_to_ask) {
        SharedPreferences t_preferences = PreferencesBase.INSTANCE.getPreferences();
        // Once the flag is stored as true, later launches neither count nor ask.
        if (t_preferences.getBoolean(PREF_ASKED_FOR_REVIEW, false)) return;

        long t_launches = t_preferences.getLong(PREF_LAUNCHES, 0) + 1;
        boolean t_ask = t_launches >= launches_to_ask;
        // The flag is written in the same edit as the count, so the dialog comes up on one launch
        // only, even if the user dismisses it; with a threshold of 3, launches 1 and 2 store false
        // and launch 3 stores true and asks.
        t_preferences.edit().putLong(PREF_LAUNCHES, t_launches).putBoolean(PREF_ASKED_FOR_REVIEW, t_ask).apply();
        if (t_ask) {
            new AlertDialog.Builder(ActivityBase.getActivity())
                    .setMessage(R.string.rate_question)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityBase.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }
}
