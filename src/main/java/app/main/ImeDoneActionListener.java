package app.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class ImeDoneActionListener implements TextView.OnEditorActionListener {
    private BMSActivity activity;

    ImeDoneActionListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * Returning false leaves the action unconsumed, so the default editor handling still runs
     * after checkAntiThiefLogin.
     */
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
	// 6 is the IME "done" action
	if (actionId == 6) {
	    activity.checkAntiThiefLogin();
	}
	return false;
    }
}
