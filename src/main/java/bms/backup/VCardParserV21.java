package bms.backup;

/**
 * Parser of vCard 3.0 text, the version the composer writes (the name is the callers').
 */
public final class VCardParserV21 extends VCardParserImpl {

    public VCardParserV21() {
        super("3.0");
    }
}
