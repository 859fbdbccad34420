package bms.account;

import android.view.View;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

/** The registration wizard: password twice, then the trusted number, then the email and the request. */
final class RegisterButtonListener implements View.OnClickListener {
	private Account account;

	RegisterButtonListener(Account account) {
		this.account = account;
	}

	private void say(String vi, String en) {
		Toast.makeText(account, AppState.scanLevel == 2 ? en : vi, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onClick(View v) {
		if (account.step == 0) {
			String password = account.passwordField.getText().toString();
			String retyped = account.repasswordField.getText().toString();
			if (password.length() == 0)
				say(StringIds.EnterPasswordMsg, StringIds.EnterPasswordEn);
			else if (retyped.length() == 0)
				say(StringIds.ReenterPasswordMsg, StringIds.ReenterPasswordEn);
			else if (password.length() < 6)
				say(StringIds.PasswordMinLength, StringIds.PasswordMinEn);
			else if (!password.equals(retyped))
				say(StringIds.PasswordMismatch, StringIds.PasswordMismatchEn);
			else {
				account.step = 1;
				account.passwordLayout.setVisibility(View.GONE);
				account.secondNumberLayout.setVisibility(View.VISIBLE);
			}
		} else if (account.step == 1) {
			String number = account.secondNumberField.getText().toString().replace(" ", "");
			if (number.length() == 0) {
				say(StringIds.MustEnterBackupPhone, StringIds.MustEnterTrustedEn);
				return;
			}
			String countryCode = account.prefs.getString("countrycode", "");
			if (number.startsWith("0"))
				number = countryCode + number.substring(1);
			else if (!number.startsWith("+"))
				number = countryCode + number;
			account.secondNumber = number;
			account.step = 2;
			account.secondNumberLayout.setVisibility(View.GONE);
			account.emailLayout.setVisibility(View.VISIBLE);
		} else {
			account.phoneNumber = account.phoneField.getText().toString();
			account.email = account.emailField.getText().toString().trim();
			account.startRequestThread();
		}
	}
}
