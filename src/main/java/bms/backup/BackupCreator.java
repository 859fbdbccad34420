/*
 * Exports phone data into an archive folder under external storage and packs the pieces into one
 * backup file. The constructor fixes the root folder and builds the helper runnables and handler.
 * init must run first: it loads the three backup flags from the default preferences, creates the
 * root and its BACKUP folder, and then starts a BackupThread. exportCallLog and exportVCard each
 * write one data set to a given path and compress it afterwards. createBackupFile joins any temp
 * parts found in BACKUP/ behind a small header.
 */
package bms.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import app.main.AppState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;

public final class BackupCreator {
	SharedPreferences prefs;
	boolean backupContacts;
	boolean backupSms;
	boolean backupCallLog;
	String backupRoot;
	String selectedFile;
	private SharedPreferences.Editor editor;
	final Runnable saveRunnable;
	final Runnable finishRunnable;
	final Handler handler;
	Context context;
	TextView statusView;
	Button actionButton;
	/**
	 * The export methods return errorCode (-1) on failure and successCode (1) on success, and
	 * callers compare against these two values.
	 */
	private static int errorCode = -1;
	private static int successCode = 1;
	/** The first four bytes of a backup file; BackupRestorer checks them. */
	static final String FILE_TAG = "ACME";

	/**
	 * backupRoot always ends in a slash, so every path built later appends a folder such as
	 * BACKUP/ with no separator.
	 */
	public BackupCreator(Context context, TextView statusView, Button actionButton) {
		backupRoot 		 = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())))
							.append("/ACME/").toString();
		saveRunnable 	 = new StatusTextUpdater(this);
		finishRunnable 	 = new ButtonEnabler(this);
		handler          = new MessageHandler(this);
		this.context     = context;
		this.statusView  = statusView;
		this.actionButton= actionButton;
	}

	final int exportCallLog(String filePath) {
		PrintWriter printWriter = null;
		// The method starts out failed and switches to success only after the whole cursor has
		// been written and flushed.
		int returnCode = errorCode;
		try {
			printWriter = new PrintWriter(new FileWriter(filePath));
			Cursor cursor = context.getContentResolver().query(
					CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
			int numberIndex = cursor.getColumnIndex("number");
			int dateIndex = cursor.getColumnIndex("date");
			int typeIndex = cursor.getColumnIndex("type");
			int durationIndex = cursor.getColumnIndex("duration");
			int newIndex = cursor.getColumnIndex("new");
			int nameIndex = cursor.getColumnIndex("name");
			int numberTypeIndex = cursor.getColumnIndex("numbertype");
			int numberLabelIndex = cursor.getColumnIndex("numberlabel");
			// each call log entry is written as eight consecutive lines
			while (cursor.moveToNext()) {
				printWriter.println(cursor.getString(numberIndex));
				printWriter.println(Long.toString(cursor.getLong(dateIndex)));
				printWriter.println(Integer.toString(cursor.getInt(typeIndex)));
				printWriter.println(Long.toString(cursor.getLong(durationIndex)));
				printWriter.println(Integer.toString(cursor.getInt(newIndex)));
				printWriter.println(cursor.getString(nameIndex));
				printWriter.println(cursor.getString(numberTypeIndex));
				printWriter.println(cursor.getString(numberLabelIndex));
			}
			cursor.close();
			printWriter.flush();
			returnCode = successCode;
		} catch (IOException exception) {
			exception.printStackTrace();
			returnCode = errorCode;
		} finally {
			if (printWriter != null)
				printWriter.close();
			// Compression runs in finally, after the writer is closed, so it also happens when the
			// export failed.
			ArchiveUtils.compress(context, filePath);
		}
		return returnCode;
	}

	static int exportVCard(Context context, String filePath) {
		FileOutputStream outStream;
		VCardComposer composer = null;
		try {
			try {
				outStream = new FileOutputStream(filePath);
			} catch (FileNotFoundException exception) {
				// This early return still passes through the outer finally, so compress is called
				// even though nothing was written and composer is still null.
				return errorCode;
			}
			composer = new VCardComposer(context, -1073741823, true);
			composer.addWriter(new FileOutputWriter(composer, outStream));
			if (!composer.init()) {
				Log.e("VCARD BACKUP", (new StringBuilder(
						"initialization of vCard composer failed: ")).append(
						composer.getErrorMessage()).toString());
				return errorCode;
			}
			composer.moveToFirst();
			// The first false return from writeNextEntry ends the export with errorCode, and the
			// entries already written stay in the file.
			while (!composer.isAfterLast()) {
				if (!composer.writeNextEntry()) {
					return errorCode;
				}
			}
			return successCode;
		} finally {
			if (composer != null)
				composer.close();
			ArchiveUtils.compress(context, filePath);
		}
	}

	/**
	 * The layout is the FILE_TAG bytes, then three big-endian ints giving the SMS, contacts and
	 * call log lengths, then the bodies. For example, a 100-byte SMS part, no contacts and a
	 * 40-byte call log give the header lengths 100, 0 and 40, with the bodies at offsets 16–115
	 * and 116–155.
	 */
	final String createBackupFile() {
		String bkFilePath = (new StringBuilder(String.valueOf(backupRoot)))
				.append("BACKUP/").append(AppState.buildBackupFileName(context, ".bms"))
				.toString();
		String smsFilePath = (new StringBuilder(String.valueOf(backupRoot)))
				.append("BACKUP/").append("tmpSMS.bk").toString();
		String contactsFilePath = (new StringBuilder(String.valueOf(backupRoot)))
				.append("BACKUP/").append("tmpCon.bk").toString();
		String callLogFilePath = (new StringBuilder(String.valueOf(backupRoot)))
				.append("BACKUP/").append("tmpCall.bk").toString();
		try {
			RandomAccessFile bkFile = new RandomAccessFile(bkFilePath, "rw");
			bkFile.write(FILE_TAG.getBytes());
			File smsFile = new File(smsFilePath);
			File contactsFile = new File(contactsFilePath);
			File callLogFile = new File(callLogFilePath);
			// A missing part records length 0. Each length is cast to int, so every part must stay
			// below 2 GiB for the header to hold.
			if (smsFile.exists())
				bkFile.writeInt((int) smsFile.length());
			else
				bkFile.writeInt(0);
			if (contactsFile.exists())
				bkFile.writeInt((int) contactsFile.length());
			else
				bkFile.writeInt(0);
			if (callLogFile.exists())
				bkFile.writeInt((int) callLogFile.length());
			else
				bkFile.writeInt(0);
			// The bodies follow in the same order as the lengths, so a reader can cut them apart
			// using the header alone. Each temp part is deleted once it has been copied.
			if (smsFile.exists()) {
				RandomAccessFile fileReader = new RandomAccessFile(smsFile, "r");
				byte bres[] = new byte[(int) fileReader.length()];
				fileReader.read(bres);
				bkFile.write(bres);
				fileReader.close();
				smsFile.delete();
			}
			if (contactsFile.exists()) {
				RandomAccessFile fileReader = new RandomAccessFile(
						contactsFile, "r");
				byte bres[] = new byte[(int) fileReader.length()];
				fileReader.read(bres);
				bkFile.write(bres);
				fileReader.close();
				contactsFile.delete();
			}
			if (callLogFile.exists()) {
				RandomAccessFile fileReader = new RandomAccessFile(
						callLogFile, "r");
				byte bres[] = new byte[(int) fileReader.length()];
				fileReader.read(bres);
				bkFile.write(bres);
				fileReader.close();
				callLogFile.delete();
			}
			bkFile.close();
		} catch (Exception exception) {
			exception.printStackTrace();
			new File(bkFilePath).delete();
			return null;
		}
		// The path is returned only when writing succeeded; null otherwise.
		return bkFilePath;
	}

	public final void init() {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		// The three flags default to false, and they are read before the thread starts so that it
		// sees them.
		backupContacts = prefs.getBoolean("backup_contact", false);
		backupSms = prefs.getBoolean("backup_sms", false);
		backupCallLog = prefs.getBoolean("backup_callog", false);
		// The folders are created only when external storage is mounted, but the BackupThread
		// starts either way.
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File folderBackup = new File(backupRoot);
			if (!folderBackup.exists())
				folderBackup.mkdirs();
			folderBackup = new File(
					(new StringBuilder(String.valueOf(backupRoot)))
							.append("BACKUP/").toString());
			if (!folderBackup.exists())
				folderBackup.mkdirs();
		}
		(new BackupThread(this)).start();
	}
}
