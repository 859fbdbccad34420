package app.main;

import android.widget.CompoundButton;

final class SmsBackupListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    SmsBackupListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * Stored before the expiry check. Unchecking the box re-enters here with false, which
     * overwrites the stored true.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.prefsEditor.putBoolean("backup_sms", isChecked);
	activity.prefsEditor.commit();

	if (isChecked && activity.prefs.getBoolean("experied", false)) {
	    activity.showTrialExpired();
	    activity.backupSmsCheckBox.setChecked(false);
	}
    }
}
