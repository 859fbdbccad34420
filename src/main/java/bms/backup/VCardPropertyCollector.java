package bms.backup;

import java.util.List;

/**
 * Notes the CHARSET parameter a vCard names, so the import can decode with it.
 */
public final class VCardPropertyCollector implements VCardListener {
    private String paramType;
    private String charset;

    /** The charset the vCard names, or null when it names none. */
    public final String getCharset() {
        return charset;
    }

    public final void onParamType(String type) {
        paramType = type;
    }

    public final void onParamValue(String value) {
        if ("CHARSET".equalsIgnoreCase(paramType) && charset == null) {
            charset = value;
        }
    }

    public final void onStart() { }
    public final void onEnd() { }
    public final void onEntryStart() { }
    public final void onEntryEnd() { }
    public final void onPropertyStart() { }
    public final void onPropertyEnd() { }
    public final void onPropertyGroup(String group) { }
    public final void onPropertyName(String name) { }
    public final void onPropertyValues(List values) { }
}
