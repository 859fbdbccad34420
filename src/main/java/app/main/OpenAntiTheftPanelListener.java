/*
 * Click handler that opens the anti-theft panel: it shows the main panel and hides its text view,
 * then shows the login layout, or, once logged in, the anti-theft controls with their checkboxes
 * restored from preferences. Finally it hides the soft keyboard.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class OpenAntiTheftPanelListener implements View.OnClickListener {
	private BMSActivity activity;

	OpenAntiTheftPanelListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.showMainPanel();
		activity.antiThiefMainLayoutTextView.setVisibility(View.GONE);
		
		// A LoginOk value of 0, including when it was never stored, counts as not logged in.
		if (activity.prefs.getInt("LoginOk", 0) == 0)
			activity.antiThiefLayoutLogin.setVisibility(View.VISIBLE);
		else {
			activity.antiThiefLayout.setVisibility(View.VISIBLE);
			activity.locationCheckBox.setChecked(activity.prefs.getBoolean("UseLocationRemote", false));
			if (!activity.prefs.getBoolean("experied", false)) {
				activity.lockCheckBox.setChecked(activity.prefs.getBoolean("UseLockRemote", false)); 
				activity.wipeCheckBox.setChecked(activity.prefs.getBoolean("UseWipeRemote", false));
			}
			else {
				// While the trial is marked expired, lock and wipe show unchecked whatever their
				// saved preference.
				activity.lockCheckBox.setChecked(false); 
				activity.wipeCheckBox.setChecked(false);
			}
				 
		}
			
		
		InputMethodManager imm = (InputMethodManager) activity
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.antiThiefLoginEditText
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
