package bms.backup;

/**
 * A vCard whose text is not well formed.
 */
public final class VCardParseException extends BaseImportException {

    public VCardParseException(final String message) {
        super(message);
    }
}
