package bms.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

/** Ends the registration: stores the new account's details once the server took it. */
final class RegisterResultHandler extends Handler {
	private Account account;

	RegisterResultHandler(Account account) {
		this.account = account;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (account.progressDialog != null && account.progressDialog.isShowing())
			account.progressDialog.dismiss();
		String result = msg.getData().getString("data");
		boolean en = AppState.scanLevel == 2;
		if ("-1".equals(result))
			Toast.makeText(account, en ? StringIds.ConnectionErrorEn : StringIds.ConnectionError,
					Toast.LENGTH_SHORT).show();
		if ("0".equals(result))
			Toast.makeText(account, en ? StringIds.RegisterFailedEn : StringIds.RegisterFailed,
					Toast.LENGTH_LONG).show();
		if ("1".equals(result)) {
			String password = account.passwordField.getText().toString();
			String md5Pass = AppState.hashPassword(password);
			account.prefsEditor.putInt("HavePass", 1);
			account.prefsEditor.putString("MD5Pass", md5Pass);
			account.prefsEditor.putString("BMISUserName", account.phoneNumber);
			account.prefsEditor.putString("BMISPassWord", md5Pass);
			account.prefsEditor.putString("Have2PhoneNumber", account.secondNumber);
			account.prefsEditor.putString("BMISEmail", account.email);
			account.prefsEditor.putInt("LoginOk", 1);
			account.prefsEditor.commit();
			AppState.saveSettings(account, md5Pass);
			Toast.makeText(account, en ? StringIds.RegisterSuccessEn : StringIds.RegisterSuccess,
					Toast.LENGTH_SHORT).show();
			account.finish();
		}
	}
}
