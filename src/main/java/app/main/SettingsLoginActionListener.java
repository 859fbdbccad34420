/*
 * Runs the activity's settings login check when the Done action fires on a text field.
 */
package app.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SettingsLoginActionListener implements TextView.OnEditorActionListener {
	
	private BMSActivity activity;
	
	SettingsLoginActionListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		if(actionId == EditorInfo.IME_ACTION_DONE){
			activity.checkSettingsLogin();
		}
		// Returning false leaves the event unconsumed, so the text view's default Done handling
		// still runs.
		return false;
	}
}
