package bms.setup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.main.AppState;
import app.main.StringIds;

import java.security.SecureRandom;
import java.util.Random;

final class RandomCodeClickListener implements DialogInterface.OnClickListener {
	private LoginButtonClickListener forgotListener;

	RandomCodeClickListener(LoginButtonClickListener forgotListener) {
		this.forgotListener = forgotListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		String phoneNumber = forgotListener.login.prefs.getString(
				"Have2PhoneNumber", "");
		if (phoneNumber.length() > 0) {

			Random randomGenerator = new SecureRandom();
			forgotListener.login.randomCode = "";
			// Build a six-digit code
			int random = randomGenerator.nextInt(10);

			forgotListener.login.randomCode = Integer.toString(random);
			random = randomGenerator.nextInt(10);
			forgotListener.login.randomCode += Integer.toString(random);

			random = randomGenerator.nextInt(10);
			forgotListener.login.randomCode += Integer.toString(random);

			random = randomGenerator.nextInt(10);
			forgotListener.login.randomCode += Integer.toString(random);

			random = randomGenerator.nextInt(10);
			forgotListener.login.randomCode += Integer.toString(random);

			random = randomGenerator.nextInt(10);
			forgotListener.login.randomCode += Integer.toString(random);

			forgotListener.login.hashedCode = AppState
					.hashPassword(forgotListener.login.randomCode);

			String newPass = forgotListener.login.hashedCode;
			forgotListener.login.progressDialog = new ProgressDialog(
					forgotListener.login);
			if (AppState.scanLevel == 2)
				forgotListener.login.progressDialog
						.setMessage(StringIds.ChangingEn);
			else
				forgotListener.login.progressDialog
						.setMessage(StringIds.ChangingText);

			forgotListener.login.progressDialog.show();
			(new ChangePasswordThread(forgotListener.login, newPass)).start();
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					forgotListener.login);

			alert.setTitle(StringIds.ProductName);
			if (AppState.scanLevel == 2)
				alert.setMessage(StringIds.NoTrustedNumberEn);
			else
				alert.setMessage(StringIds.NoBackupPhoneSet);

			alert.setIcon(android.R.drawable.ic_dialog_alert);
			alert.setPositiveButton("OK", new NoOpDialogListener(this));
			alert.show();
		}
	}
}
