/*
 * Export error; outside code can create it only without a message.
 */
package bms.backup;

public final class ExportException extends BackupException {
    public ExportException() {
    }

    private ExportException(final String message) {
        super(message);
    }
}
