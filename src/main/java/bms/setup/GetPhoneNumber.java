package bms.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;

public class GetPhoneNumber extends Activity {
	TextView statusText;
	Button getNumberButton;
	private EditText phoneInput;
	private long lastRequestTime;
	private static long resendIntervalSeconds = 300L;
	private static long timeoutMillis = 10000L;
	private TextView hintText;
	private TextView numberText;
	SharedPreferences prefs;
	private TextView appListText;
	boolean busy = false;

	private static void sendSms(Context context, String destination,
			String text) {
		PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_SENT"), 0);
		PendingIntent deliveryIntent = PendingIntent.getBroadcast(context, 0,
				new Intent("SMS_DELIVERED"), 0);
		SmsManager.getDefault().sendTextMessage(destination, null, text,
				sentIntent, deliveryIntent);
	}

	public final void requestVerification() {
		String phoneNumber = phoneInput.getText().toString();

		if (AppState.scanLevel == 2)
			statusText.setText(StringIds.VerifyingEn);
		else
			statusText.setText(StringIds.CheckingText);

		if (phoneNumber.length() > 0) {
			if (phoneNumber.startsWith("0")) {
				phoneNumber = prefs.getString("countrycode", "")
						+ phoneNumber.substring(1, phoneNumber.length());
			} else
				phoneNumber = prefs.getString("countrycode", "")
						+ phoneNumber;

			Context con = getBaseContext();
			PendingIntent sentIntent = PendingIntent.getBroadcast(con, 0,
					new Intent("SMS_SENT"), 0);
			PendingIntent deliveryIntent = PendingIntent.getBroadcast(con, 0,
					new Intent("SMS_DELIVERED"), 0);
			SmsManager.getDefault().sendTextMessage(phoneNumber, null,
					"Xac thuc SDT (BMS)", sentIntent, deliveryIntent);

			PhoneNumberCountdownTimer phone = new PhoneNumberCountdownTimer(
					GetPhoneNumber.this);
			phone.start();
		} else {
            if (AppState.scanLevel == 2)
                Toast.makeText(getBaseContext(),
                        StringIds.EnterPhoneNumberEn,
                        Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getBaseContext(),
                        StringIds.EnterYourPhone,
                        Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.getphonenumber);
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		TelephonyManager tMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String mPhoneNumber = tMgr.getLine1Number();
		if (mPhoneNumber != null && mPhoneNumber.length() > 0) {
			String countrycode = tMgr.getNetworkCountryIso();
			String countryCode = prefs.getString(countrycode, "");
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("countrycode", countryCode);
			mPhoneNumber = mPhoneNumber.replace("-", "");
			mPhoneNumber = mPhoneNumber.replace(" ", "");
			if (!mPhoneNumber.startsWith(countryCode))
				if (mPhoneNumber.startsWith("0"))
					mPhoneNumber = countryCode
							+ mPhoneNumber.substring(1, mPhoneNumber.length());
				else
					mPhoneNumber = countryCode + mPhoneNumber;

			if (mPhoneNumber.startsWith("+"))
				mPhoneNumber = mPhoneNumber.substring(1,
						mPhoneNumber.length());
			editor.putString("HavePhoneNumber", mPhoneNumber);
			String simSerialNumber = tMgr.getSimSerialNumber();
			editor.putString("SeriSimNumber", simSerialNumber);
			editor.commit();
			AppState.saveSerial(simSerialNumber);
			finish();
			return;

		}
		appListText = (TextView) findViewById(R.id.list_app_need_stop);
		phoneInput = (EditText) findViewById(R.id.editText_number);
		getNumberButton = (Button) findViewById(R.id.button_getnumber);
		statusText = (TextView) findViewById(R.id.getnum_checking_textview);
		hintText = (TextView) findViewById(R.id.textView_getnumber);
		numberText = (TextView) findViewById(R.id.getnumber2);
		appListText.setText("");
		PackageManager pm = getBaseContext().getPackageManager();
		Intent smsIntent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		List<ResolveInfo> receivers = pm.queryBroadcastReceivers(smsIntent, 0);
		String es = "";

		// Collect other apps that receive SMS with the highest priority
		for (ResolveInfo inf : receivers) {
			if (inf.activityInfo.packageName.equals("bms.main"))
				break;
			if (inf.priority == Integer.MAX_VALUE) {
				String s = "- " + inf.activityInfo.loadLabel(pm).toString();
				if (!es.contains(s)) {
					es += s + "\n";
				}
			}
		}
		if (es.length() > 0) {
			if (AppState.scanLevel == 2) {
				es = StringIds.SmsManagerEn + "\n" + es;
			} else {
				es = StringIds.SmsManagerInstalledMsg + "\n" + es;
			}
			appListText.setText(es);
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(StringIds.ProductName);
			alert.setMessage(es);
			alert.setPositiveButton("OK", null);
			alert.show();
		}

		if (AppState.scanLevel == 2) {
			hintText.setText(StringIds.VerifyPhonePromptEn);
			getNumberButton.setText(StringIds.VerifyEn);
		} else {
			hintText.setText(StringIds.EnterPhoneToVerify);
			getNumberButton.setText(StringIds.CheckButton);
		}

		String countrycode1 = tMgr.getNetworkCountryIso();

		String countryCode1 = prefs.getString(countrycode1, "");
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("countrycode", countryCode1);
		editor.commit();
		numberText.setText(countryCode1);
		phoneInput.setOnEditorActionListener(new PhoneNumberEditorActionListener(this));
		getNumberButton.setOnClickListener(new ResendCodeClickListener(this));

	}

}
