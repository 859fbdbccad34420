/*
 * Backup error type, with or without a message, built on BaseBackupException.
 */
package bms.backup;

public class BackupException extends BaseBackupException {

    public BackupException() {
    }

    public BackupException(final String message) {
        super(message);
    }
}
