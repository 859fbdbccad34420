/*
 * Runs a contact backup off the UI thread and reports progress through a Handler. startBackup
 * reads which data to back up from the default shared preferences, shows a progress dialog that
 * cannot be cancelled, and starts a BackupSaveThread with this task. writeVcard writes each
 * contact entry to a file through VCardComposer, then compresses the file. Every status update is
 * a Message whose Bundle holds an int under "data" (codes 1 to 4), sometimes with an "extend" int.
 * All of them go to the one shared handler.
 */
package bms.backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class BackupTask {

	/**
	 * Returned by writeVcard on any failure; SUCCESS (1) means every entry was written.
	 */
	private static int NO_RESULT = -1;
	public static int SUCCESS = 1;

	Context context;
	ProgressDialog progressDialog;
	/**
	 * Built once per task; the trailing slash lets file names be appended directly.
	 */
	String backupDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
	SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
    boolean backupContacts, backupSms;

	final Handler handler = new BackupProgressHandler(this);

	private BackupTask(final Context context) {
        super();
        this.context = context;
	}

	/**
	 * Returns NO_RESULT if the file cannot be opened, init fails or any entry fails. Even on those
	 * early exits, the finally block still runs, compresses the file and posts code 2.
	 */
	private int writeVcard(Context context, String toFileName) {
        int result = NO_RESULT;
		VCardComposer composer = null;

		try {
			FileOutputStream backupContactsStream;
			try {
				backupContactsStream = new FileOutputStream(toFileName);
			} catch (FileNotFoundException e) {
                return NO_RESULT;
			}
			composer = new VCardComposer(context, -1073741823, true);

			composer.addHandler(new FileOutputWriter(composer, backupContactsStream));

			// On failure nothing is written, but terminate and compression still run in finally.
			if (!composer.init()) {
				Log.e("VCARD BACKUP", "initialization of vCard composer failed: " + composer.getErrorReason());
				result = NO_RESULT;
			} else {
			    composer.moveToFirst();
				// Stops with SUCCESS only if every entry from the first to after-last was created;
				// the first failed entry ends the loop.
				while (true) {
		    		if (composer.isAfterLast()) {
		    			result = SUCCESS;
						break;
		    		}
		    		if (!composer.createOneEntry()) {
		    			result = NO_RESULT;
		    			break;
		    		} else {
						// One code-1 message per written entry, so the handler can step progress
						// once per contact.
						Message message = new Message();
						Bundle bundle = new Bundle();
						bundle.putInt("data", 1);
						message.setData(bundle);
						handler.sendMessage(message);
					}
		    	}
			}
		} finally {
			// composer is still null when the output file could not be opened.
			if (composer != null) {
				composer.terminate();
			}

			// Runs on every exit path, including when the output stream was never opened.
			ArchiveUtils.compress(context, toFileName);

			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("data", 2);
			message.setData(bundle);
			handler.sendMessage(message);
		}
		return result;
	}

	/**
	 * Static entry point so other classes can call the private writeVcard.
	 */
	static int access$000(BackupTask task, Context context, String toFileName) {
		return task.writeVcard(context, toFileName);
	}
	
	@SuppressWarnings("deprecation")
	private void startBackup() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        prefsEditor = prefs.edit();

        // Both flags default to false when the key has never been saved.
        this.backupContacts = prefs.getBoolean("backup_contact", false);
        this.backupSms = prefs.getBoolean("backup_sms", false);

        this.progressDialog = new ProgressDialog(this.context);
        // Not cancelable, so the user cannot dismiss it while the worker thread is still posting
        // progress.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The thread starts only after the dialog is shown, so its messages have a dialog to
        // update.
        BackupSaveThread backupSaveThread = new BackupSaveThread(this);
		backupSaveThread.start();
	}

	private void sendStatus(int data) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("data", data);
		message.setData(bundle);
		this.handler.sendMessage(message);
	}

	private void sendStatusExtra(int data, int extend) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("data", data);
		bundle.putInt("extend", extend);
		message.setData(bundle);
		this.handler.sendMessage(message);
	}

	/**
	 * Posts code 3 with the given extend value; it builds the same message as sendStatusExtra(3,
	 * extend).
	 */
	static void access$200(BackupTask task, int extend) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("data", 3);
		bundle.putInt("extend", extend);
		message.setData(bundle);
		task.handler.sendMessage(message);
	}

	/**
	 * Posts code 4 with no extend value.
	 */
	static void access$400(BackupTask task) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("data", 4);
		message.setData(bundle);
		task.handler.sendMessage(message);
	}
}
