/*
 * Opens the MainTab activity on click, first moving a positive LoginOk preference to 2.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.spam.MainTab;

final class OpenMainTabListener implements View.OnClickListener {
	private BMSActivity activity;

	OpenMainTabListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {		
		Intent intent = new Intent(activity, MainTab.class);
		if (activity.prefs.getInt("LoginOk", 0) > 0)
			activity.prefsEditor.putInt("LoginOk", 2);
		
		// The commit runs even when LoginOk is 0 or below, so any edits already pending on the
		// shared editor are written as well.
		activity.prefsEditor.commit();
				
		activity.startActivity(intent);
	}
}
