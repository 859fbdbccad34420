package bms.backup;

/**
 * Gives the backup button back once the backup is over.
 */
final class ButtonEnabler implements Runnable {
    private final BackupManager2 owner;

    ButtonEnabler(BackupManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.actionButton.setEnabled(true);
    }
}
