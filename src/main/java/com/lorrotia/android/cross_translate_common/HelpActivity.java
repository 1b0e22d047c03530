/*
 * Help screen with a single page. create_adapter builds it from a title string, a layout, a
 * warning icon and a raw text resource, and HelpActivityBase displays it.
 */
package com.lorrotia.android.cross_translate_common;

import com.lorrotia.android.common.base.HelpActivityBase;
import com.lorrotia.android.common.base.Res;
import com.lorrotia.android.common.pager.PagerAdapter;

public class HelpActivity extends HelpActivityBase {
    private static final String TAG = "HelpActivity";

	@Override
	protected PagerAdapter create_adapter() {
		PagerAdapter adapter = new PagerAdapter(this);

		add_page(adapter, Res.getString(R.string.help01_title), R.layout.help_fragment, R.drawable.img_white_warning, R.raw.help01);
		
		return adapter;
	}

}
