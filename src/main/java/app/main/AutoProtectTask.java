/*
 * Runs one pass of the app's periodic protection work each time a Timer fires. In order, it
 * expires the remote lock and wipe options after 90 days, raises a notice when a location report
 * follow-up has gone unanswered, sends a timeout SMS, and texts the saved number when the SIM
 * serial changes. Every 240 ticks it may update virus signatures, and every 480 ticks it may
 * export and upload backups. It then reads the scheduler preferences to decide whether this tick
 * should scan. State is shared through the default SharedPreferences, static AppState fields and
 * the two counters, which carry over between ticks of one instance.
 */
package app.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import bms.antithief.AntiTheftUtils;
import bms.antithief.LocationLog;
import bms.backup.ArchiveUtils;
import bms.scan.ScanDiary;
import bms.scan.Scanner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

/**
 * This class implement TimerTask which has overwritten run() method.
 * @see TimerTask
 * 
 */
final class AutoProtectTask extends TimerTask {

	/**
	 *  This field is Auto Protect class object
	 */
	private AutoProtect protect;
	
	/**
	 *  A counter to indicate when update virus_signtaure
	 */
	private int updateCounter;
	
	/**
	 *  A counter to indicate when backup Data
	 */
	private int backupCounter;
	
	/**
	 * Instantiates a new auto protect task.
	 *
	 * @param protect the Auto Protect class object
	 */
	AutoProtectTask(AutoProtect protect){
		super();
		/*
		 * Set update counter, backup counter to initial values
		 */
		updateCounter = 14;
		// Non-zero starting values delay the first periodic steps. The update counter goes from 14
		// to 0 after 226 ticks, so the first signature check passes on the 227th run. The backup
		// counter reaches 0 on the 460th run.
		backupCounter = 21;
		this.protect = protect;
	}

	/**
	 * One timer tick. A step that throws must not cancel the Timer, which would stop every later
	 * tick (expiry, scans, backups).
	 */
	@Override
	public final void run() {
		// Only RuntimeException is caught here. An Error still escapes run.
		try {
			runSteps();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method implement Scheduler Scan for Autoprotect.
	 */
	private void runSteps() {
		Context context = protect.getBaseContext();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		// One timestamp serves the expiry, backup-date and weekly-guard checks, so those
		// comparisons agree within a tick.
		long now = Calendar.getInstance().getTimeInMillis();

		// The 'l' suffixes keep this sum in long arithmetic. 90 days is 7,776,000,000 ms, which
		// would overflow int. A missing "dateLeft" reads as 0, so the elapsed time is the whole
		// clock value and expiry applies at once.
		if (now - settings.getLong("dateLeft", 0) > 90l * 86400l * 1000l) {
			/*
			 * Expire Service Anti Theft
			 */
			editor.putBoolean("UseLockRemote", false);
			editor.putBoolean("UseWipeRemote", false);
			editor.putBoolean("experied", true);
			editor.commit();
			AppState.daysLeft = 0;
		} else {
			// The days remaining can only go down here. After 10.5 days, integer division gives 90
			// - 10 = 80. A stored 85 drops to 80, but a stored 70 stays 70.
			if (AppState.daysLeft > 90l - (now - settings.getLong("dateLeft", 0)) / 86400000l )
				AppState.daysLeft = 90l - (now - settings.getLong("dateLeft", 0)) / 86400000l ;
		}

		// Description: Process of Report Follow function
		long lastTime = settings.getLong("ReportFollowLocation", -1);
		// -1 means no follow-up is pending. 86,000,000 ms is 400 seconds short of 24 hours.
		// Resetting the key to -1 below makes the notice fire once per pending report.
		if (lastTime != -1 && (Calendar.getInstance().getTimeInMillis() - lastTime) > 86000000) {
			String s;
			// scanLevel 2 selects the strings ending in "En". Any other value selects the other
			// set, here and in every later branch.
			if (AppState.scanLevel == 2)
				s = StringIds.ReportReceivedEn;
			else
				s = StringIds.ReceivedNotice;
			// If no Report Follow reply received after 24 hours
			// Give Notice to user
			Notification notification = new Notification(R.drawable.favicon, s, 0);
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notify);
			contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
			contentView.setTextViewText(R.id.texttitnotify, StringIds.Brand);
			contentView.setTextViewText(R.id.textnotify, s);

			// Builds an "H:MM" label: the hour is unpadded and the minute is padded to two digits,
			// so 9 and 5 become "9:05".
			String istimeshow = "";
			//Get Time
			int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			String time = Integer.toString(hours);
			istimeshow += time + ":";

			int minute = Calendar.getInstance().get(Calendar.MINUTE);
			time = Integer.toString(minute);
			if (time.length() == 1)
				time = "0" + time;
			istimeshow += time;
			contentView.setTextViewText(R.id.timetexttitnotify, istimeshow);
			notification.contentView = contentView;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.vibrate = new long[] { 0, 100, 200, 300 };
			notification.defaults |= Notification.DEFAULT_SOUND;
			// Plain assignment replaces any earlier flags. An ongoing-event notification cannot be
			// swiped away by the user.
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			Intent in = new Intent(context, LocationLog.class);
			// FLAG_CANCEL_CURRENT replaces any existing PendingIntent with request code 0, so the
			// tap opens LocationLog.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_CANCEL_CURRENT);
			notification.contentIntent = contentIntent;

			final NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Id 1411 is also used by the scan notice, so each notification replaces the other.
			mNotificationManager.notify(1411, notification);

			AppState.defaultStatus = s;
			AppState.updateWidget(context, LocationLog.class);

			/*
			 *  Reset Report Follow flag
			 */
			editor.putLong("ReportFollowLocation", -1);
			editor.commit();
		}

		// Description: Send SMS timeout
		String no2 = settings.getString("Have2PhoneNumber", "");
		// A positive lastUpdateTime marks a pending location request. After 120,000 ms (2 minutes)
		// the SMS goes out, and resetting the value to 0 stops it repeating.
		if (AppState.lastUpdateTime > 0 && (Calendar.getInstance().getTimeInMillis() - AppState.lastUpdateTime) > 2 * 60 * 1000) {
			if (AppState.scanLevel == 2)
				AntiTheftUtils.sendSms(context, no2, StringIds.LocationSendMsgEn);
			else
				AntiTheftUtils.sendSms(context, no2, StringIds.LocationWillBeSentEn);

			AppState.lastUpdateTime = 0;
		}

		// Description: New SIM Detection
		if (no2.length() > 0) {
			String oSim = settings.getString("SeriSimNumber", "");
			// The serial is restored first and read again on the next line, so savedSim reflects
			// any restored value.
			if (oSim == null || oSim.length() == 0) AppState.restoreSerial(protect);
			String savedSim = settings.getString("SeriSimNumber", "");

			TelephonyManager tm = (TelephonyManager) protect.getSystemService(Context.TELEPHONY_SERVICE);
			String sSim = null;
			try {
				sSim = tm.getSimSerialNumber();
			} catch (SecurityException e) {
				// A serial the app may not read counts as no SIM, and the later steps still run.
			}
			// With no SIM there is nothing to compare, and the stored serial is kept.
			if (sSim != null) {
				// The new serial is stored before the comparison. A changed SIM therefore triggers
				// the alert only on the first tick that sees it.
				editor.putString("SeriSimNumber", sSim);
				editor.commit();

				if (!savedSim.equals(sSim)) {
					PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent("SMS_SENT"), 0);
					PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent("SMS_DELIVERED"), 0);

					SmsManager smsmgr = SmsManager.getDefault();
					if (AppState.scanLevel == 2)
						smsmgr.sendTextMessage(no2, null, StringIds.NewSimDetectedEn, sentPI, deliveredPI);
					else
						smsmgr.sendTextMessage(no2, null, StringIds.NewSimAlertEn, sentPI, deliveredPI);

					AppState.saveSerial(sSim);
				}
			}
		}

		// The counter cycles through 0..239, so this branch runs once every 240 ticks.
		if (updateCounter % 240 == 0) {
			// Auto Update Virus Signature
			// Wi-Fi only waits for Wi-Fi; otherwise any connection will do.
			if (settings.getBoolean("autoupdate_virus_signature", false)) {
				// With the Wi-Fi-only setting, only Wi-Fi is checked. Otherwise any network
				// connection satisfies the condition.
				if (settings.getBoolean("update_virus_signature_wifi_only",
						false) ? AppState.isWifiEnabled(protect) : AppState.isNetworkConnected(protect)) {
					protect.updateVirusSignature();
				}
			}
		}
		updateCounter = (updateCounter + 1) % 240;

		// Both the setting and the 480-tick cycle must allow the backup. The date check below adds
		// a one-week floor.
		if (settings.getBoolean("monthly_SMS_backup", false) && backupCounter % 480 == 0) {

			// A missing "next_sms_backup_date" reads as 0, so the first eligible tick always backs
			// up.
			if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && now >= settings.getLong("next_sms_backup_date", 0)) {
				// The MOBISEC root and its SMS, CONTACT and CALL folders are created before any
				// export writes into them.
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOBISEC/";
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				File f = new File(path + "SMS" + "/");
				if (!f.exists()) {
					f.mkdirs();
				}
				f = new File(path + "CONTACT" + "/");
				if (!f.exists()) {
					f.mkdirs();
				}
				f = new File(path + "CALL" + "/");
				if (!f.exists()) {
					f.mkdirs();
				}

				String filePathSMS = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOBISEC/SMS/" + AppState.buildBackupFileName(protect, ".bms");
				// A file is uploaded only when its export returns 1. Each of the three exports is
				// attempted even if an earlier one fails.
				if (ArchiveUtils.exportSms(context, filePathSMS)==1) {
					ArchiveUtils.uploadToServer(context, filePathSMS);
				}
				String filePathContact = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOBISEC/CONTACT/" + AppState.buildBackupFileName(protect, ".bmc");
				String fileName = filePathContact;
				if (AutoProtect.backupVCard(context, fileName)==1) {
					ArchiveUtils.uploadToServer(context, fileName);
				}

				String filePathCall = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOBISEC/CALL/" + AppState.buildBackupFileName(protect, ".bmh");
				if (AutoProtect.exportCallLog(context, filePathCall)==1) {
					ArchiveUtils.uploadToServer(context, filePathCall);
				}

				// The next date is set 604,800,000 ms (7 days) ahead whether or not the exports
				// succeeded.
				editor.putLong("next_sms_backup_date", now + 604800000L);
				editor.commit();
			}

		}
		backupCounter = (backupCounter + 1) % 480;

		// 0 turns scheduling off, 2 means daily, and 3 means weekly. break falls through to the
		// scan, and every return ends the tick without scanning.
		switch (settings.getInt("SchedulerScan", 0)) {
		case 0:
			return;
		case 2: /* Hang ngay */
			// In daily mode, "scanday" holds the weekday of the last scan. The scan runs when
			// today differs and the current minute of the day is within 2 of "SchedulerDaily". For
			// 1230 (20:30), ticks from 20:28 to 20:32 qualify. Storing today's weekday blocks
			// further daily scans that day.
			if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != settings.getInt("scanday", 0)) {
				if (Math.abs(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE) - settings.getInt(
						"SchedulerDaily", 0)) <= 2) {
					editor.putInt("scanday", Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
					editor.commit(); /* tru viec 1 ngay 1 lan */
					break;
				}
			}
			return;
		case 3: /* hang tuan */
			// In weekly mode, "scanday" is instead the chosen weekday, and "SchedulerWeeklyHour"
			// is compared in the same minute-of-day way.
			if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == settings.getInt("scanday", 0) /*
																														 * chi so
																														 * thu
																														 */) {
				// Two ticks can fall in the window; the time of the last weekly scan keeps it to one.
				if (Math.abs(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE) - settings.getInt(
						"SchedulerWeeklyHour", 0)) <= 2 && now - settings.getLong("SchedulerWeeklyLast", 0) > 3600000L) {
					editor.putLong("SchedulerWeeklyLast", now);
					editor.commit();
					break;
				}
			}
			return;
		default:
			return;
		}

		// End Action Scheduler Scan
		// Scan according to the selected scan option
		File sdcard = Environment.getExternalStorageDirectory();
		// A missing option defaults to 2, which scans apps only. Option 1 also walks mounted
		// external storage, and option 3 walks storage only.
		int scanOption = settings.getInt("OptionsScan", 2);
		// Resetting before the scan makes the later check reflect only this tick's scan.
		Scanner.appsScanned = 0;
		switch (scanOption) {
		case 1:
			Scanner.scanAll(context);
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				try {
					Scanner.scanDirectory(context, sdcard);
				} catch (IOException e) {
					e.printStackTrace();
					// An unfinished walk is not recorded as a safe phone.
					return;
				}
			}
			break;
		case 2:
			Scanner.scanAll(context);
			break;
		case 3:
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				try {
					Scanner.scanDirectory(context, sdcard);
				} catch (IOException e) {
					e.printStackTrace();
					// An unfinished walk is not recorded as a safe phone.
					return;
				}
			}
			break;
		default:
			break;
		}

		// The "phone safe" diary entry and notice are written only when appsScanned is still 0
		// after the scan.
		if (Scanner.appsScanned == 0) {
			VirusDatabase virusdiary = new VirusDatabase(context);
			virusdiary.open();
			Date theDate = new Date();
			// The entry stores both this formatted text and the epoch milliseconds of the same
			// Date.
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
			String s = formatter.format(theDate);
			if (AppState.scanLevel == 2)
				virusdiary.insertVirusDiary(StringIds.PhoneSafeEn, " ", s, theDate.getTime(), 0);
			else
				virusdiary.insertVirusDiary(StringIds.PhoneSafe, " ", s, theDate.getTime(), 0);
			virusdiary.close();

			String msg;
			if (AppState.scanLevel == 2)
				msg = StringIds.ScanCompletedEn;
			else
				msg = StringIds.ScanDone;
			Notification notification = new Notification(R.drawable.favicon, msg, 0);
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notify);
			contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
			contentView.setTextViewText(R.id.texttitnotify, StringIds.Brand);
			String mes;
			if (AppState.scanLevel == 2)
				mes = StringIds.AutoScanEn;
			else
				mes = StringIds.AutoScanLabel;
			String appmes;
			if (AppState.scanLevel == 2)
				appmes = StringIds.PhoneSafeEn;
			else
				appmes = StringIds.PhoneSafe;
			// The same combined text becomes the widget's default status below.
			contentView.setTextViewText(R.id.textnotify, mes + " " + appmes);

			String istimeshow = "";
			//Get Time
			int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			String time = Integer.toString(hours);
			istimeshow += time + ":";

			int minute = Calendar.getInstance().get(Calendar.MINUTE);
			time = Integer.toString(minute);
			if (time.length() == 1)
				time = "0" + time;
			istimeshow += time;
			contentView.setTextViewText(R.id.timetexttitnotify, istimeshow);
			notification.contentView = contentView;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.vibrate = new long[] { 0, 100, 200, 300 };
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			Intent in = new Intent(context, ScanDiary.class);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_CANCEL_CURRENT);
			notification.contentIntent = contentIntent;

			final NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(1411, notification);

			AppState.defaultStatus = mes + " " + appmes;
			AppState.updateWidget(context, ScanDiary.class);
		}
	}
}
