package bms.backup;

import android.accounts.Account;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Builds a ContactEntry from the parse events of each vCard and hands it to the collector.
 * Values read in the source charset are decoded again in the target charset (by default
 * iso-8859-1 bytes decoded as UTF-8).
 */
public final class VCardBuilder implements VCardListener {
    private final String sourceCharset;
    private final String targetCharset;
    private EntryListener collector;
    private ContactEntry entry;
    private final VCardRecord property = new VCardRecord();
    private String paramType;

    public VCardBuilder(String sourceCharset, String targetCharset, boolean strictLineBreaking,
            int vcardType, Account account) {
        this.sourceCharset = sourceCharset != null ? sourceCharset : "iso-8859-1";
        this.targetCharset = targetCharset != null ? targetCharset : "UTF-8";
    }

    public final void setCollector(EntryListener collector) {
        this.collector = collector;
    }

    /** Drops the entry being built, before a parse starts again. */
    public final void reset() {
        entry = null;
    }

    public final void onStart() {
        if (collector != null) collector.onStart();
    }

    public final void onEnd() {
        if (collector != null) collector.onEnd();
    }

    public final void onEntryStart() {
        entry = new ContactEntry();
    }

    public final void onEntryEnd() {
        if (entry != null && collector != null) collector.onEntry(entry);
        entry = null;
    }

    public final void onPropertyStart() {
        property.clear();
    }

    public final void onPropertyEnd() {
        if (entry != null) entry.addProperty(property);
    }

    public final void onPropertyGroup(String group) {
    }

    public final void onPropertyName(String name) {
        property.setName(name);
    }

    public final void onParamType(String type) {
        paramType = type.toUpperCase();
    }

    public final void onParamValue(String value) {
        property.addProperty(paramType, value);
    }

    public final void onPropertyValues(List values) {
        if ("PHOTO".equalsIgnoreCase(property.name) && !values.isEmpty()) {
            try {
                property.setPhoto(Base64.decode((String) values.get(0), Base64.DEFAULT));
            } catch (IllegalArgumentException e) {
                // not base64: no photo
            }
            return;
        }
        for (Object value : values) {
            property.addNote(convert((String) value));
        }
    }

    private String convert(String value) {
        if (sourceCharset.equalsIgnoreCase(targetCharset)) return value;
        try {
            return new String(value.getBytes(sourceCharset), targetCharset);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
