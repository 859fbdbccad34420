package app.main;

import android.view.View;

final class ResetBackupPanelListener implements View.OnClickListener {
	private BMSActivity activity;

	ResetBackupPanelListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {		
		activity.blockPanel.setVisibility(View.GONE);
		activity.blockSettingsPanel.setVisibility(View.VISIBLE);
		
		activity.blockSmsCheck.setChecked(true);
		activity.blockCallCheck.setChecked(false);
		if (activity.prefs.getBoolean("monthly_SMS_backup", false)) activity.monthlySmsCheck.setChecked(true);
		else activity.monthlySmsCheck.setChecked(false);
		activity.blockNumberCheck.setChecked(false);
		
		if (!activity.prefs.getBoolean("experied", false)) {
			activity.contactsCheck.setChecked(true);
			activity.smsCheck.setChecked(true);
		}
		else {
			activity.contactsCheck.setChecked(false);
			activity.smsCheck.setChecked(false);
		}
		
		activity.blockNumberText.setText("");
		activity.blockNumberButton.setEnabled(true);
	}
}
