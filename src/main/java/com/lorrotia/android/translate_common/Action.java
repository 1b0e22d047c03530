/*
 * Describes one action offered for a piece of text: an id, a Type, an icon resource, a description
 * and an OnClicked handler that carries it out. The nested OnClicked classes each do one job,
 * mostly by building an Intent for Manager.startActivity or by opening a web address through
 * Utils.openUrl. onAction simply hands the text to the stored handler, so what happens depends
 * only on which handler the Action was built with.
 */
package com.lorrotia.android.translate_common;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Intents;
import android.provider.ContactsContract.RawContacts;

import com.lorrotia.android.common.sound.Beeps;
import com.lorrotia.android.common.utils.Utils;
import com.lorrotia.android.translate_common.TextParser.ContentType;

public class Action {
    private static final String TAG = "Action";

    public enum Type {
        CUSTOM,
        TRANSLATION,
        COPY,
        SHARE,
        WIKIPEDIA,
        GOOGLE_SEARCH,
        GOOGLE_IMAGE_SEARCH,
        CALL,
        SEND_MESSSAGE,
        ADD_TO_CONTACTS,
        EMAIL,
    }
    
    /**
     * Receives the text the action applies to; only Share checks for null before using it.
     */
    public interface OnClicked {
        void OnAction(String text);
    }
    
    public static class Share implements OnClicked {
        @Override
        public void OnAction(String text) {
            // Null text gives an error beep instead of opening the share screen.
            if (text != null) {
                Intent t_intent = new Intent(Manager.getMainActivity(), ShareActivity.class);
                t_intent.putExtra("keyText", text);
                Manager.startActivity(t_intent);
            } else {
                Beeps.error();
            }
        }
    };
    
    public static class AddToContacts implements OnClicked {
        @Override
        public void OnAction(String text) {
            // Opens the contact insert screen with the text stored as a work email or work phone,
            // chosen by TextParser.getContentType; any other type throws AssertionError, so this
            // is offered only for email or number text, as Actions.setText does.
            Intent t_intent = new Intent(Intents.Insert.ACTION);
            t_intent.setType(RawContacts.CONTENT_TYPE);
            ContentType t_ct_type = TextParser.getContentType(text);
            switch (t_ct_type) {
                case EMAIL:
                    t_intent.putExtra(Intents.Insert.EMAIL, text).putExtra(Intents.Insert.EMAIL_TYPE, CommonDataKinds.Email.TYPE_WORK);
                    break;
                case NUMBER:
                    t_intent.putExtra(Intents.Insert.PHONE, text).putExtra(Intents.Insert.PHONE_TYPE, CommonDataKinds.Phone.TYPE_WORK);
                    break;
                default: throw new AssertionError("Invalid content type");
            }
            Manager.startActivity(t_intent);
        }
    }
        
    public static class Email implements OnClicked {
        @Override
        public void OnAction(String text) {
            Intent t_intent = new Intent(Intent.ACTION_SEND);
            t_intent.setType("text/html");
            // The text becomes the only recipient, with empty subject and body left for the user
            // to fill in.
            t_intent.putExtra(Intent.EXTRA_EMAIL, new String[] { text });
            t_intent.putExtra(Intent.EXTRA_SUBJECT, "");
            t_intent.putExtra(Intent.EXTRA_TEXT, "");
            Manager.startActivity(t_intent);
        }
    };
    
    public static class SendMessage implements OnClicked {
        @Override
        public void OnAction(String text) {
            String t_number = TextParser.filterNumber(text);
            // The sms address uses the result of TextParser.filterNumber rather than the raw text.
            Intent t_intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", t_number, null));
            Manager.startActivity(t_intent);
        }
    };
    
    public static class Call implements OnClicked {
        @Override
        public void OnAction(String text) {
            String t_number = TextParser.filterNumber(text);
            t_number = "tel:" + t_number;
            // ACTION_DIAL opens the dialler with the number filled in; it does not place the call.
            Intent t_intent = new Intent(Intent.ACTION_DIAL, Uri.parse(t_number));
            Manager.startActivity(t_intent);
        }
    };
    
    public static class GoogleImageSearch implements OnClicked {
        @Override
        public void OnAction(String text) {
            // The text is encoded into the query.
            Utils.openUrl("http://www.google.com/search?tbm=isch&q=" + Uri.encode(text));
        }
    };
    
    public static class GoogleSearch implements OnClicked {
        @Override
        public void OnAction(String text) {
            // Uri.encode escapes spaces and reserved characters, so "a b&c" is sent as a%20b%26c.
            Utils.openUrl("http://www.google.com/search?q=" + Uri.encode(text));
        }
    };
    
    public static class WikipediaLookup implements OnClicked {
        @Override
        public void OnAction(String text) {
            // The text, encoded, is the title of an English Wikipedia article.
            Utils.openUrl("http://en.m.wikipedia.org/wiki/" + Uri.encode(text));
        }
    };
    
    public static class CopyToClipboard implements OnClicked {
        @Override
        public void OnAction(String text) {
            Utils.saveToClipboard(text);
        }
    };
    
    public static class TranslationClicked implements OnClicked {
        @Override
        public void OnAction(String text) {
            // Do nothing...
        }
    };    
    
	private int m_id;
	private Type m_type;
	private int m_icon;
	private String m_description;
	private OnClicked m_on_clicked;
	
	public Action(int id, Type type, int icon, int description_id, OnClicked on_clicked) {
		// Looks up the description string through the main activity, so Manager must already hold
		// one when this constructor runs.
		this(id, type, icon, Manager.getMainActivity( ).getString(description_id), on_clicked);
	}
	
	public Action(int id, Type type, int icon, String description, OnClicked on_clicked) {
		super();
		m_id = id;
		m_type = type;
		m_icon = icon;
		m_description = description;
		m_on_clicked = on_clicked;
	}
	
	public int getId() {
		return m_id;
	};
	
	public Type getType() {
		return m_type;
	}
	
	public int getIcon() {
		return m_icon;
	}
	
	public String getDescription() {
		return m_description;
	}
	
	public void onAction(String data) {
		m_on_clicked.OnAction(data);
	}
}
