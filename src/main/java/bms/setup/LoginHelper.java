package bms.setup;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

/**
 * Helper class to login to the server
 */
public final class LoginHelper {
    String phoneNumber;
    Context context;
    final Handler handler = new ResultHandler(this);
    String newPassword;
    String newPasswordHash;
    ProgressDialog progressDialog;
    private RelativeLayout loginLayout;
    private RelativeLayout resultLayout;
    private CheckBox useLockCheckBox;
    private CheckBox useLocationCheckBox;
    private CheckBox useWipeCheckBox;
    int mode;
    private TextView phoneTextView;
    private TextView emailTextView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    // Phone number and password
    String password;

    // Constructor
    public LoginHelper(Context c) {
        // Get data from caller
        this.context = c;

        // Update information with network
        if (AppState.isNetworkConnected(context))
        {
            // New monitoring thread
            AppState.startUpdateThread(this.context);
        }
    }

    // Constructor
    public LoginHelper(Context c, String password, RelativeLayout loginLayout,
                       RelativeLayout resultLayout, CheckBox useLockCheckBox,
                       CheckBox useLocationCheckBox, CheckBox useWipeCheckBox) {
        // Get data from caller
        this.context = c;
        this.password = password;
        this.loginLayout = loginLayout;
        this.resultLayout = resultLayout;
        this.useLockCheckBox = useLockCheckBox;
        this.useLocationCheckBox = useLocationCheckBox;
        this.useWipeCheckBox = useWipeCheckBox;
        this.mode = 1;

        // Update information with network
        if (AppState.isNetworkConnected(context))
        {
            // New monitoring thread
            AppState.startUpdateThread(this.context);
        }
    }

    // Constructor
    public LoginHelper(Context c, String password, RelativeLayout loginLayout,
                       RelativeLayout resultLayout, TextView phoneTextView,
                       TextView emailTextView) {
        // Get data from caller
        this.context = c;
        this.password = password;
        this.loginLayout = loginLayout;
        this.resultLayout = resultLayout;
        this.phoneTextView = phoneTextView;
        this.emailTextView = emailTextView;
        this.mode = 2;

        // Update information with network
        if (AppState.isNetworkConnected(context))
        {
            // New monitoring thread
            AppState.startUpdateThread(this.context);
        }
    }

    // Start register
    public final void startRegister() {
        // Update information with network
        if (AppState.isNetworkConnected(context))
        {
            // New monitoring thread
            AppState.startUpdateThread(this.context);
        }

        // Get preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        prefsEditor = prefs.edit();

        progressDialog = new ProgressDialog(this.context);
        if (AppState.scanLevel == 2) {
            progressDialog.setMessage(StringIds.RegisteringEn);
        } else
            progressDialog.setMessage(StringIds.RegisteringText);
        progressDialog.show();

        Thread t = new CheckUserThread2(this);
        t.start();
    }

    // Handle button click
    public final void checkLogin() {
        // Get preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        prefsEditor = prefs.edit();

        // Get password flag
        int havePass = prefs.getInt("HavePass", 0);

        // Check if need registration
        if (havePass == 0) {
            if (!AppState.isNetworkConnected(context)) {
                showRetryDialog();
            } else {
                startRegister();
            }
        } else {
            // Check if need login
            String md5Pass = prefs.getString("MD5Pass", "");
            if (md5Pass.length() == 0) {
                // No cached password, ask the server

                // Check network
                phoneNumber = prefs.getString("HavePhoneNumber", "");
                if (!AppState.isNetworkConnected(context)) {
                    showRetryDialog();
                } else {
                    progressDialog = new ProgressDialog(context);
                    if (AppState.scanLevel == 2) {
                        progressDialog.setMessage(StringIds.LoggingInEn);
                    }
                    else
                        progressDialog.setMessage(StringIds.LoggingIn);
                    progressDialog.show();

                    Thread t;
                    t = new HelperLoginThread(this);
                    t.start();
                }
            } else {
                // Hash password with the salt
                String password = AppState.hashPassword(this.password);

                // Check
                if (password.equals(md5Pass)) {
                    prefsEditor.putInt("LoginOk", 1); // Logined
                    prefsEditor.commit();
                    if (this.mode == 1) showRemoteLockSettings();
                    else this.showAccountInfo();
                } else {
                    // Login failed
                    if (AppState.scanLevel == 2) {
                        Toast.makeText(context, StringIds.WrongPasswordAlertEn, Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(context, StringIds.WrongPassword, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    // Handle reset button click
    public final void showConfirmDialog() {
        // Get preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        prefsEditor = prefs.edit();

        // Check network
        if (!AppState.isNetworkConnected(context)) {
            showRetryDialog();
        } else {
            // Create dialog
            AlertDialog.Builder ad = new AlertDialog.Builder(this.context);
            ad.setTitle(StringIds.ProductName);
            if (AppState.scanLevel == 2) {
                ad.setMessage(StringIds.ForgotPasswordQEn);
            } else
                ad.setMessage(StringIds.ForgotPasswordQ);

            DialogInterface.OnClickListener listener =
                    new RequestPasswordClickListener(this);
            ad.setPositiveButton("OK", listener);

            // Create listener for the negative button
            listener = new NoopClickListener(this);
            ad.setNegativeButton("NO", listener);

            ad.setIcon(android.R.drawable.ic_dialog_alert);
            ad.show();
        }
    }

    // Show retry dialog
    private void showRetryDialog() {
        // Prepare dialog
        AlertDialog.Builder ad = new AlertDialog.Builder(this.context);
        ad.setTitle(StringIds.ProductName);
        if (AppState.scanLevel == 2) {
            ad.setMessage(StringIds.NoInternetSetupEn);
        } else
            ad.setMessage(StringIds.NoInternetSetupQ);

        // Add button callbacks
        DialogInterface.OnClickListener dl =
                new WirelessSettingsClickListener(this);
        ad.setPositiveButton("Yes", dl);

        dl = new IgnoreClickListener(this);
        ad.setNegativeButton("No", dl);

        ad.setIcon(android.R.drawable.ic_dialog_alert);
        ad.show();
    }

    // Start login check
    private void startLoginCheck() {
        // Start login thread
        progressDialog = new ProgressDialog(context);
        if (AppState.scanLevel == 2) {
            progressDialog.setMessage(StringIds.LoggingInEn);
        } else
            progressDialog.setMessage(StringIds.LoggingIn);
        progressDialog.show();

        Thread t = new HelperLoginThread(this);
        t.start();
    }

    final void showRemoteLockSettings() {
		this.loginLayout.setVisibility(View.GONE);
		this.resultLayout.setVisibility(View.VISIBLE);

		boolean useLockRemote = this.prefs.getBoolean("UseLockRemote", false);
		boolean useLocationRemote = this.prefs.getBoolean("UseLocationRemote", false);
		boolean useWipeRemote = this.prefs.getBoolean("UseWipeRemote", false);

		this.useLockCheckBox.setChecked(useLockRemote);
		this.useLocationCheckBox.setChecked(useLocationRemote);
		this.useWipeCheckBox.setChecked(useWipeRemote);
	}

	final void showAccountInfo() {
		// Show account info instead
		this.loginLayout.setVisibility(View.GONE);
		this.resultLayout.setVisibility(View.VISIBLE);

		String phoneNumber = this.prefs.getString("Have2PhoneNumber", "");
		this.phoneTextView.setText(phoneNumber);

		String email = this.prefs.getString("BMISEmail", "");
		if (email.length() > 0) {
			this.emailTextView.setText(email);
		} else {
			if (AppState.scanLevel == 2) {
				this.emailTextView.setText(StringIds.NotRegisteredEn);
			} else {
				this.emailTextView.setText(StringIds.NotRegistered);
			}
		}
	}

    // Allow other classes to send SMS message
    public static void sendSms(Context context, String phoneNumber, String message) {
        //---sends an SMS message to another device---
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        // Callback
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
                new Intent(SENT), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
                new Intent(DELIVERED), 0);

        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, message, sentPI,
                deliveredPI);
    }

    // Allow other classes to start new password request
    static void startSmsRequest(LoginHelper helper, String newPassword) {
        helper.progressDialog = new ProgressDialog(helper.context);
        if (AppState.scanLevel == 2) {
            helper.progressDialog.setMessage(StringIds.ChangingEn);
        } else {
            helper.progressDialog.setMessage(StringIds.ChangingText);
        }
        helper.progressDialog.show();

        Thread t = new HelperChangePasswordThread(helper, newPassword);
        t.start();
    }
    
    // Send SMS
    private static void sendTextMessage(Context context, String phoneNumber,
			String message) {
		//---sends an SMS message to another device---
		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";

		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(
				SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
				new Intent(DELIVERED), 0);

		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(phoneNumber, null, message, sentPI,
				deliveredPI);
	}
    
    // Start new password request
	private void startSmsRequest(final String newPassword) {
		this.progressDialog = new ProgressDialog(context);
		if (AppState.scanLevel == 2) {
			this.progressDialog.setMessage(StringIds.ChangingEn);
		} else {
			this.progressDialog.setMessage(StringIds.ChangingText);
		}
		this.progressDialog.show();

		final Thread t = new HelperChangePasswordThread(this, newPassword);
		t.start();
	}
    
}
