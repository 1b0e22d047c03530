/*
 * Screen holding one row per chosen target language. It keeps three things in step: the used list
 * in LanguageSettings, the shared Translations held by Manager, and whether the add button is
 * visible. Languages are added through the add button's dialog and removed through removeLanguage,
 * which a row calls when it is swiped away. Each change edits both the settings and the
 * Translations before the rows are redrawn. On inflation it builds the rows at once, and builds
 * them again once TranslateManager reports that it is ready.
 */
package com.lorrotia.android.cross_translate_common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotia.android.common.net.Connectivity;
import com.lorrotia.android.translate_common.Language;
import com.lorrotia.android.translate_common.LanguageText;
import com.lorrotia.android.translate_common.Languages;
import com.lorrotia.android.translate_common.TranslateManager;
import com.lorrotia.android.translate_common.Translation;
import com.lorrotia.android.translate_common.Translations;

import java.util.List;

public class CrossTranslateView extends LinearLayout {
    private static final String TAG = "CrossTranslateView";

    private TranslationsView m_translations_view;
    private TextView m_copyright;
    private Button m_button_add;

    public CrossTranslateView(Context context) {
        super(context);
    }

    public CrossTranslateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
    	// These lookups must come first, because selectLanguages below touches both the add button
    	// and the rows view.
    	m_translations_view = (TranslationsView)findViewById(R.id.translations_view);
    	m_translations_view.setParent(this);

        m_button_add = (Button)findViewById(R.id.button_add);
        m_button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unused languages arrive sorted by display name. The dialog's which index points
                // back into this same list, so the list and the adapter must keep the same order
                // and size.
                final List<LanguageSettings.DisplayLanguage> unusedLangs = LanguageSettings.INSTANCE.getUnusedLanguages();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(Manager.getMainActivity(), android.R.layout.simple_list_item_1);
                for (LanguageSettings.DisplayLanguage dl : unusedLangs) {
                	if (dl != null) adapter.add(dl.getLanguage().getFullName());
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(Manager.getMainActivity());
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	addLanguage(unusedLangs.get(which).getLanguage());
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                update();
            }
        });

        m_copyright = (TextView)findViewById(R.id.copyright);
        m_copyright.setMovementMethod(LinkMovementMethod.getInstance());
        
        selectLanguages();

        TranslateManager.INSTANCE.initialize(new TranslateManager.onReadyToTranslateListener() {
            @Override
            public void onReady() {
            	// re-evaluate which languages have been disabled meanwhile
                LanguageSettings.INSTANCE.load();
                selectLanguages();
            }

            @Override
            public void onInitFailed() {
            	Connectivity.showCheckNetworkAndRetryDialog(Manager.getMainActivity(), new Runnable() {
                    @Override
                    public void run() {
                        TranslateManager.INSTANCE.initialize(getThis());
                    }
                });
            }

            // Returns the listener itself. Inside the retry Runnable, this would name the Runnable
            // rather than the listener, so a failed start can be retried any number of times with
            // the same callbacks.
            @Override
            public TranslateManager.onReadyToTranslateListener getThis() {
                return this;
            }
        });

        super.onFinishInflate();
    }

    /**
     * Replaces the shared Translations with a fresh set: the default source language with empty
     * text, plus one row per used language. The add button is hidden once the used count reaches
     * the configured maximum, and shown again below it.
     */
    public void selectLanguages() {
    	if (LanguageSettings.INSTANCE.getUsedLanguages().size() >= Manager.getConfiguration().getMaxTargetLanguages()) {
    		m_button_add.setVisibility(GONE);
    	} else {
    		m_button_add.setVisibility(VISIBLE);
    	}
    	// The source text is empty, so new rows start blank. clearInput then blanks every row's
    	// text as well and redraws.
    	Manager.setTranslations(
                new Translations(
                        new LanguageText(
                                Languages.INSTANCE.getDefaultSourceLanguage(), ""),
                                LanguageSettings.INSTANCE.getUsedLanguageSet()));
        clearInput();
        update();
    }

    /**
     * Moves the chosen language into the source slot and gives its row the old source language.
     * Example: source English with rows Spanish and French; selecting French makes the source
     * French and turns the French row into English, leaving Spanish alone. A language that is not
     * among the rows only changes the source.
     */
    public void selectLanguage(Language language) {
        Translations translations = getTranslations();
        for (Translation t : translations.getTranslations()) {
            if (t.getLanguage().equals(language) == true) {
                t.setLanguage(translations.getOriginal().getLanguage());        // the Translation should have the original source language
                break;
            }
        }
        translations.getOriginal().setLanguage(language);       // the source language is always the last language selected
    }

    public void update() {
    	m_translations_view.update();
    }

    public void addLanguage(Language language) {
    	LanguageSettings.INSTANCE.addToUsed(language.getKey());
    	// Only hides the button, because an addition can never bring the count below the limit.
    	if (LanguageSettings.INSTANCE.getUsedLanguages().size() >= Manager.getConfiguration().getMaxTargetLanguages()) {
    		m_button_add.setVisibility(GONE);
    	}
    	// The settings are saved first, so the new language survives a later rebuild by
    	// selectLanguages. The new row starts with empty text.
    	getTranslations().add(language, "");
        update();
    }

    public void removeLanguage(Language language) {
        LanguageSettings.INSTANCE.removeFromUsed(language.getKey());
    	// Only shows the button, because a removal can never raise the count to the limit.
    	if (LanguageSettings.INSTANCE.getUsedLanguages().size() < Manager.getConfiguration().getMaxTargetLanguages()) {
    		m_button_add.setVisibility(VISIBLE);
    	}
    	getTranslations().remove(language);
        update();
    }

    /**
     * Reads Manager's shared Translations on every call, so it reflects the set most recently
     * installed by selectLanguages.
     */
    public Translations getTranslations() {
        return Manager.getTranslations();
    }
    
    public TranslationsView getTranslationsView() {
    	return m_translations_view;
    }
    
    /**
     * Blanks the text of each translation returned by getTranslations, then redraws.
     */
    private void clearInput() {
    	for (Translation t : getTranslations().getTranslations()) {
    		t.setText("");
    	}
    	update();
    }
}
