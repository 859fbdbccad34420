/*
 * Handles the next-day option for time-block rules. It sets currentLevel to 2, and
 * AddRuleClickListener applies its start-before-end check only in mode 1.
 */
package app.main;

import android.widget.CompoundButton;

final class RuleNextDayCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    RuleNextDayCheckListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * Checking enables the duration, unchecks chanTrongNgayRadio and sets mode 2. Unchecking leaves
     * currentLevel unchanged.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	if (isChecked) {
	    activity.chanSangNgayButton.setEnabled(true);
	    activity.chanTrongNgayRadio.setChecked(false);
	    activity.currentLevel = 2;
	} else {
	    activity.chanSangNgayButton.setEnabled(false);
	}
    }
}
