/*
 * Runs one export-and-upload pass for a BackupTask on its own thread, reading the task's
 * preferences, flags, backup folder and context. When "SaveFileInSDCARD" is set, SMS and contacts
 * are written under the task's SMS/ and CONTACT/ folders and uploaded only if "SaveFileInServer"
 * is set and the export returned SUCCESS. Otherwise both are written to app-private storage,
 * uploaded on success and then deleted. Both branches end with BackupTask.access$400.
 */
package bms.backup;

import app.main.AppState;

import java.io.File;

final class BackupSaveThread extends Thread {
	private BackupTask task;

	BackupSaveThread(BackupTask backuptask) {
		super();
		task = backuptask;
	}

	@Override
	public final void run() {
		if (task.prefs.getBoolean("SaveFileInSDCARD", false)) {
			if (task.backupSms) {
				String dest = (new StringBuilder(String.valueOf(task.backupDir)))
						.append("SMS/")
						.append(AppState.buildBackupFileName(task.context, ".bms"))
						.toString();
				// The number passed to access$200 differs per step: 1 before the SMS export, 2
				// before an SMS upload, 3 before the contacts export, 4 before a contacts upload
				// and 5 before a private-storage export.
				BackupTask.access$200(task, 1);
				int result = ArchiveUtils.exportSms(task.context, dest);
				if (task.prefs.getBoolean("SaveFileInServer", false)
						&& result == BackupTask.SUCCESS) {
					BackupTask.access$200(task, 2);
					ArchiveUtils.uploadToServer(task.context, dest);
				}
			}
			if (task.backupContacts) {
				String dest = (new StringBuilder(String.valueOf(task.backupDir)))
						.append("CONTACT/")
						.append(AppState.buildBackupFileName(task.context, ".bmc"))
						.toString();
				BackupTask.access$200(task, 3);
				int result = BackupTask.access$000(task, task.context, dest);
				if (task.prefs.getBoolean("SaveFileInServer", false)
						&& result == BackupTask.SUCCESS) {
					BackupTask.access$200(task, 4);
					ArchiveUtils.uploadToServer(task.context, dest);
				}
			}
		} else {
			// In this branch contacts are processed before SMS, the reverse of the
			// external-storage branch.
			if (task.backupContacts) {
				String dest = (new StringBuilder(String.valueOf(task.context
						.getFilesDir().getAbsolutePath()))).append("/")
						.append(AppState.buildBackupFileName(task.context, ".bmc"))
						.toString();
				BackupTask.access$200(task, 5);
				if (BackupTask.access$000(task, task.context, dest) == BackupTask.SUCCESS) {
					BackupTask.access$200(task, 4);
					ArchiveUtils.uploadToServer(task.context, dest);
				}
				(new File(dest)).delete();
			}
			if (task.backupSms) {
				String dest = (new StringBuilder(String.valueOf(task.context
						.getFilesDir().getAbsolutePath()))).append("/")
						.append(AppState.buildBackupFileName(task.context, ".bms"))
						.toString();
				BackupTask.access$200(task, 5);
				if (ArchiveUtils.exportSms(task.context, dest) == BackupTask.SUCCESS) {
					BackupTask.access$200(task, 2);
					ArchiveUtils.uploadToServer(task.context, dest);
				}
				(new File(dest)).delete();
			}
		}
		BackupTask.access$400(task);
	}
}
