/*
 * Starts the ViewList activity on click after storing type_show as 3 in preferences and changing a
 * positive LoginOk to 2.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.spam.ViewList;

final class ViewWordsClickListener implements View.OnClickListener {
	
	private BMSActivity activity;
	
	ViewWordsClickListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
		}
		activity.prefsEditor.putInt("type_show", 3);
		// commit saves synchronously, so the values are written before the launch below.
		activity.prefsEditor.commit();
    	Intent intent = new Intent(activity, ViewList.class);
    	activity.startActivity(intent);
	}
}
