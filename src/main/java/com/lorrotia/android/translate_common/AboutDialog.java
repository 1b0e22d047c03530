package com.lorrotia.android.translate_common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotia.android.common.utils.Utils;

public class AboutDialog extends Dialog {
	private static final String TAG = "AboutDialog";
	private static final String GT_URL = "http://translate.google.com";
	
	private TextView m_copyright;
	private TextView m_license;
	private TextView m_privacy_policy;

	public AboutDialog(Context context) {
		super(context);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.about);
        
        Button t_about_ok_button = (Button)findViewById(R.id.about_ok);
        TextView t_app_name = (TextView)findViewById(R.id.text_app_name);
        m_copyright = (TextView)findViewById(R.id.text_copyright);
        ImageView t_powered_by = (ImageView)findViewById(R.id.powered_by);
        TextView t_version = (TextView)findViewById(R.id.text_version);
        m_license = (TextView)findViewById(R.id.text_license);
        m_privacy_policy = (TextView)findViewById(R.id.text_privacy_policy);
        
        ImageView t_icon = (ImageView)findViewById(R.id.app_logo);
        t_icon.setImageDrawable(Manager.getConfiguration().getAppDrawable());
        
        Activity t_activity = Manager.getMainActivity();
        String t_version_number = t_activity.getResources().getString(R.string.version) + " ";
        try {
        	PackageManager t_pm = t_activity.getPackageManager();
        	PackageInfo t_pi = t_pm.getPackageInfo(t_activity.getPackageName(), 0);
        	// Version string taken from the manifest file...
        	t_version_number += t_pi.versionName;
        }
        catch (Exception ex) {  } // Ignore any exception, just default to no version number...
        
        t_app_name.setText(Manager.getConfiguration().getAppName());
        t_version.setText(t_version_number);
        
        t_about_ok_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();				
			}
		});
        
        t_powered_by.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.openUrl(GT_URL);
			}
		});
        
    	// Makes links inside the three texts clickable; the listener runs on show, after onCreate
    	// has looked up the views it uses.
    	setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
		        m_copyright.setMovementMethod(LinkMovementMethod.getInstance());
		        m_license.setMovementMethod(LinkMovementMethod.getInstance());
		        m_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
			}
		});
    }    
}
