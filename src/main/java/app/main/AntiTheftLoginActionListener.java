package app.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class AntiTheftLoginActionListener implements TextView.OnEditorActionListener {
    private BMSActivity activity;

    AntiTheftLoginActionListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * Returning false leaves the action unconsumed, so the default editor handling still runs
     * after checkAntiThiefLogin.
     */
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
	if (actionId == EditorInfo.IME_ACTION_DONE) {
	    activity.checkAntiThiefLogin();
	}
	return false;
    }
}
