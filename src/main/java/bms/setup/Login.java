package bms.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;

public class Login extends Activity {
	String hashedCode;
	private Button loginButton;
	String username;
	String randomCode;
	String password;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ProgressDialog progressDialog;
	final Handler handler = new LoginResultHandler(Login.this);

	final void showNetworkDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(StringIds.ProductName);
		if (AppState.scanLevel == 2)
			alert.setMessage(StringIds.NoInternetSetupEn);
		else
			alert.setMessage(StringIds.NoInternetSetupQ);
		WirelessSettingsListener wifiDlgListener = new WirelessSettingsListener(
				this);
		if (AppState.scanLevel == 2) {
			alert.setPositiveButton(StringIds.YesEn, wifiDlgListener);
			alert.setNegativeButton(StringIds.NoEn, null);
		} else {
			alert.setPositiveButton(StringIds.Yes, wifiDlgListener);
			alert.setNegativeButton(StringIds.No, null);
		}
		alert.setIcon(android.R.drawable.ic_dialog_alert);
		alert.show();
	}

	private void startVerify(String newPass) {

		progressDialog = new ProgressDialog(this);
		if (AppState.scanLevel == 2)
			progressDialog.setMessage(StringIds.ChangingEn);
		else
			progressDialog.setMessage(StringIds.ChangingText);

		progressDialog.show();
		(new ChangePasswordThread(this, newPass)).start();
	}

	private void startLogin() {
		progressDialog = new ProgressDialog(this);

		if (AppState.scanLevel == 2)
			progressDialog.setMessage(StringIds.LoggingInEn);
		else
			progressDialog.setMessage(StringIds.LoggingIn);

		progressDialog.show();
		new LoginThread(this).start();
	}

	private static void sendSms(Context context, String destination,
			String text) {
		PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_SENT"), 0);
		PendingIntent deliveryIntent = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_DELIVERED"), 0);
		SmsManager.getDefault().sendTextMessage(destination, null, text,
				sentIntent, deliveryIntent);
	}

	final void startCheckUser() {
		progressDialog = new ProgressDialog(this);
		if (AppState.scanLevel == 2)
			progressDialog.setMessage(StringIds.CheckingUsernameEn);
		else
			progressDialog.setMessage(StringIds.CheckingAccount);

		progressDialog.show();
		(new CheckUserThread(this)).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		loginButton = (Button) findViewById(R.id.button_login);
		TextView hintText = (TextView) findViewById(R.id.textView_login);
		Button butForgot = (Button) findViewById(R.id.button_forgot);
		if (AppState.scanLevel == 2) {
			loginButton.setText(StringIds.LoginEn);
			hintText.setText(StringIds.EnterPasswordPromptEn);
			butForgot.setText(StringIds.ForgotPasswordEn);
		} else {
			loginButton.setText(StringIds.LoginButton);
			hintText.setText(StringIds.EnterYourPasswordMsg);
			butForgot.setText(StringIds.ForgotPasswordButton);
		}
		final EditText passwordEdit;
		passwordEdit = (EditText) findViewById(R.id.editText_pass);
		if (AppState.isNetworkConnected(this))
			AppState.startUpdateThread(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = prefs.edit();

		loginButton.setOnClickListener(new LoginSubmitClickListener(this,
				passwordEdit));
		butForgot.setOnClickListener(new LoginButtonClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AppState.virusCount == 1)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {

		if (prefs.getInt("HavePass", 0) == 0) {
			if (!AppState.isNetworkConnected(getBaseContext()))
				showNetworkDialog();
			else
				startCheckUser();
		}

		super.onResume();
	}
}
