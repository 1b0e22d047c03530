package com.lorrotia.android.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotia.android.common.R;
import com.lorrotia.android.common.pager.PagerAdapter;

import java.util.Scanner;

/**
 * Help screen: the pages of create_adapter one below the other, scrolled through by the user.
 */
public abstract class HelpActivityBase extends ActivityBase {
    private static final String TAG = "HelpActivityBase";

    protected abstract PagerAdapter create_adapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView t_pages = new ListView(this);
        t_pages.setAdapter(create_adapter());
        setContentView(t_pages);
    }

    /**
     * The page is the given layout showing the title, the icon and the text of the raw resource.
     */
    protected void add_page(PagerAdapter adapter, String title, int layout, int icon, int raw) {
        View t_page = getLayoutInflater().inflate(layout, null);
        ((TextView)t_page.findViewById(R.id.help_title)).setText(title);
        ((ImageView)t_page.findViewById(R.id.help_icon)).setImageResource(icon);
        Scanner t_scanner = new Scanner(getResources().openRawResource(raw), "UTF-8").useDelimiter("\\A");
        ((TextView)t_page.findViewById(R.id.help_text)).setText(t_scanner.next());
        t_scanner.close();
        adapter.add(t_page);
    }
}
