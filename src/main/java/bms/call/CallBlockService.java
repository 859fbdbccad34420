/*
 * Decides whether an incoming call should be blocked, and if so ends it and records the block.
 * onStart reads the number from the intent and silences the ringer. It then rewrites the number
 * with a stored country code and checks it in order: the expired flag and whitelist, a rule
 * against unknown callers, the blacklist, then each time schedule row. rejectCall writes a log row
 * and then ends the call through telecomManager. The ringer mode and vibrate setting are saved
 * before any change and put back in finally.
 */
package bms.call;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import app.main.AppState;
import app.main.VirusDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CallBlockService extends Service {

	private VirusDatabase	database;
	private TelecomManager	telecomManager;
	private TelephonyManager telephonyManager;
	private String			phoneNumber;
	private AudioManager	audioManager;
	private int				ringerMode;

	private void loadTelephony () {

		try {

			// The call is ended through the telecom service. If this fails, telecomManager stays null.
			telecomManager = (TelecomManager) getSystemService (Context.TELECOM_SERVICE);

		} catch (Exception e) {

			Date date = new Date ();
			// The log entry is the error code followed by the time in hour:minute:second
			// day-month-year form.
			AppState.appendLog ("Error 002     " + new SimpleDateFormat (
					"HH:mm:ss dd-MM-yyyy").format (date));
			e.printStackTrace ();

		}

	}

	@Override
	public IBinder onBind (Intent arg0) {
		// Returning null means no client can bind; the service only runs through start requests.
		return null;
	}

	@Override
	public void onCreate () {
		super.onCreate ();
	}

	@Override
	public void onStart (Intent in, int args) {

		final Context thisContext = getBaseContext ();

		telephonyManager = (TelephonyManager) thisContext.getSystemService (Context.TELEPHONY_SERVICE);

		try {

			// This is the same lookup as loadTelephony. If it fails, rejectCall later calls into a
			// null telecomManager, catches the exception and logs Error 001.
			telecomManager = (TelecomManager) thisContext.getSystemService (Context.TELECOM_SERVICE);

		} catch (Exception e) {

			Date date = new Date ();
			AppState.appendLog ("Error 002     " + new SimpleDateFormat (
					"HH:mm:ss dd-MM-yyyy").format (date));
			e.printStackTrace ();
		}

		phoneNumber = in.getStringExtra ("phoneNo");

		audioManager = (AudioManager) thisContext.getSystemService (Context.AUDIO_SERVICE);

		// Both ringer settings are read before they are changed, so finally can restore the user's
		// values.
		final int vibrateSettings = audioManager
				.getVibrateSetting (AudioManager.VIBRATE_TYPE_RINGER);

		ringerMode = audioManager.getRingerMode ();

		// The ringer is silenced while the decision is made: vibrate mode with ringer vibration
		// off. Both settings are restored in finally, on every exit.
		audioManager.setRingerMode (AudioManager.RINGER_MODE_VIBRATE);
		audioManager.setVibrateSetting (AudioManager.VIBRATE_TYPE_RINGER,
				AudioManager.VIBRATE_SETTING_OFF);
		try {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences (thisContext);

		database = new VirusDatabase (thisContext);
		database.open ();

		// Example with country code "+84": "0912345678" becomes "+84912345678", "912345678"
		// becomes "+84912345678", and "+15551234" is left as it is.
		String countryCode = preferences.getString ("countrycode", "");

		if (!phoneNumber.startsWith (countryCode)) {

			if (phoneNumber.startsWith ("0"))
				phoneNumber = countryCode + phoneNumber.substring (1, phoneNumber.length ());
			else if (!phoneNumber.startsWith ("+"))
				phoneNumber = countryCode + phoneNumber;
		}

		// The database is closed before this early return because the later close is skipped; the
		// ringer is still restored in finally.
		if (preferences.getBoolean ("experied", false)
				|| database.isWhitelisted (phoneNumber)) {
			database.close ();
			return;
		}

		boolean handled = false;

		// When the stored count under this key exceeds 4, every caller who is not a known contact
		// is rejected before the blacklist is checked.
		if ((preferences.getInt ("blukc", 0) > 4)
				&& (!AppState.isKnownContact (thisContext, phoneNumber))) {
			rejectCall ();
			handled = true;
		}

		if (!handled)
			if (database.isBlacklisted (phoneNumber, 2))
				rejectCall ();
			else {

				final Cursor scheduleCursor = database.queryNhcTimesBlock ();

				if (scheduleCursor.getCount () > 0) {

					scheduleCursor.moveToFirst ();

					if (isWithinSchedule (scheduleCursor)) {

						// When this setting is positive, every caller is rejected inside the
						// window; otherwise only unknown contacts are.
						if (preferences.getInt ("timeblukc", 0) > 0) {
							rejectCall ();
							handled = true;

						} else if (!AppState.isKnownContact (thisContext, phoneNumber)) {
							rejectCall ();
							handled = true;

						}

					}

					// moveToNext runs before handled is tested, so rejectCall runs at most once
					// across all rows.
					while (scheduleCursor.moveToNext () && !handled)
						if (isWithinSchedule (scheduleCursor))
							if (preferences.getInt ("timeblukc", 0) > 0) {
								rejectCall ();
								handled = true;

							} else if (!AppState.isKnownContact (thisContext, phoneNumber)) {
								rejectCall ();
								handled = true;

							}

				}

				scheduleCursor.close ();

			}

		database.close ();
		} finally {
		audioManager.setVibrateSetting (AudioManager.VIBRATE_TYPE_RINGER, vibrateSettings);
		audioManager.setRingerMode (ringerMode);
		}
	}

	// Columns: 1 = day mask, 2 = start minute, 3 = end minute, 4 = schedule type
	private static boolean isWithinSchedule (Cursor c) {

		final Calendar calendar = Calendar.getInstance ();
		// Minutes since midnight, for example 14:30 gives 870.
		final int curtimeofday = calendar.get (Calendar.HOUR_OF_DAY) * 60
				+ calendar.get (Calendar.MINUTE);
		int day = calendar.get (Calendar.DAY_OF_WEEK);

		if (day == Calendar.SUNDAY)
			day = 8;

		// Calendar counts Sunday as 1 and Monday as 2, so Sunday is first moved to 8. This maps
		// Monday to 0 through Sunday to 6, the bit index in the day mask; Wednesday (4) gives bit
		// 2.
		day -= 2;

		// Type 1 is a same-day window, inclusive at both ends.
		if (1 == c.getInt (4)) {

			if ((1 << day & c.getInt (1)) > 0) {

				final int starttime = c.getInt (2);
				final int endtime = c.getInt (3);

				if ((starttime <= curtimeofday) && (curtimeofday <= endtime))
					return true;

			}

		} else if (2 == c.getInt (4)) {

			// Type 2 is a window that crosses midnight. Example: start 1320 (22:00), end 360
			// (06:00), Tuesday at 02:00 (120). The Tuesday check fails because 1320 > 120, but
			// Monday's bit with 360 >= 120 matches.
			if ((1 << day & c.getInt (1)) > 0) {

				final int starttime = c.getInt (2);

				if (starttime <= curtimeofday)
					return true;

			}

			// xet thu truoc do
			if (--day == -1)
				day = 6;

			// Monday's index 0 steps back to -1 and wraps to 6, which is Sunday.
			if ((1 << day & c.getInt (1)) > 0) {

				final int endtime = c.getInt (3);

				if (endtime >= curtimeofday)
					return true;

			}

		}

		// Any other schedule type never matches.
		return false;
	}

	@SuppressWarnings ("deprecation")
	private void rejectCall () {

		try {

			Date date = new Date ();
			// The block is recorded before the call is ended. If the insert throws, endCall is
			// skipped and the error is logged.
			database.insertCallBlockLog (phoneNumber, date.getTime ());

			telecomManager.endCall ();
			telecomManager.cancelMissedCallsNotification ();

		} catch (Exception error) {
			Date date = new Date ();
			AppState.appendLog ("Error 001     " + new SimpleDateFormat (
					"HH:mm:ss dd-MM-yyyy").format (date));
			error.printStackTrace ();
		}

	}

}
