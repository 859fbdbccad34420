/*
 * Handles the settings login button: it runs the activity's login check, then hides the soft
 * keyboard for the login field's window.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SettingsLoginClickListener implements View.OnClickListener {
    private BMSActivity activity;

    SettingsLoginClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The check runs first, so it reads the field's text while the keyboard is still open.
        activity.checkSettingsLogin();
        ((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        activity.settingsLoginEditText.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
