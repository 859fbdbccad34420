package bms.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import app.main.AppState;
import app.main.StringIds;

/**
 * The settings panel's dialogs that change the trusted number, the email and the password on the
 * web service; the results are shown in the panel's text views.
 */
public class AccountDialogs {
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	final Handler handler = new ResultHandler(this);
	ProgressDialog progressDialog;
	AlertDialog.Builder infoDialog;
	AlertDialog.Builder inputDialog;
	EditText inputField;
	// 1 = trusted number, 2 = email, 3 = new password, 4 = repeated password
	int mode;
	// the new trusted number or email
	String phoneNumber;
	// the new password, and its hash (first the retyped password)
	String newPassword;
	String newPasswordHash;
	// shows the trusted number
	TextView phoneView;
	// shows the email
	TextView emailView;

	public AccountDialogs(Context context, TextView phoneView, TextView emailView) {
		this.context = context;
		this.phoneView = phoneView;
		this.emailView = emailView;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefsEditor = prefs.edit();
	}

	public final void initDialogs() {
		infoDialog = new AlertDialog.Builder(context);
		infoDialog.setTitle(StringIds.ProductName);
		infoDialog.setPositiveButton("OK", null);
		inputDialog = new AlertDialog.Builder(context);
		inputDialog.setPositiveButton("OK", new NextStepListener(this));
		inputDialog.setNegativeButton(AppState.scanLevel == 2 ? StringIds.CancelEn : StringIds.CancelAction, null);
	}

	private void showInput(int mode, int inputType, String title) {
		this.mode = mode;
		inputField = new EditText(context);
		inputField.setInputType(inputType);
		inputDialog.setTitle(title);
		inputDialog.setView(inputField);
		inputDialog.show();
	}

	public final void showPhoneInput() {
		showInput(1, InputType.TYPE_CLASS_PHONE,
				AppState.scanLevel == 2 ? StringIds.EnterNewTrustedPhoneEn : StringIds.EnterNewBackupPhone);
	}

	public final void showEmailInput() {
		showInput(2, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
				AppState.scanLevel == 2 ? StringIds.EnterNewEmailEn : StringIds.EnterNewEmail);
	}

	public final void showPasswordInput() {
		showInput(3, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				AppState.scanLevel == 2 ? StringIds.EnterNewPasswordEn : StringIds.EnterNewPassword);
	}

	// Store a new trusted number on the server
	final void startRequest(String phone) {
		if (!AppState.isNetworkConnected(context)) {
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle(StringIds.ProductName);
			alert.setMessage(AppState.scanLevel == 2 ? StringIds.NoInternetSetupEn : StringIds.NoInternetSetupQ);
			alert.setPositiveButton(AppState.scanLevel == 2 ? StringIds.YesEn : StringIds.Yes,
					new WirelessSettingsListener(this));
			alert.setNegativeButton(AppState.scanLevel == 2 ? StringIds.NoEn : StringIds.No, null);
			alert.setIcon(android.R.drawable.ic_dialog_alert);
			alert.show();
			return;
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(AppState.scanLevel == 2 ? StringIds.ChangingEn : StringIds.ChangingText);
		progressDialog.show();
		new AccountChangeThread(this, phone).start();
	}
}
