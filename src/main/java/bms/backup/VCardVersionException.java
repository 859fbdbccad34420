package bms.backup;

/**
 * The VERSION of a vCard is not the one the parser reads.
 */
public final class VCardVersionException extends BaseBackupException {

    public VCardVersionException(final String message) {
        super(message);
    }
}
