/*
 * Puts the backup panel back to its defaults on click: the button row is hidden, the first backup
 * layout is shown, the checkboxes are reset, the status text is cleared and the process button is
 * enabled.
 */
package app.main;

import android.view.View;

final class ResetBackupPanelListener implements View.OnClickListener {
	private BMSActivity activity;

	ResetBackupPanelListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {		
		activity.backupButtonLayout.setVisibility(View.GONE);
		activity.backupLayout1.setVisibility(View.VISIBLE);
		
		activity.saveFileSdCheckBox.setChecked(true);
		activity.saveFileServerCheckBox.setChecked(false);
		// Monthly backup follows the stored monthly_SMS_backup preference, false when unset.
		if (activity.prefs.getBoolean("monthly_SMS_backup", false)) activity.monthlyBackupCheckBox.setChecked(true);
		else activity.monthlyBackupCheckBox.setChecked(false);
		activity.backupCallLogCheckBox.setChecked(false);
		
		// Contacts and SMS start checked only while experied is unset or false.
		if (!activity.prefs.getBoolean("experied", false)) {
			activity.backupContactsCheckBox.setChecked(true);
			activity.backupSmsCheckBox.setChecked(true);
		}
		else {
			activity.backupContactsCheckBox.setChecked(false);
			activity.backupSmsCheckBox.setChecked(false);
		}
		
		activity.statusBackupTextView.setText("");
		activity.backupProcessButton.setEnabled(true);
	}
}
