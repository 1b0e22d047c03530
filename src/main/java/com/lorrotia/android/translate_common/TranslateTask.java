/*
 * The constructor copies the Translations and reads the server URL on the calling thread.
 * doInBackground either returns a copy found in TranslationsCache or fills each row of the copy
 * with one request per row, and onPostExecute passes the result to the listener on the main
 * thread.
 */
package com.lorrotia.android.translate_common;

import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Translates the original into every row of a copy of the given Translations, and hands the
 * copy to the listener. A repeated request is answered from TranslationsCache. A row whose
 * request fails gets a null text, which leaves the result invalid.
 */
public class TranslateTask extends AsyncTask<LanguageText, Void, Translations> {
    private static final String TAG = "TranslateTask";

    public interface TranslationListener {
        void onTranslated(Translations translations);
    }

    private final Translations m_translations;
    private final TranslationListener m_listener;
    private final String m_url;

    public TranslateTask(Translations translations, TranslationListener listener) {
        // Working on a copy leaves the caller's rows untouched while the background thread writes
        // texts.
        m_translations = new Translations(translations);
        m_listener = listener;
        m_url = TranslateManager.INSTANCE.getUrl();
    }

    @Override
    protected Translations doInBackground(LanguageText... originals) {
        Translations t_cached = TranslationsCache.INSTANCE.find(m_translations);
        if (t_cached != null) return t_cached;

        for (Translation t_translation : m_translations.getTranslations()) {
            t_translation.setText(translate(m_translations.getOriginal(), t_translation.getLanguage()));
        }
        return m_translations;
    }

    @Override
    protected void onPostExecute(Translations translations) {
        m_listener.onTranslated(translations);
    }

    private String translate(LanguageText original, Language target) {
        // No request is made for an empty text or when source and target are the same Language
        // instance; the original text is returned as it is.
        if (original.getText().isEmpty() || original.getLanguage() == target) return original.getText();
        // With base URL u, translating "Hola" from es to en asks for
        // u?q=Hola&source=es&target=en&format=text.
        String t_url = Uri.parse(m_url).buildUpon()
                .appendQueryParameter("q", original.getText())
                .appendQueryParameter("source", original.getLanguage().getCode())
                .appendQueryParameter("target", target.getCode())
                .appendQueryParameter("format", "text").build().toString();
        try {
            // Takes the first entry of data.translations; any failure yields null for this row
            // only.
            return new JSONObject(TranslateManager.request(t_url)).getJSONObject("data").getJSONArray("translations").getJSONObject(0).getString("translatedText");
        } catch (Exception ex) {
            return null;
        }
    }
}
