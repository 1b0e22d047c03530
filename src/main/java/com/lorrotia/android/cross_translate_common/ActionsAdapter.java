/*
 * Holds the icon-only list of actions for one piece of text. notifyTextChanged stores the text,
 * rebuilds the list and then tells the grid to redraw. The actions receive the text only when one
 * is clicked, and they get it through getText.
 */
package com.lorrotia.android.cross_translate_common;

import android.app.Activity;

import com.lorrotia.android.translate_common.Action;
import com.lorrotia.android.translate_common.BaseActionsAdapter;

public class ActionsAdapter extends BaseActionsAdapter {
    private static final String TAG = "ActionsAdapter";
	/**
	 * Starts empty, so the list stays empty until a non-empty text arrives.
	 */
	private String m_text = "";

	public ActionsAdapter(Activity activity, boolean horizontal) {
		super(activity, R.layout.action_item);
		
		setIconsOnly(true);
	}
	
	public String getText() {
		return m_text;
	}

    /**
     * Null or empty text leaves the list cleared, so the grid shows nothing. Otherwise the five
     * actions go in with ids 0 to 4, in display order.
     */
    private void updateActions() {
    	m_actions.clear();
    	
    	if (getText() != null && !getText().isEmpty()) {
        	m_actions.add(new Action(0, Action.Type.COPY, R.drawable.img_white_copy, R.string.action_copy, new Action.CopyToClipboard()));
        	m_actions.add(new Action(1, Action.Type.WIKIPEDIA, R.drawable.img_white_wikipedia, R.string.action_wiki, new Action.WikipediaLookup()));        	
        	m_actions.add(new Action(2, Action.Type.GOOGLE_SEARCH, R.drawable.img_white_search, R.string.action_google_search, new Action.GoogleSearch()));
        	m_actions.add(new Action(3, Action.Type.GOOGLE_IMAGE_SEARCH, R.drawable.img_white_image_search, R.string.action_image_search, new Action.GoogleImageSearch()));        		        	
        	m_actions.add(new Action(4, Action.Type.SHARE, R.drawable.img_white_share, R.string.action_share, new Action.Share()));
    	}
    }
    
    public void notifyTextChanged(String text) {
    	m_text = text;
    	updateActions();
    	notifyDataSetChanged();
    }
    
}
