/*
 * Builds an ordered list of actions that fits a piece of text. The set depends on the content type
 * TextParser reports, and the list can be copied into an Android Menu. setText replaces the whole
 * list, so initMenu reflects whatever text was set last. Each action built by setText gets a
 * running index that matches its position.
 */
package com.lorrotia.android.translate_common;

import android.view.Menu;

import com.lorrotia.android.common.utils.Utils;
import com.lorrotia.android.translate_common.TextParser.ContentType;

import java.util.ArrayList;

public class Actions {
    private static final String TAG = "Actions";
    
    private String m_text;
    
    protected ArrayList<Action> m_actions = new ArrayList<Action>();

    public Actions() {
        super();
    }
    
    /**
     * Delegates to the default constructor, then builds the actions for the given text at once.
     */
    public Actions(String text) {
        this();
        setText(text);
    }
    
    public int size() {
        return m_actions.size();
    }
    
    public Action get(int index) {
        return m_actions.get(index);
    }

    public void clear() {
        m_actions.clear();
    }
    
    public String getText() {
        return m_text;
    }
    
    public void setText(String text) {
        m_text = text;
        
        m_actions.clear();
        // Null or empty text leaves the list empty. For any other text, Copy is always first and
        // Share always last.
        if (text != null && text.length() != 0) {
            ContentType t_ct_type = TextParser.getContentType(getText());
            
            int t_index = 0;

            m_actions.add(new Action(t_index++, Action.Type.COPY,       R.drawable.img_white_copy,   R.string.action_copy,         new Action.CopyToClipboard()));

            // For example, a NUMBER on a device with telephony but no SMS gives Copy(0), Call(1),
            // Add to contacts(2), Share(3).
            switch (t_ct_type) {
                case TEXT:
                    m_actions.add(new Action(t_index++, Action.Type.WIKIPEDIA, R.drawable.img_white_wikipedia, R.string.action_wiki,        new Action.WikipediaLookup()));
                    m_actions.add(new Action(t_index++, Action.Type.GOOGLE_SEARCH, R.drawable.img_white_search,    R.string.action_google_search, new Action.GoogleSearch()));
                    m_actions.add(new Action(t_index++, Action.Type.GOOGLE_IMAGE_SEARCH, R.drawable.img_white_image_search,    R.string.action_image_search,    new Action.GoogleImageSearch()));
                    break;
                case NUMBER:
                    if (Utils.isTelephonyEnabled()) {
                        m_actions.add(new Action(t_index++, Action.Type.CALL, R.drawable.img_white_call,  R.string.action_call,             new Action.Call()));
                    }
                    if (Utils.isSMSSupported()) {
                        m_actions.add(new Action(t_index++, Action.Type.SEND_MESSSAGE, R.drawable.img_white_new_message,   R.string.action_send_message,  new Action.SendMessage()));
                    }
                    m_actions.add(new Action(t_index++, Action.Type.ADD_TO_CONTACTS, R.drawable.img_white_new_contact,      R.string.action_add_to_contacts,new Action.AddToContacts()));
                    break;
                case EMAIL:
                    m_actions.add(new Action(t_index++, Action.Type.EMAIL, R.drawable.img_white_new_message,   R.string.action_email,            new Action.Email()));
                    m_actions.add(new Action(t_index++, Action.Type.ADD_TO_CONTACTS, R.drawable.img_white_new_contact,      R.string.action_add_to_contacts,new Action.AddToContacts()));
                    break;
                // Any content type other than TEXT, NUMBER or EMAIL fails here, and no Share
                // action is added.
                default: throw new AssertionError("Bad content type");
            }

            m_actions.add(new Action(t_index++, Action.Type.SHARE,      R.drawable.img_white_share,  R.string.action_share,        new Action.Share()));
        }
    }
    
    /**
     * Appends after the generated actions without assigning an index. The next setText call
     * discards it.
     */
    public void add(Action action) {
        m_actions.add(action);
    }
    
    public void initMenu(Menu menu) {
        // Clears the menu first so repeated calls don't duplicate entries. Items are then added in
        // list order, each with its description as the title and its icon.
        menu.clear();
        for (Action t_action : m_actions) {
            menu.add(t_action.getDescription()).setIcon(t_action.getIcon());
        }        
    }
}
