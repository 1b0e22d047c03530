/*
 * initialize fetches the server's language list on an AsyncTask, feeds the codes to Languages and
 * reports back through the listener; TranslateTask reuses getUrl and request for the translations
 * themselves. getUrl reads the base URL from the main activity held by Manager, so
 * Manager.setMainActivity must come first.
 */
package com.lorrotia.android.translate_common;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

/**
 * Client of the translation server, whose base URL is the translate_url string.
 */
public enum TranslateManager {
    INSTANCE;

    private static final String TAG = "TranslateManager";

    public interface onReadyToTranslateListener {
        void onReady();

        void onInitFailed();

        onReadyToTranslateListener getThis();
    }

    /**
     * Asks the server in the background for its languages and disables the others. Then
     * listener.onReady runs on the main thread, or onInitFailed when the server can't be reached.
     */
    public void initialize(final onReadyToTranslateListener listener) {
        // Built on the calling thread, so the activity lookup happens there and not in the
        // background.
        final String t_url = getUrl() + "/languages";
        new AsyncTask<Void, Void, Set<String>>() {
            @Override
            protected Set<String> doInBackground(Void... params) {
                try {
                    // Expects a body like {"data":{"languages":[{"language":"en"},...]}}; each
                    // code goes into a set.
                    JSONArray t_languages = new JSONObject(request(t_url)).getJSONObject("data").getJSONArray("languages");
                    Set<String> t_codes = new HashSet<String>();
                    for (int i = 0; i < t_languages.length(); i++) {
                        t_codes.add(t_languages.getJSONObject(i).getString("language"));
                    }
                    return t_codes;
                } catch (Exception ex) {
                    // Any failure, from the connection to a missing JSON field, becomes null,
                    // which onPostExecute turns into onInitFailed.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Set<String> codes) {
                if (codes == null) {
                    listener.onInitFailed();
                } else {
                    Languages.INSTANCE.setSupportedCodes(codes);
                    listener.onReady();
                }
            }
        }.execute();
    }

    String getUrl() {
        return Manager.getMainActivity().getString(R.string.translate_url);
    }

    static String request(String url) throws IOException {
        HttpURLConnection t_connection = (HttpURLConnection)new URL(url).openConnection();
        try {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // makes next() throw, which both callers treat as a failure.
            return new Scanner(t_connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } finally {
            t_connection.disconnect();
        }
    }
}
