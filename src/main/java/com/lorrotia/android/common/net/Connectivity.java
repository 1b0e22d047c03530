package com.lorrotia.android.common.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lorrotia.android.common.R;

public class Connectivity {
    private static final String TAG = "Connectivity";

    /**
     * Asks the user to check the network connection. Retry runs the given Runnable; Cancel only
     * closes the dialog.
     */
    public static void showCheckNetworkAndRetryDialog(Activity activity, final Runnable retry) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.check_network)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retry.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
