package bms.backup;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * One contact read from a vCard: its ContactsContract data rows, ready to insert.
 */
public final class ContactEntry {

    static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    static final String ORG = ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE;
    static final String EVENT = ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE;
    static final String IM = ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE;
    static final String PHOTO = ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE;

    /** vCard property, data mimetype, then the data columns its values go to, in value order. */
    static final String[][] KINDS = {
        {"N", NAME, "data3", "data2", "data5", "data4", "data6"},
        {"FN", NAME, "data1"},
        {"TEL", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1"},
        {"EMAIL", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "data1"},
        {"ADR", ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
            "data5", "data6", "data4", "data7", "data8", "data9", "data10"},
        {"ORG", ORG, "data1", "data5"},
        {"TITLE", ORG, "data4"},
        {"NOTE", ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, "data1"},
        {"NICKNAME", ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, "data1"},
        {"URL", ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, "data1"},
        {"BDAY", EVENT, "data1"},
    };

    /** TYPE parameter for each data2 type value of TEL, EMAIL and ADR; the last is the default. */
    static final String[][] TYPES = {
        {"TEL", null, "HOME", "CELL", "WORK", "FAX,WORK", "FAX,HOME", "PAGER", "VOICE"},
        {"EMAIL", null, "HOME", "WORK", "INTERNET"},
        {"ADR", null, "HOME", "WORK", "POSTAL"},
    };

    /** X- property of each Im protocol value (ContactsContract.CommonDataKinds.Im.PROTOCOL_*). */
    static final String[] IM_NAMES = {"X-AIM", "X-MSN", "X-YAHOO", "X-SKYPE-USERNAME", "X-QQ",
        "X-GOOGLE-TALK", "X-ICQ", "X-JABBER"};

    private final List rows = new ArrayList();

    static String[] typesOf(String property) {
        for (String[] t : TYPES) {
            if (t[0].equals(property)) return t;
        }
        return null;
    }

    private ContentValues row(String mimetype, boolean shared) {
        if (shared) {
            for (Object o : rows) {
                if (mimetype.equals(((ContentValues) o).getAsString("mimetype"))) return (ContentValues) o;
            }
        }
        ContentValues row = new ContentValues();
        row.put("mimetype", mimetype);
        rows.add(row);
        return row;
    }

    /** Turns one parsed property into data columns; properties it doesn't know are left out. */
    final void addProperty(VCardRecord property) {
        String name = property.name == null ? "" : property.name.toUpperCase();
        List values = property.notes;
        if (name.equals("PHOTO") && property.photo != null) {
            row(PHOTO, false).put("data15", property.photo);
            return;
        }
        int protocol = Arrays.asList(IM_NAMES).indexOf(name);
        if (protocol >= 0 && !values.isEmpty()) {
            ContentValues row = row(IM, false);
            row.put("data1", (String) values.get(0));
            row.put("data5", protocol);
            return;
        }
        for (String[] kind : KINDS) {
            if (!kind[0].equals(name)) continue;
            ContentValues row = row(kind[1], kind[1].equals(NAME) || kind[1].equals(ORG));
            for (int i = 2; i < kind.length && i - 2 < values.size(); i++) {
                String value = (String) values.get(i - 2);
                if (value.length() > 0) row.put(kind[i], value);
            }
            String[] types = typesOf(name);
            if (types != null) row.put("data2", typeIndex(types, property.getProperty("TYPE")));
            if (kind[1].equals(EVENT)) row.put("data2", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
            return;
        }
    }

    /** The type whose TYPE words match the given ones, else the first sharing a word, else the last. */
    private static int typeIndex(String[] types, Collection given) {
        List words = new ArrayList();
        if (given != null) {
            for (Object o : given) words.add(((String) o).toUpperCase());
        }
        words.remove("PREF");
        for (int i = 2; i < types.length; i++) {
            List want = Arrays.asList(types[i].split(","));
            if (words.size() == want.size() && words.containsAll(want)) return i - 1;
        }
        for (int i = 2; i < types.length; i++) {
            if (words.contains(types[i].split(",")[0])) return i - 1;
        }
        return types.length - 2;
    }

    /**
     * Inserts one raw contact with its data rows in one batch; returns the raw contact's Uri, or
     * null when nothing was inserted.
     */
    public final Uri toContact(ContentResolver resolver) {
        ArrayList ops = new ArrayList();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        for (Object row : rows) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValues((ContentValues) row).build());
        }
        try {
            ContentProviderResult[] results = resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            return results == null || results.length == 0 ? null : results[0].uri;
        } catch (Exception e) {
            return null;
        }
    }
}
