/*
 * Grid of actions for the current text. It builds its own ActionsAdapter, lays itself out by
 * orientation, and on a click runs the picked Action with the adapter's text. Callers push new
 * text through update, and the grid starts with empty text, so it shows no actions at first.
 */
package com.lorrotia.android.cross_translate_common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorrotia.android.common.utils.Utils;
import com.lorrotia.android.translate_common.Action;

public class ActionsView extends GridView {
    private static final String TAG = "ActionsView";
    ActionsAdapter m_adapter = null;

    public ActionsView(Context context) {
        super(context);
        init();
    }

    public ActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Manager's main activity must already be set, because both the adapter and the icon size are
     * taken from it here.
     */
    private void init() {
    	boolean landscape = Utils.isLandscape();
    	
        m_adapter = new ActionsAdapter(Manager.getMainActivity(), landscape);

        if (landscape == true) {
        	// In landscape the column width comes from the icon size (already in pixels) plus 11dp.
        	// Portrait stacks the actions in a single column.
        	setColumnWidth((int)(Utils.dp2pixel(11.0f) + Manager.getMainActivity().getResources().getDimension(R.dimen.action_icon_size)));
        } else {
        	setNumColumns(1);
        }
        setAdapter(m_adapter);
        
        update("");
        
        setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				Action action = (Action)m_adapter.getItem(position);
				action.onAction(m_adapter.getText());
			}
		});
    }
    
    /**
     * Placed in the scroll container, the grid takes the height of all its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses AT_MOST with the largest size a measure spec can hold, since the top two bits carry
        // the mode, hence the shift. The grid then reports the full height of its content.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void update(String text) {
    	m_adapter.notifyTextChanged(text);
    }
}
