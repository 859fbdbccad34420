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
	activity.settingsEditor.putBoolean("backup_sms", isChecked);
	activity.settingsEditor.commit();

	if (isChecked && activity.settings.getBoolean("experied", false)) {
	    activity.showExpiredNotice();
	    activity.smsBackupBox.setChecked(false);
	}
    }
}
