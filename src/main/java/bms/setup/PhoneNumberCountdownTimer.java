package bms.setup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;

import app.main.AppState;
import app.main.StringIds;

final class PhoneNumberCountdownTimer extends CountDownTimer {
    final GetPhoneNumber activity;

    // Constructor
    PhoneNumberCountdownTimer(GetPhoneNumber activity) {
        super(10000, 300);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        if (!activity.busy) {
            activity.statusText.setText("");
            // Show alert dialog
            AlertDialog.Builder ad = new AlertDialog.Builder(activity);
            ad.setTitle(StringIds.ProductName);
            if (AppState.scanLevel == 2) {
                ad.setMessage(StringIds.VerifyFailedEn);
            } else {
                ad.setMessage(StringIds.VerifyFailed);
            }

            DialogInterface.OnClickListener dl =
                    new EnableButtonListener(this);
            ad.setPositiveButton("Close", dl);
            ad.setIcon(android.R.drawable.ic_dialog_alert);
            ad.show();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        String phoneNumber = activity.prefs.getString("HavePhoneNumber", "");
        if (phoneNumber.length() > 0) {
            if (!activity.busy) {
                activity.statusText.setText("");
                activity.busy = true;
                // Get country code and SIM serial using TelephonyManager
                TelephonyManager tMgr =(TelephonyManager)  activity.getSystemService(Context.TELEPHONY_SERVICE);
                String iso = tMgr.getNetworkCountryIso();
                String theirCountryCode = activity.prefs.getString(iso, "");

                // Store country code and phone number
                SharedPreferences.Editor prefEditor = activity.prefs.edit();
                prefEditor.putString("countrycode", theirCountryCode);
                if (phoneNumber.startsWith("+"))
                    phoneNumber = phoneNumber.substring(1, phoneNumber.length());
                prefEditor.putString("HavePhoneNumber", phoneNumber);

                String simSerial = tMgr.getSimSerialNumber();
                prefEditor.putString("SeriSimNumber", simSerial);
                prefEditor.commit();

                AppState.saveSerial(simSerial);
                // Get serial number successful
                AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                ad.setTitle(StringIds.ProductName);

                if (AppState.scanLevel == 2)
                    ad.setMessage(StringIds.VerifySuccessEn);
                else
                    ad.setMessage(StringIds.VerifySuccess);

                DialogInterface.OnClickListener dl = new SetEnabledFinishListener(this);
                ad.setPositiveButton("OK", dl);
                ad.setIcon(android.R.drawable.ic_dialog_alert);
                ad.show();
            }
        }
    }
}
