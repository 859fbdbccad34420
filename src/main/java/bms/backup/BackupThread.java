package bms.backup;

import app.main.AppState;
import app.main.StringIds;

import java.io.File;

/**
 * Writes the chosen parts (SMS, contacts, call log), joins them into one backup file, uploads it
 * when the server is chosen and keeps it only when the SD card is chosen; then updates the panel.
 */
final class BackupThread extends Thread {
    private final BackupCreator owner;

    BackupThread(BackupCreator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String dir = owner.backupRoot + "BACKUP/";
        if (owner.backupSms) {
            ArchiveUtils.exportSms(owner.context, dir + "tmpSMS.bk");
        }
        if (owner.backupContacts) {
            BackupCreator.exportVCard(owner.context, dir + "tmpCon.bk");
        }
        if (owner.backupCallLog) {
            owner.exportCallLog(dir + "tmpCall.bk");
        }
        String backupFile = owner.createBackupFile();
        if (backupFile == null) {
            // the backup file could not be written: the panel says so instead of done
            owner.handler.post(() -> owner.statusView.setText(AppState.scanLevel == 2 ? StringIds.FailedEn : StringIds.Failed));
            owner.handler.post(owner.finishRunnable);
            return;
        }
        if (owner.prefs.getBoolean("SaveFileInServer", false)) {
            ArchiveUtils.uploadToServer(owner.context, backupFile);
        }
        if (!owner.prefs.getBoolean("SaveFileInSDCARD", false)) {
            new File(backupFile).delete();
        }
        owner.handler.post(owner.saveRunnable);
        owner.handler.post(owner.finishRunnable);
    }
}
