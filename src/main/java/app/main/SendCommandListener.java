package app.main;

import android.view.View;

final class SendCommandListener implements View.OnClickListener {
	private BMSActivity activity;

	SendCommandListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (BmsHelper.scanLevel == 2)
			activity.sendCommand(UiStrings.SmsCommandHelpEn);
		else
			activity.sendCommand(UiStrings.SmsCommandHelp);
	}
}
