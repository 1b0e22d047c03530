package com.lorrotia.android.cross_translate_common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private HttpServer m_server;

    @After
    public void stopServer() {
        if (m_server != null) m_server.stop(0);
    }

    private MainActivityBase start(String... codes) throws Exception {
        m_server = Screen.startServer(Arrays.asList(codes));
        return Screen.startMain();
    }

    private static void type(TranslationItemView row, String text) {
        row.getText().requestFocus();
        row.getText().setText(text);
        row.getText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screen.idle();
    }

    private static List<String> texts(MainActivityBase activity) {
        List<String> texts = new ArrayList<>();
        for (TranslationItemView row : Screen.rows(activity)) texts.add(row.getText().getText().toString());
        return texts;
    }

    private static View addButton(MainActivityBase activity) {
        return activity.findViewById(R.id.button_add);
    }

    @Test
    public void startShowsTheDefaultRowsWithFlagsAndTheAddButton() throws Exception {
        MainActivityBase activity = start("en", "es", "fr", "de");
        assertEquals("Cross Translate", ((TextView)activity.findViewById(R.id.app_name)).getText().toString());
        assertEquals(Arrays.asList("English", "Spanish", "French"), Screen.hints(activity));
        List<TranslationItemView> rows = Screen.rows(activity);
        assertTrue(rows.get(0).getFlag().getCompoundDrawables()[1] != null);
        assertEquals(0, rows.get(0).getLeft());
        assertEquals(rows.get(0).getHeight(), rows.get(2).getHeight());
        assertEquals(View.VISIBLE, addButton(activity).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void doneTranslatesEveryRowCachesTheResultAndEmptyDoneClearsAll() throws Exception {
        MainActivityBase activity = start("en", "es", "fr");
        type(Screen.rows(activity).get(1), "Hola mundo");
        assertEquals(Arrays.asList("[en] Hola mundo", "Hola mundo", "[fr] Hola mundo"), texts(activity));

        m_server.stop(0);
        type(Screen.rows(activity).get(1), "Hola mundo");
        assertEquals(Arrays.asList("[en] Hola mundo", "Hola mundo", "[fr] Hola mundo"), texts(activity));

        type(Screen.rows(activity).get(0), "");
        assertEquals(Arrays.asList("", "", ""), texts(activity));
    }

    @Test
    public void failedTranslationIsDroppedAndNotCached() throws Exception {
        MainActivityBase activity = start("en", "es", "fr");
        m_server.stop(0);
        type(Screen.rows(activity).get(0), "Not cached");
        assertEquals(Arrays.asList("Not cached", "", ""), texts(activity));

        m_server = Screen.startServer(Arrays.asList("en", "es", "fr"));
        type(Screen.rows(activity).get(0), "Not cached");
        assertEquals(Arrays.asList("Not cached", "[es] Not cached", "[fr] Not cached"), texts(activity));
    }

    @Test
    public void addListsUnusedLanguagesSortedSavesAndHidesAtTheMaximum() throws Exception {
        MainActivityBase activity = start(Screen.ALL_CODES.toArray(new String[0]));
        addButton(activity).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter choices = dialog.getListView().getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < choices.getCount(); i++) names.add(choices.getItem(i));
        assertEquals(Arrays.asList("Dutch", "German", "Italian", "Polish", "Portuguese"), names);

        shadowOf(dialog).clickOnItem(1);
        assertEquals(Arrays.asList("English", "Spanish", "French", "German"), Screen.hints(activity));
        assertEquals("ENGLISH,SPANISH,FRENCH,GERMAN", Preferences.INSTANCE.getUsedLanguages());
        assertEquals(View.VISIBLE, addButton(activity).getVisibility());

        addButton(activity).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(View.GONE, addButton(activity).getVisibility());
    }

    @Test
    public void swipeRemovesTheRowAndTheAddButtonComesBack() throws Exception {
        Screen.storeLanguages("ENGLISH,SPANISH,FRENCH,GERMAN,ITALIAN");
        MainActivityBase activity = start(Screen.ALL_CODES.toArray(new String[0]));
        assertEquals(View.GONE, addButton(activity).getVisibility());

        TranslationItemView row = Screen.rows(activity).get(1);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 80}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, e[0], e[1], 20, 0));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList("English", "French", "German", "Italian"), Screen.hints(activity));
        assertEquals("ENGLISH,FRENCH,GERMAN,ITALIAN", Preferences.INSTANCE.getUsedLanguages());
        assertEquals(View.VISIBLE, addButton(activity).getVisibility());
    }

    @Test
    public void selectionIsKeptAcrossRestartsAndLanguagesTheServerLacksAreLeftOut() throws Exception {
        MainActivityBase activity = start("en", "es", "fr", "de");
        addButton(activity).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        activity.finish();
        m_server.stop(0);

        activity = start("en", "fr", "de");
        assertEquals(Arrays.asList("English", "French", "German"), Screen.hints(activity));
    }

    @Test
    public void serverDownShowsTheCheckNetworkDialogAndRetryMakesTheScreenReady() throws Exception {
        Screen.storeLanguages("ENGLISH,ITALIAN");
        MainActivityBase activity = Screen.startMain();
        assertEquals(Arrays.asList("English", "Italian"), Screen.hints(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.lorrotia.android.common.R.string.check_network), shadowOf(dialog).getMessage().toString());

        m_server = Screen.startServer(Arrays.asList("en", "es"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertEquals(Arrays.asList("English"), Screen.hints(activity));
        type(Screen.rows(activity).get(0), "Ready");
        assertEquals(Arrays.asList("Ready"), texts(activity));
    }

    @Test
    public void clearEmptiesEveryRowAndFocusesItsOwnWhichGetsTheFocusedLook() throws Exception {
        MainActivityBase activity = start("en", "es", "fr");
        type(Screen.rows(activity).get(0), "Clear me");
        List<TranslationItemView> rows = Screen.rows(activity);
        rows.get(2).getButtonClear().performClick();

        assertEquals(Arrays.asList("", "", ""), texts(activity));
        TranslationItemView focused = rows.get(2);
        assertTrue(focused.getText().hasFocus());
        assertEquals(5, focused.getText().getMinLines());
        assertEquals(activity.getColor(R.color.translation_item_text), focused.getText().getCurrentTextColor());
        InputFilter[] filters = focused.getText().getFilters();
        assertEquals(activity.getResources().getInteger(com.lorrotia.android.translate_common.R.integer.max_text_length), ((InputFilter.LengthFilter)filters[0]).getMax());
        assertEquals(2, rows.get(0).getText().getMinLines());
        assertEquals(activity.getColor(R.color.white), rows.get(0).getText().getCurrentTextColor());
    }

    @Test
    public void editingARowClearsTheOldTranslationsOfTheOthers() throws Exception {
        MainActivityBase activity = start("en", "es", "fr");
        type(Screen.rows(activity).get(0), "Old");
        TranslationItemView row = Screen.rows(activity).get(1);
        row.getText().requestFocus();
        row.getText().append("!");
        assertEquals(Arrays.asList("", "[es] Old!", ""), texts(activity));
    }
}
