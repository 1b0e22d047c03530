package com.lorrotia.android.cross_translate_common;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.lorrotia.android.translate_common.Languages;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.TranslationServer;

/**
 * Test helper: the translation server stand-in on translate_url's port, and the main screen as
 * the launcher starts it. Background tasks run at once; idle() delivers their results.
 */
class Screen {
    static final List<String> ALL_CODES = Arrays.asList("en", "es", "fr", "de", "it", "pt", "nl", "pl");

    static HttpServer startServer(List<String> codes) throws IOException {
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.translate_url));
        return TranslationServer.start(url.getPort(), codes);
    }

    /** Starts the main screen as in a new process, where no language is disabled yet. */
    static MainActivityBase startMain() {
        Languages.INSTANCE.setSupportedCodes(ALL_CODES);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivityBase activity = Robolectric.setupActivity(MainActivityBase.class);
        idle();
        return activity;
    }

    static void storeLanguages(String keys) {
        Preferences.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        Preferences.INSTANCE.setUsedLanguages(keys);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static List<TranslationItemView> rows(MainActivityBase activity) {
        TranslationsView view = (TranslationsView)activity.findViewById(R.id.translations_view);
        List<TranslationItemView> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) rows.add((TranslationItemView)view.getChildAt(i));
        return rows;
    }

    static List<String> hints(MainActivityBase activity) {
        List<String> hints = new ArrayList<>();
        for (TranslationItemView row : rows(activity)) hints.add(row.getText().getHint().toString());
        return hints;
    }
}
