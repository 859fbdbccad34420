package app.main;

import android.widget.CompoundButton;

final class CallLogBackupListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    CallLogBackupListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * The preference is written before the expiry check. Unchecking the box re-enters this
     * listener with false, which stores false.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.prefsEditor.putBoolean("backup_callog", isChecked);
	activity.prefsEditor.commit();

	if (isChecked && activity.prefs.getBoolean("experied", false)) {
	    activity.showTrialExpired();
	    activity.backupCallLogCheckBox.setChecked(false);
	}
    }
}
