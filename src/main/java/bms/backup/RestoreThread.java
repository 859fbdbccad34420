/*
 * Background thread that restores each backup file in the list in turn. For every entry it reports
 * the file name, and for ".bms" files it unpacks the backup and then imports contacts, SMS and
 * call log as selected by session.backupFlags, reading the Con.bk, Sms.bk and Call.bk parts from
 * backupDir + "BACKUP/". The extracted parts are deleted after each file so they do not carry over
 * to the next one. When done, it sends code 6 to session.handler if at least one file unpacked,
 * otherwise code 7.
 */
package bms.backup;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.util.List;

final class RestoreThread extends Thread {
	private RestoreConfirmListener task;
	private final List backupFiles;

	RestoreThread(RestoreConfirmListener task, List backupFiles) {
		this.task = task;
		this.backupFiles = backupFiles;
	}

	@Override
	public final void run() {
		int i = 0;
		int restored = 0;
		while (i < this.backupFiles.size()) {
			RestoreChoiceListener choice;
			// The status is sent before the extension check, so entries that are not backups are
			// still reported.
			BackupRestorer.notifyStatus(task.choice.session,
					(String) backupFiles.get(i));

			choice = task.choice;
			{
				File sms;
				File con;
				File call = null;
				String file = (String) backupFiles.get(i);
				// contains rather than endsWith, so any path with ".bms" anywhere in it is treated
				// as a backup.
				if (file.contains(".bms")) {
					String tempVCFName = choice.session.context.getFilesDir()
							+ "/decompress.vcf";

					// a short or damaged file gives no parts to import
					boolean parts = choice.session.restoreBackup(file);
					// restored counts unpacked .bms files, not successful imports, and decides
					// between codes 6 and 7 at the end.
					if (parts) restored++;

					// Flags: 4 = contacts, 1 = SMS, 2 = call history
					if (parts && (choice.session.backupFlags & 4) > 0) {
						int extractResult = ArchiveUtils.decompress(
								choice.session.context,
								new StringBuilder(
										String.valueOf(choice.session.backupDir))
										.append("BACKUP/")
										.append("Con.bk")
										.toString(), tempVCFName);
						// A -1 from decompress skips the vCard import and the deletion of the
						// temporary file.
						if (extractResult != -1) {
							BackupRestorer.importVCard(choice.session, Uri
									.parse("file://" + tempVCFName));

							File tempFile = new File(tempVCFName);
							// The temporary vCard is removed after import so the next backup
							// decompresses into a fresh file.
							tempFile.delete();
						}
					}
					if (parts && (choice.session.backupFlags & 1) > 0) {
						ArchiveUtils
								.importSms(
										choice.session.context,
										new StringBuilder(
												String.valueOf(choice.session.backupDir))
												.append("BACKUP/")
												.append("Sms.bk")
												.toString());
					}

					if (parts && (choice.session.backupFlags & 2) > 0) {
						ArchiveUtils
								.importCallLog(
										choice.session.context,
										new StringBuilder(
												String.valueOf(choice.session.backupDir))
												.append("BACKUP/")
												.append("Call.bk")
												.toString());
					}

					sms = new File(new StringBuilder(
							String.valueOf(choice.session.backupDir)).append(
							"BACKUP/").append("Sms.bk")
							.toString());
					con = new File(new StringBuilder(
							String.valueOf(choice.session.backupDir)).append(
							"BACKUP/").append("Con.bk")
							.toString());
					call = new File(new StringBuilder(
							String.valueOf(choice.session.backupDir)).append(
							"BACKUP/").append("Call.bk")
							.toString());
					// The parts are deleted whether or not anything was imported; File.delete
					// returns false, without throwing, for a part that was never created.
					sms.delete();
					con.delete();
					call.delete();
				}
				// The index moves on for every entry, backup or not, so the loop always ends after
				// list.size() passes.
				i = i + 1;
			}
		}

		if (restored > 0) {
			Message m = new Message();
			Bundle b = new Bundle();
			b.putInt("data", 6);
			m.setData(b);
			task.choice.session.handler.sendMessage(m);
		} else {
			Message m = new Message();
			Bundle b = new Bundle();
			b.putInt("data", 7);
			m.setData(b);
			task.choice.session.handler.sendMessage(m);
		}
	}
}
