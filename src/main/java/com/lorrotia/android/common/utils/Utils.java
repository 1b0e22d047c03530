/*
 * Small helpers that each read from the activity ActivityBase last recorded: orientation, density
 * conversion, opening a URL, copying to the clipboard and checking telephony features, so none may
 * be called before an ActivityBase exists.
 */
package com.lorrotia.android.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import com.lorrotia.android.common.base.ActivityBase;

public class Utils {
    private static final String TAG = "Utils";

    public static boolean isLandscape() {
        return ActivityBase.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static float dp2pixel(float dp) {
        // Density is pixels per dp, so with a density of 2.0 a value of 16 dp gives 32 pixels.
        return dp * ActivityBase.getActivity().getResources().getDisplayMetrics().density;
    }

    public static void openUrl(String url) {
        ActivityBase.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void saveToClipboard(String text) {
        ClipboardManager t_clipboard = (ClipboardManager)ActivityBase.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        t_clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static boolean isTelephonyEnabled() {
        return hasFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean isSMSSupported() {
        return hasFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING);
    }

    private static boolean hasFeature(String feature) {
        return ActivityBase.getActivity().getPackageManager().hasSystemFeature(feature);
    }
}
