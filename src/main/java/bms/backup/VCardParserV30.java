package bms.backup;

/**
 * Parser of vCard 3.0 text, the version the composer writes.
 */
public final class VCardParserV30 extends VCardParserImpl {

    public VCardParserV30() {
        super("3.0");
    }
}
