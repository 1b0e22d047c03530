/*
 * Builds a plain-text ACTION_SEND intent from the "keyText" extra of the intent that started it,
 * opens the chooser with no title, then finishes at once so that it does not stay open itself.
 */
package com.lorrotia.android.translate_common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the "keyText" extra to the system's share chooser and closes.
 */
public class ShareActivity extends Activity {
    private static final String TAG = "ShareActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent t_intent = new Intent(Intent.ACTION_SEND);
        t_intent.setType("text/plain");
        t_intent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("keyText"));
        startActivity(Intent.createChooser(t_intent, null));
        finish();
    }
}
