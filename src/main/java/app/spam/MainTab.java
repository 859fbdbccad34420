/*
 * Hosts the two tabs of the spam section: the blocked-call log (CallBlockLog) first and the
 * blocked-message list (SmsSpam) second. When scanLevel is 2, each tab's tag and label use the
 * "En" string ids instead of the default ones. Each tab starts its own activity through an
 * explicit intent.
 */
package app.spam;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TabHost;

import app.main.R;
import app.main.AppState;
import app.main.StringIds;

public class MainTab extends TabActivity {
	private SharedPreferences prefs;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sms_main);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		Resources res = getResources();
		TabHost tabHost = getTabHost();
		TabHost.TabSpec spec;
		Intent intent;
		if (AppState.scanLevel == 2) {
			spec = tabHost.newTabSpec(StringIds.BlockedCallsEn);
			spec.setIndicator(StringIds.BlockedCallsEn, res.getDrawable(R.drawable.ic_tab_log_xml));
		} else {
			spec = tabHost.newTabSpec(StringIds.BlockedCalls);
			spec.setIndicator(StringIds.BlockedCalls, res.getDrawable(R.drawable.ic_tab_log_xml));
		}
		// The intent is attached to spec after the scanLevel branch, so it applies to whichever
		// spec that branch created.
		intent = new Intent().setClass(this, CallBlockLog.class);
		spec.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, SmsSpam.class);
		if (AppState.scanLevel == 2) {
			spec = tabHost.newTabSpec(StringIds.BlockedMessagesEn);
			spec.setIndicator(StringIds.BlockedMessagesEn, res.getDrawable(R.drawable.ic_tab_spam_xml)).setContent(intent);
		} else {
			spec = tabHost.newTabSpec(StringIds.BlockedMessages);
			spec.setIndicator(StringIds.BlockedMessages, res.getDrawable(R.drawable.ic_tab_spam_xml)).setContent(intent);
		}
		tabHost.addTab(spec);
	}
}
