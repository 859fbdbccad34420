package bms.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.widget.Toast;

import app.main.AppState;
import app.main.AutoProtect;
import app.main.StringIds;
import bms.antithief.AntiTheftUtils;
import bms.antithief.ScreamOut;

/**
 * Every incoming SMS passes here. The phone's own verification text (sent by GetPhoneNumber)
 * gives the phone number; a message from the trusted number of the form "KEYWORD password" is a
 * remote command (see StringIds.SmsCommandHelp and SmsCommandHelpEn); any other message goes on to
 * the spam filter.
 */
public class SmsReceiver extends BroadcastReceiver {
	/** The text GetPhoneNumber sends to the number the user typed. */
	static final String VERIFY_TEXT = "Xac thuc SDT (BMS)";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null || extras.get("pdus") == null)
			return;
		Object[] pdus = (Object[]) extras.get("pdus");
		String format = extras.getString("format");
		String from = null;
		StringBuilder body = new StringBuilder();
		for (Object pdu : pdus) {
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu, format);
			from = sms.getOriginatingAddress();
			body.append(sms.getMessageBody());
		}
		String text = body.toString().trim();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		if (text.equals(VERIFY_TEXT)) {
			// The phone received its own text, so the sender is this phone's number.
			prefs.edit().putString("HavePhoneNumber", from).commit();
			return;
		}

		String trusted = prefs.getString("Have2PhoneNumber", "");
		String[] words = text.split("\\s+", 2);
		int command = commandOf(words[0]);
		if (command < 0 || words.length < 2 || trusted.length() == 0
				|| !PhoneNumberUtils.compare(from, trusted)) {
			Intent incoming = new Intent("bms.main.MY_SMSINCOMING_ACTION");
			incoming.putExtra("address", from);
			incoming.putExtra("body", body.toString());
			incoming.putExtra("date", System.currentTimeMillis());
			context.sendOrderedBroadcast(incoming, null);
			return;
		}
		runCommand(context, prefs, command, words[1].trim(), from);
	}

	/** 0 lock, 1 locate, 2 wipe, 3 scream (either language), -1 for any other word. */
	private static int commandOf(String word) {
		String[][] keywords = { { "LOCK", "KHOA" }, { "LOCATION", "TOADO" },
				{ "WIPE", "XOA" }, { "SCREAM", "CHUONG" } };
		for (int i = 0; i < keywords.length; i++)
			if (word.equalsIgnoreCase(keywords[i][0]) || word.equalsIgnoreCase(keywords[i][1]))
				return i;
		return -1;
	}

	private static void runCommand(Context context, SharedPreferences prefs, int command,
			String password, String from) {
		boolean english = AppState.scanLevel == 2;
		String[] gates = { "UseLockRemote", "UseLocationRemote", "UseWipeRemote" };
		if (command < gates.length && !prefs.getBoolean(gates[command], false))
			return;
		if (!AppState.hashPassword(password).equals(prefs.getString("MD5Pass", ""))) {
			AntiTheftUtils.sendSms(context, from,
					english ? StringIds.WrongPasswordReplyEn : StringIds.WrongPasswordEn);
			return;
		}
		switch (command) {
		case 0:
			AntiTheftUtils.lockDevice(context);
			AntiTheftUtils.sendSms(context, from,
					english ? StringIds.PhoneLockedMsgEn : StringIds.PhoneLockedEn);
			break;
		case 1:
			// The fix is sent by LocationReporter; AutoProtectTask sends a notice after 2 minutes
			// without one. A service that isn't running asks for the fix when it starts.
			AppState.lastUpdateTime = System.currentTimeMillis();
			if (AutoProtect.instance != null)
				AutoProtect.startLocationUpdates(AutoProtect.instance);
			else
				context.startService(new Intent(context, AutoProtect.class));
			break;
		case 2:
			AntiTheftUtils.wipe(context);
			Toast.makeText(context, english ? StringIds.DataWipedEn : StringIds.DataDeletedMsg,
					Toast.LENGTH_LONG).show();
			AntiTheftUtils.sendSms(context, from,
					english ? StringIds.AllWipedEn : StringIds.AllDataWipedEn);
			break;
		default:
			prefs.edit().putBoolean("scream", true).commit();
			Intent scream = new Intent(context, ScreamOut.class);
			scream.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(scream);
			break;
		}
	}
}
