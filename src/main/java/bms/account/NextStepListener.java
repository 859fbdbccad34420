/*
 * Handles the OK button of the AccountDialogs input dialog, choosing its action from owner.mode
 * and reading owner.inputField. Mode 1 normalises a second phone number and passes it to
 * startRequest. Mode 2 starts an e-mail change. Mode 3 checks the new password's length and
 * reopens the dialog in mode 4. Mode 4 compares the two entries, hashes the password and starts a
 * password change. Values are left in owner fields (phoneNumber, newPasswordHash) because
 * ResultHandler reads them again when the server answers.
 */
package bms.account;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import app.main.AppState;
import app.main.StringIds;

final class NextStepListener implements DialogInterface.OnClickListener {
	private AccountDialogs owner;

	NextStepListener(AccountDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// Modes: 1 = second phone number, 2 = e-mail,
		// 3 = new password, 4 = repeated password
		switch (this.owner.mode) {
		case 1:
			this.owner.phoneNumber = this.owner.inputField.getText().toString();

			// A leading 0 is replaced by the stored country code, and a number without "+" gets
			// the code prepended: with code "+49", "0301234" and "301234" both become "+49301234".
			// A missing code (default "") leaves the number without a prefix.
			if (owner.phoneNumber.startsWith("0")) {
				owner.phoneNumber = owner.prefs.getString("countrycode", "")
						+ owner.phoneNumber.substring(1,
								owner.phoneNumber.length());
			} else if (!owner.phoneNumber.startsWith("+")) {
				owner.phoneNumber = owner.prefs.getString("countrycode", "")
						+ owner.phoneNumber;
			}

			this.owner.startRequest(this.owner.phoneNumber);
			break;
		case 2:
			// The e-mail address is kept in phoneNumber, which ResultHandler's "2" branch reads to
			// display and save the new address.
			this.owner.phoneNumber = this.owner.inputField.getText().toString();
			this.owner.progressDialog = new ProgressDialog(this.owner.context);
			if (AppState.scanLevel == 2)
				this.owner.progressDialog
						.setMessage(StringIds.ChangingEn);
			else
				this.owner.progressDialog
						.setMessage(StringIds.ChangingText);
			this.owner.progressDialog.show();
			new EmailChangeThread(this.owner, this.owner.phoneNumber).start();
			break;
		case 3:
			this.owner.newPassword = this.owner.inputField.getText().toString();

			// A password under six characters shows the info dialog and leaves mode at 3, so the
			// next OK checks a new password again.
			if (this.owner.newPassword.length() < 6) {

				if (AppState.scanLevel == 2)
					this.owner.infoDialog
							.setMessage(StringIds.PasswordMinEn);
				else
					this.owner.infoDialog
							.setMessage(StringIds.PasswordMinLength);
				this.owner.infoDialog.show();
			} else {

				this.owner.mode = 4;
				// A fresh, empty password field is put in the dialog so the retyped password does
				// not start from the first entry's text.
				this.owner.inputField = new EditText(this.owner.context);
				this.owner.inputField
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				if (AppState.scanLevel == 2)
					this.owner.inputDialog
							.setTitle(StringIds.ReenterNewPasswordEn);
				else
					this.owner.inputDialog
							.setTitle(StringIds.ReenterPasswordLabel);
				this.owner.inputDialog.setView(this.owner.inputField);
				this.owner.inputDialog.show();
			}
			break;
		case 4:
			// newPasswordHash briefly holds the retyped plain text; it is replaced by the hash
			// only when both entries match.
			this.owner.newPasswordHash = this.owner.inputField.getText().toString();

			if (this.owner.newPassword.equals(this.owner.newPasswordHash)) {
				this.owner.newPasswordHash = AppState
						.hashPassword(this.owner.newPasswordHash);
				this.owner.progressDialog = new ProgressDialog(
						this.owner.context);
				if (AppState.scanLevel == 2)
					this.owner.progressDialog
							.setMessage(StringIds.ChangingEn);
				else
					this.owner.progressDialog
							.setMessage(StringIds.ChangingText);
				this.owner.progressDialog.show();
				new PasswordChangeThread(this.owner, this.owner.newPasswordHash)
						.start();
			} else {
				// On mismatch the mode stays 4 and newPassword is kept, so the next OK compares a
				// new retype against the same first entry.
				if (AppState.scanLevel == 2)
					this.owner.infoDialog
							.setMessage(StringIds.PasswordNoMatchEn);
				else
					this.owner.infoDialog
							.setMessage(StringIds.PasswordNotMatch);
				this.owner.infoDialog.show();
			}
			break;
		}

	}
}
