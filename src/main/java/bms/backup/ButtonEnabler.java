package bms.backup;

/**
 * Gives the backup button back once the backup is over.
 */
final class ButtonEnabler implements Runnable {
    private final BackupCreator owner;

    ButtonEnabler(BackupCreator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.actionButton.setEnabled(true);
    }
}
