package app.main;

import android.widget.CompoundButton;

final class CallLogBackupListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    CallLogBackupListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * The preference is written before the expiry check. A refused tick unchecks the box and
     * stores false, since the box does not re-enter its listener from inside it.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.prefsEditor.putBoolean("backup_callog", isChecked);
	activity.prefsEditor.commit();

	if (isChecked && activity.prefs.getBoolean("experied", false)) {
	    activity.showTrialExpired();
	    activity.backupCallLogCheckBox.setChecked(false);
	    activity.prefsEditor.putBoolean("backup_callog", false);
	    activity.prefsEditor.commit();
	}
    }
}
