package bms.backup;

/**
 * A vCard that this parser cannot import.
 */
public class BaseImportException extends BaseBackupException {

    public BaseImportException() {
    }

    public BaseImportException(final String message) {
        super(message);
    }
}
