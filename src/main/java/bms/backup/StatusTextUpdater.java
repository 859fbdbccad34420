package bms.backup;

import app.main.AppState;
import app.main.StringIds;

/**
 * Shows on the backup panel that the backup is done.
 */
final class StatusTextUpdater implements Runnable {
    private final BackupCreator owner;

    StatusTextUpdater(BackupCreator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.statusView.setText(AppState.scanLevel == 2 ? StringIds.BackupCompletedEn : StringIds.BackupDone);
    }
}
