/*
 * Shows SMS command help on click: SmsCommandHelpEn when AppState.scanLevel is 2, SmsCommandHelp
 * otherwise.
 */
package app.main;

import android.view.View;

final class SendCommandListener implements View.OnClickListener {
	private BMSActivity activity;

	SendCommandListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (AppState.scanLevel == 2)
			activity.showMessage(StringIds.SmsCommandHelpEn);
		else
			activity.showMessage(StringIds.SmsCommandHelp);
	}
}
