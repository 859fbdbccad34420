/*
 * Starts password recovery from the settings screen. The settings login field is cleared first.
 * LoginHelper then gets that field's text, the settings login layout and panel, and the
 * second-phone and email views. Its confirm dialog is shown before the keyboard is hidden.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import bms.setup.LoginHelper;

final class SettingsForgotPasswordListener implements View.OnClickListener {
    private BMSActivity activity;

    SettingsForgotPasswordListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * Uses the six-argument LoginHelper with the account views. The keyboard is hidden from
     * settingsLoginEditText with HIDE_NOT_ALWAYS (2).
     */
    public final void onClick(View v) {
	activity.settingsLoginEditText.setText("");

	new LoginHelper(activity, activity.settingsLoginEditText.getText().toString(), activity.settingsLayoutLogin, activity.settingsLayout, activity.secondPhoneTextView, activity.emailTextView).showConfirmDialog();
	((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.settingsLoginEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
