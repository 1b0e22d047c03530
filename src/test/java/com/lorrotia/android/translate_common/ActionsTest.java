package com.lorrotia.android.translate_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.Menu;
import android.widget.PopupMenu;

import com.lorrotia.android.common.base.ActivityBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    private ActivityBase m_activity;

    @Before
    public void setUp() {
        m_activity = Robolectric.setupActivity(ActivityBase.class);
        Manager.setMainActivity(m_activity);
    }

    private static List<Action.Type> types(Actions actions) {
        List<Action.Type> types = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            assertEquals(i, actions.get(i).getId());
            types.add(actions.get(i).getType());
        }
        return types;
    }

    private void setFeature(String feature, boolean supported) {
        shadowOf(m_activity.getPackageManager()).setSystemFeature(feature, supported);
    }

    @Test
    public void actionsFollowTheContentType() {
        setFeature(PackageManager.FEATURE_TELEPHONY, true);
        setFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        assertEquals(Arrays.asList(Action.Type.COPY, Action.Type.CALL, Action.Type.SEND_MESSSAGE, Action.Type.ADD_TO_CONTACTS, Action.Type.SHARE),
                types(new Actions("+1 (555) 123-4567")));
        setFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, false);
        assertEquals(Arrays.asList(Action.Type.COPY, Action.Type.CALL, Action.Type.ADD_TO_CONTACTS, Action.Type.SHARE), types(new Actions("555 1234")));
        assertEquals(Arrays.asList(Action.Type.COPY, Action.Type.EMAIL, Action.Type.ADD_TO_CONTACTS, Action.Type.SHARE), types(new Actions("ana@example.com")));
        assertEquals(Arrays.asList(Action.Type.COPY, Action.Type.WIKIPEDIA, Action.Type.GOOGLE_SEARCH, Action.Type.GOOGLE_IMAGE_SEARCH, Action.Type.SHARE),
                types(new Actions("good morning")));
        assertEquals(0, new Actions("").size());
    }

    @Test
    public void numberActionsDialTextAndAddContacts() {
        setFeature(PackageManager.FEATURE_TELEPHONY, true);
        Actions actions = new Actions("+1 (555) 123-4567");
        actions.get(1).onAction(actions.getText());
        assertEquals("tel:+15551234567", shadowOf(m_activity).getNextStartedActivity().getDataString());
        actions.get(2).onAction(actions.getText());
        assertEquals("+1 (555) 123-4567", shadowOf(m_activity).getNextStartedActivity().getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void initMenuFillsTheMenuInOrder() {
        Menu menu = new PopupMenu(m_activity, null).getMenu();
        menu.add("old");
        new Actions("ana@example.com").initMenu(menu);
        assertEquals(4, menu.size());
        assertEquals("Copy", menu.getItem(0).getTitle().toString());
        assertEquals("E-mail", menu.getItem(1).getTitle().toString());
        assertEquals("Share", menu.getItem(3).getTitle().toString());
    }

    @Test
    public void sharingNullTextBeeps() {
        new Action.Share().OnAction(null);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertNull(shadowOf(m_activity).getNextStartedActivity());
    }

    @Test
    public void textParserTellsNumbersEmailsAndText() {
        assertEquals(TextParser.ContentType.NUMBER, TextParser.getContentType(" 555-1234 "));
        assertEquals(TextParser.ContentType.EMAIL, TextParser.getContentType("ana.b@example.co.uk"));
        assertEquals(TextParser.ContentType.TEXT, TextParser.getContentType("call 555-1234"));
        assertEquals("+34911222333", TextParser.filterNumber("+34 (91) 122-2333"));
    }
}
