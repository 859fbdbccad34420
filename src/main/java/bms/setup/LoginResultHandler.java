package bms.setup;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

final class LoginResultHandler extends Handler {
    private Login login;
    LoginResultHandler (Login login) {
        this.login = login;
    }

    @Override
    public final void handleMessage(Message msg) {
        if(login.progressDialog.isShowing()) {
            login.progressDialog.dismiss();
        }

        Bundle b = msg.getData();
        String result = b.getString("data");
        if ("-1".equals(result)) {
            // Failed to send request
            if (AppState.scanLevel == 2) {
                Toast.makeText(
                        login.getBaseContext(),
                        StringIds.ConnectionErrorEn,
                        Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(
                    login.getBaseContext(),
                    StringIds.ConnectionError,
                    Toast.LENGTH_SHORT).show();
            login.finish();
        }
        if ("0".equals(result)) {
            if (AppState.scanLevel == 2) {
                Toast.makeText(login.getBaseContext(),
                        StringIds.FailedEn,
                        Toast.LENGTH_LONG).show();
            }
            else
                Toast.makeText(login.getBaseContext(),
                        StringIds.Failed,
                        Toast.LENGTH_LONG).show();
        }
        if ("1".equals(result)) {
            // Check OK
            if (AppState.scanLevel == 2) {
                Toast.makeText(login.getBaseContext(),
                        StringIds.LoginSuccessEn,
                        Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(login.getBaseContext(),
                        StringIds.LoginSuccess,
                        Toast.LENGTH_SHORT).show();

            // Hash password with the salt
            String md5Password = AppState.hashPassword(login.password);

            // Save password in global store
            login.prefsEditor.putString("MD5Pass", md5Password);
            login.prefsEditor.putInt("LoginOk", 1); // Logined
            login.prefsEditor.commit();

            // Save in global settings
            AppState.saveSettings(login,
                    login.prefs.getString("MD5Pass", ""));

            AppState.virusCount = 0; // Reset virus count
        }
        if ("2".equals(result)) {
            // Show message
            if (AppState.scanLevel == 2) {
                Toast.makeText(login.getBaseContext(), StringIds.LoginFailedEn, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(login.getBaseContext(), StringIds.LoginFailed, Toast.LENGTH_LONG).show();
        }
        if ("3".equals(result)) {
            // Show message
            if (AppState.scanLevel == 2) {
                Toast.makeText(login.getBaseContext(), StringIds.UsernameExistsEn, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(login.getBaseContext(), StringIds.UsernameExists, Toast.LENGTH_LONG).show();

            login.prefsEditor.putInt("HavePass", 1);
            login.prefsEditor.commit();
        }
        // Update new password successful
        if ("4".equals(result)) {
            // Update new password to global store
            login.prefsEditor.putString("BMISPassWord", login.hashedCode);
            login.prefsEditor.putString("MD5Pass", login.hashedCode);

            login.prefsEditor.commit();

            // Save in global settings
            AppState.saveSettings(login,
                    login.hashedCode);

            // Send SMS
            Context context = login.getBaseContext();
            String phoneNumber = login.prefs.getString("Have2PhoneNumber","");
            String SMS = login.randomCode;

            //---sends an SMS message to another device---
            String SENT = "SMS_SENT";
            String DELIVERED = "SMS_DELIVERED";

            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
                    new Intent(SENT), 0);

            PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
                    new Intent(DELIVERED), 0);

            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phoneNumber, null, SMS, sentPI,
                    deliveredPI);

            // Create dialog to notify user
            AlertDialog.Builder ad = new AlertDialog.Builder(login);
            ad.setTitle(StringIds.ProductName);
            if (AppState.scanLevel == 2)
                ad.setMessage(StringIds.RecoverSentEn);
            else
                ad.setMessage(StringIds.NewPasswordSent);
            DialogInterface.OnClickListener dl = new SmsSentOkListener(this);
            ad.setPositiveButton("OK", dl);
            ad.setIcon(android.R.drawable.ic_dialog_alert);
            ad.show();
        }
    }
}
