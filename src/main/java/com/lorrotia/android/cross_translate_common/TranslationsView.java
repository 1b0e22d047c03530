/*
 * Stacks one editable item per translation vertically. Each item has a flag, the language's full
 * name as a hint, and a clear button. update() rebuilds the items from the parent
 * CrossTranslateView's translations, so setParent must be called before update() or any listener
 * runs, because m_ct_view is dereferenced without a null check. Pressing Done in an item sends
 * that item's text to Manager.translate. The callback caches a valid result, stores it with
 * Manager.setTranslations and calls update() again. Typing in one item clears the other non-empty,
 * unfocused items, and focus changes switch an item's theme and length filter.
 */
package com.lorrotia.android.cross_translate_common;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lorrotia.android.common.base.Res;
import com.lorrotia.android.translate_common.TranslateTask;
import com.lorrotia.android.translate_common.Translation;
import com.lorrotia.android.translate_common.Translations;
import com.lorrotia.android.translate_common.TranslationsCache;

import java.util.ArrayList;
import java.util.List;

@RemoteViews.RemoteView
public class TranslationsView extends ViewGroup {
	private static final String TAG = "TranslationsView";
	private static final int MIN_LINES_FOCUS = 5;
	private static final int MIN_LINES_NOFOCUS = 2;
	private static final int VERTICAL_SPACING = 5;
	
	/**
	 * Set by setParent. It supplies the translations and the actions view, and is passed on to
	 * every item view.
	 */
	private CrossTranslateView m_ct_view;
	/**
	 * Kept in the same order as the child views, and rebuilt together with them in update().
	 */
	protected List<TranslationItem> m_translations = new ArrayList<TranslationItem>();

	
	public TranslationsView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}	
	
	public TranslationsView(Context context) {
		super(context);
	}
			
	public void setParent(CrossTranslateView ct_view) {
		m_ct_view = ct_view;
	}

	private int get_vertical_spacing() {
		// Converts 5dp to pixels, truncated toward zero. At a density of 1.5, 7.5 becomes 7.
		return (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, VERTICAL_SPACING, getResources().getDisplayMetrics() );
	}
	
	/**
	 * Discards all current items and child views, then creates one item per translation in the
	 * parent's order. A null Translations object leaves the view empty.
	 */
	public void update() {
		m_translations.clear();
		removeAllViews();
		Translations t_translations = m_ct_view.getTranslations();	// Ok if == null
		if (t_translations != null) {
			for (Translation translation : t_translations.getTranslations( )) {
				// Each item works on a copy, so its edits and later clearing never touch the
				// parent's object. The parent's own text is then emptied on the next lines.
				TranslationItem t_item = createTranslationItem(new Translation(translation));
				addView(t_item.getView());
				m_translations.add(t_item);
				translation.setText("");
			}
		}
	}
	
	private TranslationItem createTranslationItem(Translation translation) {
		// Inflates with attachToRoot false so the view picks up layout params from this parent but
		// is added explicitly in update().
		TranslationItemView t_view = (TranslationItemView)((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.translation_item, this, false);
		t_view.setLanguage(translation.getLanguage());
		t_view.getFlag().setLanguage(translation.getLanguage());
		t_view.getFlag().setFlagLabel("");
		t_view.setCrossTranslateView(m_ct_view);
		t_view.getText().setHint( translation.getLanguage().getFullName( ));
		t_view.getText().setText(translation.getText());
		t_view.getText().setOnEditorActionListener(new OnTranslationTextActionListener(translation));
		t_view.getText().addTextChangedListener(new OnTranslationTextWatcher(t_view));
		t_view.getText().setOnFocusChangeListener(new OnTranslationTextFocusChange());
		t_view.getButtonClear().setOnClickListener(new OnClearListener(t_view));
		TranslationItem t_item = new TranslationItem(translation, t_view);
		// Applies the theme that matches the field's current focus state, so focused and unfocused
		// styling starts consistent.
		t_item.updateTheme(t_view.getText().hasFocus());
		return t_item;
	}
			
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the widest visible child. Height sums each visible child plus one spacing,
        // including after the last. For children of 100px and 80px with 10px spacing, height is
        // 110 + 90 = 200.
        int width = 0;
        int height = 0;
        int childState = 0;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
        	View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height += child.getMeasuredHeight() + get_vertical_spacing();
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }
    	
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
    	
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, childState), resolveSizeAndState(height, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }
    
    @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int currentY = 0;
        for (int i = 0; i < count; i++) {
        	View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                
                // Children are placed in this view's own coordinates. Each child's right and
                // bottom edges are capped at this view's width and height.
                child.layout(0, currentY, Math.min(childWidth, r - l), Math.min(currentY + childHeight, b - t));
                // Advances by the same height-plus-spacing step used in onMeasure, so the
                // positions fit within the measured height.
                currentY += childHeight + get_vertical_spacing();
            }
        }		
	}
        
	/* ----------------------------------------------------------------
	* properties
	* ---------------------------------------------------------------- */
    @Override
	public boolean shouldDelayChildPressedState() {
		// Returning false lets children show their pressed state immediately instead of after a
		// delay.
		return false;
	}
	
	/* ----------------------------------------------------------------
	* listeners
	* ---------------------------------------------------------------- */
	private class OnTranslationTextActionListener implements TextView.OnEditorActionListener {
		private final Translation m_translation;
		
		OnTranslationTextActionListener(Translation translation) {
			m_translation = translation;
		}
		
	    @Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    	// Only the Done action is handled. Returning false for any other action lets the
	    	// default editor handling run.
	    	if(actionId == EditorInfo.IME_ACTION_DONE) {
 	            InputMethodManager imm = (InputMethodManager)Manager.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
 	            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);	            
	          	// Stores the typed text in this item's own Translation copy before it is
	          	// translated.
	          	m_translation.setText(v.getText().toString());
	    		Manager.translate(m_translation, new TranslationListener());
	    		return true;
	    	}
	    	return false;
		}
	}
	
	private class OnTranslationTextFocusChange implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			TranslationEditText t_text = (TranslationEditText)view;
			if (hasFocus) {
				// While focused, the field is limited to the configured maximum text length. The
				// filter is removed on losing focus, so unfocused fields accept any length.
				int t_max_text = Manager.getConfiguration().getMaxTextLength();
				t_text.setFilters(new InputFilter[] {new InputFilter.LengthFilter(t_max_text)});
				((ActionsView)m_ct_view.findViewById(R.id.actions_view)).update(t_text.getText().toString());
			}
			else {
				t_text.setFilters(new InputFilter[] { });
			}
			
			// Finds the item that owns this field by reference and switches its theme.
			for (TranslationItem t_item : m_translations)
				if (t_item.getText() == t_text) {
					t_item.updateTheme(hasFocus);
				}
		}
		
	}
	
	private class OnClearListener implements View.OnClickListener {
		private final TranslationItemView m_item;
		
		OnClearListener(TranslationItemView item) {
			m_item = item;
		}

		@Override
		public void onClick(View view) {
			// Empties every item, including the tapped one, then returns focus to the tapped
			// item's field.
			for (TranslationItem t_item : m_translations)
				t_item.clearText();
			
			m_item.getText().requestFocus();
		}
	}
	
	private class OnTranslationTextWatcher implements TextWatcher {
		private final TranslationItemView m_item;
		
		OnTranslationTextWatcher(TranslationItemView item) {
			m_item = item;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Only the focused field refreshes the actions view, so text set programmatically in
			// other fields does not replace it.
			if (m_item.getText().hasFocus())
				((ActionsView)m_ct_view.findViewById(R.id.actions_view)).update(s.toString());
			// Any unfocused item that still holds text is cleared, so stale results vanish as soon
			// as the user edits one field. The field being edited also has its Translation text
			// reset once it becomes empty.
			for (TranslationItem t_item : m_translations) {
				if (!t_item.getText().hasFocus() && t_item.getText().length() != 0)
					t_item.clearText();
				
				if (t_item.getView() == m_item && s.length() == 0)
					t_item.clearText();
			}
		}
	}
	
	public class TranslationListener implements TranslateTask.TranslationListener {

		@Override
		public void onTranslated(Translations translations) {
			// Invalid results are dropped and the current items stay as they are. Valid ones are
			// cached, stored and redisplayed through update().
			if (translations.isValid()) {
				TranslationsCache.INSTANCE.add(translations);
				Manager.setTranslations(translations);
				update();
			}
		}
	}
	
	/* ----------------------------------------------------------------
	* TranslationItem definition
	* ---------------------------------------------------------------- */
	private class TranslationItem {
		private final Translation m_translation;
		private final TranslationItemView m_view;
		/**
		 * Remembered so clearText can reapply whichever theme the item currently shows.
		 */
		private boolean m_focused = false;
		
		TranslationItem(Translation translation, TranslationItemView view) {
			m_translation = translation;
			m_view = view;
		}
		
		public Translation getTranslation() {
			return m_translation;
		}
		
		public TranslationItemView getView() {
			return m_view;
		}
		
		public TranslationEditText getText() {
			return getView().getText();
		}		
		
		public void clearText() {
			// setText runs only on non-empty text. Clearing an already empty field would fire its
			// watcher again. That watcher then finds every field empty, so the chain stops instead
			// of recursing.
			if (getText().length() != 0)
				getText().setText("");
			
			m_translation.setText("");
			
			updateTheme(m_focused);
		}
		
		/**
		 * Switches the background, the minimum lines (5 when focused, 2 otherwise), the text and
		 * hint colours, and the clear icon.
		 */
		public void updateTheme(boolean focused) {			
			m_focused = focused;
			if (focused) {
				getView().setBackgroundDrawable(Res.getDrawable(R.drawable.shadow_focused));
				getText().setMinLines(MIN_LINES_FOCUS);	
				getText().setTextColor(Res.getColor(R.color.translation_item_text));
				getText().setHintTextColor(Res.getColor(R.color.translation_item_hint));
				getView().getButtonClear().setImageResource(R.drawable.img_focused_delete);
			}
			else {				
				getView().setBackgroundDrawable(Res.getDrawable(R.drawable.shadow_nofocus));
				getText().setMinLines(MIN_LINES_NOFOCUS);
				getText().setTextColor(Res.getColor(R.color.white));
				getText().setHintTextColor(Res.getColor(R.color.white));
				getView().getButtonClear().setImageResource(R.drawable.img_white_delete);
			}
		}
	}
}
