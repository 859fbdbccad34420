package bms.backup;

/**
 * Base of the vCard errors.
 */
public class BaseBackupException extends Exception {

    public BaseBackupException() {
    }

    public BaseBackupException(final String message) {
        super(message);
    }
}
