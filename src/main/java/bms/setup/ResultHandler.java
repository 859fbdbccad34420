package bms.setup;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

final class ResultHandler extends Handler {
    private LoginHelper host;

    ResultHandler(final LoginHelper host) {
        super();
        this.host = host;
    }

    @Override
	public final void handleMessage(final Message msg) {
		if (host.progressDialog.isShowing()) {
			host.progressDialog.dismiss();
		}
		final Bundle bundle = msg.getData();
		final String data = bundle.getString("data");
		if ("-1".equals(data)) {
			if (AppState.scanLevel == 2) {
				Toast.makeText(host.context,StringIds.ConnectionErrorEn, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(host.context,StringIds.ConnectionError, Toast.LENGTH_SHORT).show();
			}
		}
		if ("0".equals(data)) {
			if (AppState.scanLevel == 2) {
				Toast.makeText(host.context, StringIds.FailedEn  , Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(host.context, StringIds.Failed  , Toast.LENGTH_LONG).show();
			}
		}
		if ("1".equals(data)) {
			if (AppState.scanLevel == 2) {
				Toast.makeText(host.context, StringIds.LoginSuccessEn ,  Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(host.context, StringIds.LoginSuccess ,  Toast.LENGTH_SHORT).show();
			}
            final String mdpass = AppState.hashPassword(host.password);
            host.prefsEditor.putString("MD5Pass", mdpass);
            host.prefsEditor.putInt("LoginOk", 1);
			host.prefsEditor.commit();
            AppState.saveSettings(host.context,mdpass);
		}
		if ("2".equals(data)) {
			if (AppState.scanLevel == 2) {
				Toast.makeText(host.context,StringIds.LoginFailedEn ,  Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(host.context,StringIds.LoginFailed ,  Toast.LENGTH_LONG).show();
			}
		}
		if ("3".equals(data)) {
			host.prefsEditor.putInt("HavePass", 1);
			host.prefsEditor.commit();
            final AlertDialog.Builder oDialog = new AlertDialog.Builder(host.context);
			oDialog.setTitle(StringIds.ProductName);
			if (AppState.scanLevel == 2) {
				oDialog.setMessage(StringIds.UsernameExistsEn);
			} else {
				oDialog.setMessage(StringIds.UsernameExists);
			}
			oDialog.setPositiveButton("OK", new ResetNoOpListener(this));
			oDialog.setIcon(android.R.drawable.ic_dialog_alert);
			oDialog.show();
		}
		if ("4".equals(data)) {
			host.prefsEditor.putString("BMISPassWord", host.newPasswordHash);

			host.prefsEditor.putString("MD5Pass", host.newPasswordHash);
			host.prefsEditor.commit();
			AppState.saveSettings(host.context,host.newPasswordHash);
			// Gửi mật khẩu mới qua SMS
            final String toPhoneNumber = host.prefs.getString("Have2PhoneNumber", "");
            final String smsMessage = host.newPassword;
            final Context context = host.context;
            final PendingIntent paSent = PendingIntent.getBroadcast(context, 0,
                    new Intent("SMS_SENT"), 0);
            final PendingIntent paDelivered = PendingIntent.getBroadcast(context,
                    0, new Intent("SMS_DELIVERED"), 0);
            final SmsManager sManager = SmsManager.getDefault();
            sManager.sendTextMessage(toPhoneNumber, null, smsMessage, paSent, paDelivered);
            final AlertDialog.Builder oDialog = new AlertDialog.Builder(host.context);
			oDialog.setTitle(StringIds.ProductName);
			if (AppState.scanLevel == 2) {
				oDialog.setMessage(StringIds.RecoverSentEn);
			} else {
				oDialog.setMessage(StringIds.NewPasswordSent);
			}
			oDialog.setPositiveButton("OK", new RegisterNoOpListener(this));
			oDialog.setIcon(android.R.drawable.ic_dialog_alert);
			oDialog.show();
		}
		if ("5".equals(data)) {
			if (host.mode == 1) {
				host.showRemoteLockSettings();
			} else {
				host.showAccountInfo();
			}
		}
	}
}
