/*
 * Import error, with or without a message, built on BaseImportException.
 */
package bms.backup;

public final class ImportException extends BaseImportException {
    public ImportException() {
    }

    public ImportException(final String message) {
        super(message);
    }
}
