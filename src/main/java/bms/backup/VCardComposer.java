package bms.backup;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.ContactsContract;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes each raw contact of the device as one vCard 3.0 (UTF-8, CRLF) to its writers. The
 * callers name the same steps in several ways; each name is a step below.
 */
public final class VCardComposer {
    private final Context context;
    private final List writers = new ArrayList();
    private Cursor cursor;
    private String errorReason = "";

    public VCardComposer(Context context, int vcardType, boolean careHandlerErrors) {
        this.context = context;
    }

    public final void addHandler(FileOutputWriter writer) {
        writers.add(writer);
    }

    /** Opens the contact list; false when there is none or a writer fails to start. */
    public final boolean init() {
        cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[] {ContactsContract.RawContacts._ID}, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            errorReason = "There is no exportable contact.";
            return false;
        }
        for (Object w : writers) {
            if (!((FileOutputWriter) w).onInit(context)) {
                errorReason = "Cannot open the output.";
                return false;
            }
        }
        return true;
    }

    public final String getErrorReason() {
        return errorReason;
    }

    public final void moveToFirst() {
        cursor.moveToFirst();
    }

    public final boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    /** Writes the current contact to every writer and moves on; false when a writer fails. */
    public final boolean createOneEntry() {
        String vcard = buildVCard(context.getContentResolver(), cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID)));
        cursor.moveToNext();
        for (Object w : writers) {
            if (!((FileOutputWriter) w).onEntryCreated(vcard)) return false;
        }
        return true;
    }

    public final void terminate() {
        for (Object w : writers) ((FileOutputWriter) w).onTerminate();
        if (cursor != null) cursor.close();
    }

    public final void addWriter(FileOutputWriter writer) { addHandler(writer); }
    public final void setWriter(FileOutputWriter writer) { addHandler(writer); }
    public final String getErrorMessage() { return getErrorReason(); }
    public final void start() { moveToFirst(); }
    public final boolean isDone() { return isAfterLast(); }
    public final boolean writeNextEntry() { return createOneEntry(); }
    public final void close() { terminate(); }
    public final void release() { terminate(); }

    private static String buildVCard(ContentResolver resolver, long rawContactId) {
        StringBuilder sb = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\n");
        Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[] {Long.toString(rawContactId)}, null);
        while (c != null && c.moveToNext()) {
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, row);
            appendRow(sb, row);
        }
        if (c != null) c.close();
        return sb.append("END:VCARD\r\n").toString();
    }

    private static void appendRow(StringBuilder sb, ContentValues row) {
        String mimetype = row.getAsString("mimetype");
        if (ContactEntry.PHOTO.equals(mimetype)) {
            byte[] photo = row.getAsByteArray("data15");
            if (photo != null) sb.append("PHOTO;ENCODING=b;TYPE=JPEG:")
                    .append(Base64.encodeToString(photo, Base64.NO_WRAP)).append("\r\n");
            return;
        }
        if (ContactEntry.IM.equals(mimetype)) {
            Integer protocol = row.getAsInteger("data5");
            if (protocol != null && protocol >= 0 && protocol < ContactEntry.IM_NAMES.length) {
                sb.append(ContactEntry.IM_NAMES[protocol]).append(':').append(escape(row.getAsString("data1"))).append("\r\n");
            }
            return;
        }
        if (ContactEntry.EVENT.equals(mimetype) && !Integer.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY).equals(row.getAsInteger("data2"))) return;
        for (String[] kind : ContactEntry.KINDS) {
            if (!kind[1].equals(mimetype)) continue;
            StringBuilder value = new StringBuilder();
            boolean empty = true;
            for (int i = 2; i < kind.length; i++) {
                String v = row.getAsString(kind[i]);
                empty &= v == null || v.length() == 0;
                value.append(i > 2 ? ";" : "").append(escape(v));
            }
            if (empty) continue;
            sb.append(kind[0]);
            String[] types = ContactEntry.typesOf(kind[0]);
            Integer type = row.getAsInteger("data2");
            if (types != null && type != null && type > 0 && type < types.length - 1) {
                sb.append(";TYPE=").append(types[type + 1]);
            }
            sb.append(':').append(value).append("\r\n");
        }
    }

    private static String escape(String value) {
        if (value == null) return "";
        return value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
                .replace("\r\n", "\\n").replace("\n", "\\n");
    }
}
