/*
 * Feeds a list or grid from m_actions, which subclasses fill; each row is the item layout with the
 * action's icon and description. setIconsOnly does not refresh the list, so it takes effect on
 * rows bound afterwards.
 */
package com.lorrotia.android.translate_common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter over m_actions, each shown in the given item layout as its icon and description.
 */
public class BaseActionsAdapter extends BaseAdapter {
    private static final String TAG = "BaseActionsAdapter";
    private final Activity m_activity;
    private final int m_item_layout;
    private boolean m_icons_only = false;

    protected Actions m_actions = new Actions();

    public BaseActionsAdapter(Activity activity, int item_layout) {
        m_activity = activity;
        m_item_layout = item_layout;
    }

    /**
     * Hides the descriptions.
     */
    public void setIconsOnly(boolean icons_only) {
        m_icons_only = icons_only;
    }

    @Override
    public int getCount() {
        return m_actions.size();
    }

    @Override
    public Object getItem(int position) {
        return m_actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the action itself rather than from its position.
        return m_actions.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list passes one, and otherwise inflates with the parent
        // but without attaching, so the parent's layout params apply.
        View t_view = convertView != null ? convertView : m_activity.getLayoutInflater().inflate(m_item_layout, parent, false);
        Action t_action = m_actions.get(position);
        ((ImageView)t_view.findViewById(R.id.action_icon)).setImageResource(t_action.getIcon());
        TextView t_description = (TextView)t_view.findViewById(R.id.action_description);
        t_description.setText(t_action.getDescription());
        // Visibility is set in both directions because a recycled row may carry the other state.
        t_description.setVisibility(m_icons_only ? View.GONE : View.VISIBLE);
        return t_view;
    }
}
