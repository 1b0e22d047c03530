package com.lorrotia.android.cross_translate_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lorrotia.android.translate_common.ShareActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuAndActionsTest {
    private HttpServer m_server;
    private MainActivityBase m_activity;

    @Before
    public void start() throws Exception {
        m_server = Screen.startServer(Screen.ALL_CODES);
        m_activity = Screen.startMain();
    }

    @After
    public void stopServer() {
        m_server.stop(0);
    }

    private String clickMore(int id) {
        m_activity.findViewById(R.id.button_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        Intent started = shadowOf(m_activity).getNextStartedActivity();
        return started == null ? null : started.getAction() + " " + (started.getData() != null ? started.getData() : started.getComponent().getClassName());
    }

    @Test
    public void moreMenuOpensRatingSocialPagesAndHelp() {
        assertEquals("android.intent.action.VIEW market://details?id=com.lorrotia.android.cross_translate_common", clickMore(R.id.menu_rate));
        assertEquals("android.intent.action.VIEW https://www.facebook.com", clickMore(R.id.menu_facebook));
        assertEquals("android.intent.action.VIEW https://twitter.com", clickMore(R.id.menu_twitter));
        assertEquals("android.intent.action.VIEW https://www.linkedin.com", clickMore(R.id.menu_linkedin));
        assertEquals("null " + HelpActivity.class.getName(), clickMore(R.id.menu_help));
        shadowOf(m_activity).clickMenuItem(R.id.menu_linkedin);
        assertEquals("https://www.linkedin.com", shadowOf(m_activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpShowsTitleIconAndText() {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        TextView title = (TextView)help.findViewById(com.lorrotia.android.common.R.id.help_title);
        TextView text = (TextView)help.findViewById(com.lorrotia.android.common.R.id.help_text);
        assertEquals("How to translate", title.getText().toString());
        assertTrue(((ImageView)help.findViewById(com.lorrotia.android.common.R.id.help_icon)).getDrawable() != null);
        assertTrue(text.getText().toString().startsWith("Each row of the main screen is one language"));
    }

    @Test
    public void aboutShowsVersionAndLinksAndOkCloses() {
        assertNull(clickMore(R.id.menu_about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Version 1.0", ((TextView)about.findViewById(R.id.text_version)).getText().toString());
        assertEquals("Cross Translate", ((TextView)about.findViewById(R.id.text_app_name)).getText().toString());
        about.findViewById(R.id.powered_by).performClick();
        assertEquals("http://translate.google.com", shadowOf(m_activity).getNextStartedActivity().getDataString());
        about.findViewById(R.id.about_ok).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void actionsOfTheRowTextCopyAndShare() {
        ActionsView actions = (ActionsView)m_activity.findViewById(R.id.actions_view);
        TranslationItemView row = Screen.rows(m_activity).get(0);
        row.getText().requestFocus();
        assertEquals(0, actions.getAdapter().getCount());

        row.getText().setText("Good morning");
        assertEquals(5, actions.getAdapter().getCount());
        Screen.rows(m_activity).get(1).getText().requestFocus();
        assertEquals(0, actions.getAdapter().getCount());
        row.getText().requestFocus();
        assertEquals(5, actions.getAdapter().getCount());
        actions.performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager)m_activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        actions.performItemClick(null, 4, 4);
        Intent share = shadowOf(m_activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareActivity chooser = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        Intent sent = shadowOf(chooser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Good morning", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(chooser.isFinishing());
    }

    @Test
    @Config(qualifiers = "land-xhdpi")
    public void landscapeColumnsAreTheIconSizePlus11dp() {
        ActionsView actions = (ActionsView)m_activity.findViewById(R.id.actions_view);
        assertEquals(64 + 22, actions.getRequestedColumnWidth());
    }

    @Test
    public void ratingIsAskedOnceAtTheLaunchThreshold() {
        for (int launch = 2; launch < 10; launch++) Screen.startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivityBase tenth = Screen.startMain();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertEquals("market://details?id=com.lorrotia.android.cross_translate_common", shadowOf(tenth).getNextStartedActivity().getDataString());

        ShadowAlertDialog.reset();
        Screen.startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
