package app.main;

import android.widget.CompoundButton;

final class TimeEnableListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    TimeEnableListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * Checking enables the duration, unchecks timeRangeBox and sets mode 2. Unchecking leaves
     * ruleTimeMode unchanged.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	if (isChecked) {
	    activity.durationTimeText.setEnabled(true);
	    activity.timeRangeBox.setChecked(false);
	    activity.ruleTimeMode = 2;
	} else {
	    activity.durationTimeText.setEnabled(false);
	}
    }
}
