/*
 * Starts the anti-theft password recovery. The text typed in the anti-theft login field is taken
 * and the field is cleared. That text goes to a seven-argument LoginHelper along with the login
 * layout, the anti-theft panel and the lock, location and wipe check boxes, so the confirm dialog
 * can act on them.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import bms.setup.LoginHelper;

final class AntiTheftForgotPasswordListener implements View.OnClickListener {
    private BMSActivity activity;

    AntiTheftForgotPasswordListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onClick(View v) {
	// The text is read before the field is cleared, so LoginHelper still gets what was typed.
	String password = activity.antiThiefLoginEditText.getText().toString();
	activity.antiThiefLoginEditText.setText("");

	// Shows the LoginHelper confirm dialog, then hides the keyboard from antiThiefLoginEditText; flag 2 is
	// HIDE_NOT_ALWAYS.
	new LoginHelper(activity, password, activity.antiThiefLayoutLogin, activity.antiThiefLayout, activity.lockCheckBox, activity.locationCheckBox, activity.wipeCheckBox).showConfirmDialog();
	((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.antiThiefLoginEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
