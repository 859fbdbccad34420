package bms.setup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.main.AppState;
import app.main.StringIds;

import java.security.SecureRandom;
import java.util.Random;

final class RequestPasswordClickListener implements DialogInterface.OnClickListener {
	private LoginHelper host;

	RequestPasswordClickListener(final LoginHelper host) {
		this.host = host;
	}
    @Override
	public final void onClick(final DialogInterface dialog, final int which) {
		String trustedNumber = host.prefs.getString("Have2PhoneNumber", "");
		if (trustedNumber.length() > 0) {
            // Tao mat khau 6 chu so
            final Random random = new SecureRandom();
            host.newPassword = "";
            int randomNum = random.nextInt(10);
            host.newPassword = Integer.toString(randomNum);
            randomNum = random.nextInt(10);
            host.newPassword = host.newPassword
                    + Integer.toString(randomNum);
            randomNum = random.nextInt(10);
            host.newPassword = host.newPassword
                    + Integer.toString(randomNum);
            randomNum = random.nextInt(10);
            host.newPassword = host.newPassword
                    + Integer.toString(randomNum);
            randomNum = random.nextInt(10);
            host.newPassword = host.newPassword
                    + Integer.toString(randomNum);
            randomNum = random.nextInt(10);
            host.newPassword = host.newPassword
                    + Integer.toString(randomNum);

            host.newPasswordHash = AppState.hashPassword(host.newPassword);
			
			host.progressDialog = new ProgressDialog(host.context);
			if (AppState.scanLevel == 2) {
				host.progressDialog.setMessage(StringIds.ChangingEn);
			} else {
				host.progressDialog.setMessage(StringIds.ChangingText);
			}

			host.progressDialog.show();

			final Thread thread = new HelperChangePasswordThread(host, host.newPasswordHash);
			thread.start();
		} else {
			final AlertDialog.Builder alert = new AlertDialog.Builder(host.context);
			alert.setTitle(StringIds.ProductName);
			if (AppState.scanLevel == 2) {
				alert.setMessage(StringIds.NoTrustedNumberEn);
			} else {
				alert.setMessage(StringIds.NoBackupPhoneSet);
			}
			alert.setIcon(android.R.drawable.ic_dialog_alert);
			alert.setPositiveButton("OK", new PasswordDialogNoOpListener(this));
			alert.show();
		}
	}
}
