package app.main;

import android.widget.CompoundButton;

final class SmsBackupListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    SmsBackupListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * Stored before the expiry check. A refused tick unchecks the box and stores false, since
     * the box does not re-enter its listener from inside it.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.prefsEditor.putBoolean("backup_sms", isChecked);
	activity.prefsEditor.commit();

	if (isChecked && activity.prefs.getBoolean("experied", false)) {
	    activity.showTrialExpired();
	    activity.backupSmsCheckBox.setChecked(false);
	    activity.prefsEditor.putBoolean("backup_sms", false);
	    activity.prefsEditor.commit();
	}
    }
}
