package app.spam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import app.main.AppState;
import app.main.SmsRecord;
import app.main.VirusDatabase;
import bms.sms.SmsProvider;

/**
 * The spam filter. The SMS receiver hands each SMS that is no command on through the
 * "bms.main.MY_SMSINCOMING_ACTION" broadcast with the extras "address", "body" and "date" (ms).
 * A message from a number blacklisted for SMS, or whose text holds a blocked word, goes into the
 * spam store unless the sender is whitelisted, or a contact while "except_block_contact" is set.
 * While bit 0x2 of "blukc" (block unknown numbers, SMS) is set, so does any non-whitelisted
 * sender that is no contact.
 * SmsSpam's own receiver, later in the same broadcast, reloads its list. After the trial expired
 * nothing is blocked.
 */
public class SmsSpamFilter extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String address = intent.getStringExtra("address");
		String body = intent.getStringExtra("body");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (address == null || body == null || prefs.getBoolean("experied", false))
			return;
		// The country code is applied as the blacklist add does.
		String countryCode = prefs.getString("countrycode", "");
		String number = address;
		if (!number.startsWith(countryCode)) {
			if (number.startsWith("0"))
				number = countryCode + number.substring(1);
			else if (!number.startsWith("+"))
				number = countryCode + number;
		}
		VirusDatabase database = new VirusDatabase(context);
		database.open();
		boolean spam = !database.isWhitelisted(number)
				&& ((prefs.getInt("blukc", 0) & 2) != 0 && !AppState.isKnownContact(context, address)
				|| !(prefs.getBoolean("except_block_contact", false) && AppState.isKnownContact(context, address))
				&& (database.isBlacklisted(number, 1) || holdsBlockedWord(database, body)));
		if (spam)
			database.insertSms(new SmsRecord(SmsProvider.findThreadIdByAddress(context, address), address,
					intent.getLongExtra("date", System.currentTimeMillis()), body));
		database.close();
	}

	private static boolean holdsBlockedWord(VirusDatabase database, String body) {
		String text = body.toLowerCase();
		Cursor words = database.queryNhcWords();
		boolean found = false;
		while (!found && words.moveToNext())
			found = text.contains(words.getString(0));
		words.close();
		return found;
	}
}
