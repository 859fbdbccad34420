package bms.antithief;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;

import bms.setup.LoginHelper;

import java.io.File;

/**
 * The anti-theft actions that the service and the SMS commands share.
 */
public final class AntiTheftUtils {

	private AntiTheftUtils() {
	}

	/**
	 * Marks the phone as locked and shows the lock screen. "Unlocked" stays false until the owner's
	 * password is entered there, so the service locks again after a reboot.
	 */
	public static void lockDevice(Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("Unlocked", false).commit();
		Intent lock = new Intent(context, LockScreen.class);
		lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(lock);
	}

	/**
	 * Sends an SMS message to another device, through LoginHelper.sendSms.
	 */
	public static void sendSms(Context context, String phoneNumber, String message) {
		LoginHelper.sendSms(context, phoneNumber, message);
	}

	/**
	 * Deletes the phone's contacts, SMS and call log, and every file on the SD card.
	 */
	public static void wipe(Context context) {
		ContentResolver cr = context.getContentResolver();
		cr.delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
		cr.delete(Uri.parse("content://sms"), null, null);
		cr.delete(CallLog.Calls.CONTENT_URI, null, null);
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			deleteContents(Environment.getExternalStorageDirectory());
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			if (f.isDirectory())
				deleteContents(f);
			f.delete();
		}
	}
}
