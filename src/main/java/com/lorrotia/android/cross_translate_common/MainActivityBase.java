/*
 * Hosts the main screen: it loads preferences and language settings, shows the app name from the
 * Manager configuration, and inflates a CrossTranslateView into the scroll container. A "more"
 * popup and the options menu inflate the same menu resource, and both route the chosen item id
 * through executeItem. onCreate registers this activity with Manager, and onDestroy undoes that by
 * calling Manager.uninitialize.
 */
package com.lorrotia.android.cross_translate_common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrotia.android.common.base.ActivityBase;
import com.lorrotia.android.common.helper.RatingHelper;
import com.lorrotia.android.common.utils.Utils;
import com.lorrotia.android.translate_common.AboutDialog;

public class MainActivityBase extends ActivityBase {
    private static final String TAG = "MainActivityBase";

    /**
     * Launch count handed to RatingHelper at the end of onCreate.
     */
    private static final long LAUNCHES_TO_ASK_FOR_REVIEW = 10;

    private ImageButton m_button_more;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Runs before the CrossTranslateView is inflated, so preferences and language settings are
        // already loaded when that view is created.
        initialize();
        
        TextView app_name = (TextView)findViewById(R.id.app_name);
        app_name.setText(Manager.getConfiguration().getAppName());

    	ScrollView scroll = (ScrollView)findViewById(R.id.scroll);

    	m_button_more = (ImageButton)findViewById(R.id.button_more);
    	m_button_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMore();
			}
		});

        // add the CrossTranslateView to the scroll container
    	CrossTranslateView ct_view = (CrossTranslateView)getLayoutInflater().inflate(R.layout.cross_translate_view, scroll, false);
    	// The view was inflated against the scroll so it gets the scroll's layout params, but with
    	// attachToRoot false, so it is attached only here.
    	scroll.addView(ct_view);

    	// rating prompt helper
    	new RatingHelper(getPackageName(), LAUNCHES_TO_ASK_FOR_REVIEW);
	}
	
	@Override
	protected void onDestroy() {
		// Clears the Manager state set up in initialize before the activity is torn down.
		Manager.uninitialize();
		super.onDestroy();
	}
    
	private void initialize() {
        Manager.setMainActivity(this);

        Preferences.INSTANCE.initialize(this);
        LanguageSettings.INSTANCE.load();
	}
	
	/**
	 * Anchors a popup to the more button; its items go through the same executeItem path as the
	 * options menu.
	 */
	private void showMore() {
    	PopupMenu popup = new PopupMenu(this, m_button_more);
    	popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				executeItem(item.getItemId());
				return true;
			}
		});
    	popup.inflate(R.menu.more);
    	popup.show();
	}
	
	/**
	 * Maps a menu item id to its action; an id that matches none of the branches does nothing. It
	 * is protected, so a subclass can override it to handle more ids.
	 */
	protected void executeItem(int id) {
		if (id == R.id.menu_rate) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			// Builds a store URI from this app's own package name.
			intent.setData(Uri.parse("market://details?id=" + getPackageName()));
			startActivity(intent);
		} else
		if (id == R.id.menu_facebook) {
			Utils.openUrl(getResources().getString(R.string.facebook_url));
		} else
			if (id == R.id.menu_twitter) {
				Utils.openUrl(getResources().getString(R.string.twitter_url));
			} else
		if (id == R.id.menu_linkedin) {
			Utils.openUrl(getResources().getString(R.string.linkedin_url));
		} else
		if (id == R.id.menu_help) {
			startActivity(new Intent(this, HelpActivity.class));
		} else
		if (id == R.id.menu_about) {
			AboutDialog dialog = new AboutDialog(this);
			dialog.show();
		}
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.more, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as handled, including ids that executeItem ignores.
        executeItem(item.getItemId());
        return true;
    }
}
