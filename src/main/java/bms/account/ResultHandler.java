/*
 * Takes the result code of an account-change request from the "data" string in the message bundle
 * and applies it on the UI thread. The progress dialog is closed first. "-1" and "0" show error
 * toasts. "1" and "2" display the new second phone number or e-mail and save them under
 * Have2PhoneNumber or BMISEmail. "3" saves the new password hash and calls AppState.saveSettings.
 * Any other value only closes the dialog.
 */
package bms.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

final class ResultHandler extends Handler {
	private AccountDialogs owner;

	ResultHandler(AccountDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The dialog is closed before any branch runs, so it closes whichever code arrives,
		// including unknown ones.
		if (this.owner.progressDialog.isShowing()) {
			this.owner.progressDialog.dismiss();
		}

		String responseStr = msg.getData().getString("data");
		// Comparing against the literal means a missing "data" entry (null) matches no branch and
		// throws nothing.
		if ("-1".equals(responseStr)) {
			if (AppState.scanLevel == 2)
				Toast.makeText(this.owner.context,
						StringIds.ConnectionErrorEn,
						Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(this.owner.context,
						StringIds.ConnectionError,
						Toast.LENGTH_SHORT).show();
		}

		if ("0".equals(responseStr)) {
			if (AppState.scanLevel == 2)
				Toast.makeText(this.owner.context, StringIds.FailedEn,
						Toast.LENGTH_LONG).show();
			else
				Toast.makeText(this.owner.context, StringIds.Failed,
						Toast.LENGTH_LONG).show();
		}

		if ("1".equals(responseStr)) {
			// phoneNumber still holds the number that NextStepListener normalised in mode 1.
			this.owner.phoneView.setText(this.owner.phoneNumber);

			// Store the new second phone number in prefs
			this.owner.prefsEditor.putString("Have2PhoneNumber",
					this.owner.phoneNumber);
			this.owner.prefsEditor.commit();

			if (AppState.scanLevel == 2)
				Toast.makeText(this.owner.context,
						StringIds.TrustedPhoneChangedEn, Toast.LENGTH_SHORT)
						.show();
			else
				Toast.makeText(this.owner.context,
						StringIds.BackupPhoneChanged, Toast.LENGTH_SHORT)
						.show();
		}

		if ("2".equals(responseStr)) {
			// In mode 2 phoneNumber was set to the typed e-mail address, so that is what is shown
			// and saved here.
			this.owner.emailView.setText(this.owner.phoneNumber);

			// Store the new email in prefs
			this.owner.prefsEditor.putString("BMISEmail", this.owner.phoneNumber);
			this.owner.prefsEditor.commit();

			if (AppState.scanLevel == 2)
				Toast.makeText(this.owner.context,
						StringIds.EmailChangedEn, Toast.LENGTH_SHORT)
						.show();
			else
				Toast.makeText(this.owner.context,
						StringIds.EmailChanged, Toast.LENGTH_SHORT).show();
		}

		if ("3".equals(responseStr)) {
			// The same hash is written under both password keys and then handed to
			// AppState.saveSettings, so each stored copy is updated from one value.
			this.owner.prefsEditor.putString("BMISPassWord",
					this.owner.newPasswordHash);
			this.owner.prefsEditor.putString("MD5Pass", this.owner.newPasswordHash);
			this.owner.prefsEditor.commit();
			AppState.saveSettings(this.owner.context, this.owner.newPasswordHash);

			if (AppState.scanLevel == 2)
				Toast.makeText(this.owner.context,
						StringIds.PasswordChangedEn, Toast.LENGTH_SHORT)
						.show();
			else
				Toast.makeText(this.owner.context,
						StringIds.PasswordChanged, Toast.LENGTH_SHORT)
						.show();
		}
	}
}
