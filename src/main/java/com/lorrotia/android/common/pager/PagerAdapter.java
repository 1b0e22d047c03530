package com.lorrotia.android.common.pager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a help screen, in the order they were added.
 */
public class PagerAdapter extends BaseAdapter {
    private static final String TAG = "PagerAdapter";
    private final List<View> m_pages = new ArrayList<View>();

    /**
     * The pages are views of the given activity, added with add.
     */
    public PagerAdapter(Activity activity) {
    }

    public void add(View page) {
        m_pages.add(page);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return m_pages.size();
    }

    @Override
    public Object getItem(int position) {
        return m_pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return m_pages.get(position);
    }
}
