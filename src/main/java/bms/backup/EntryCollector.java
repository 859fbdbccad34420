package bms.backup;

import android.content.ContentResolver;

import java.util.ArrayList;

/**
 * Converts each parsed entry to a contact as soon as it arrives and keeps the results in arrival
 * order.
 */
public final class EntryCollector implements EntryListener {

    private static String TAG = "VCardEntryComitter";
    private ArrayList results;
    private final ContentResolver resolver;
    private long elapsedMillis;

    public EntryCollector(ContentResolver contentResolver) {
        this.results = new ArrayList();
        this.resolver = contentResolver;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEntry(ContactEntry contactEntry) {
        long currentTimeMillis = System.currentTimeMillis();
        results.add(contactEntry.toContact(resolver));
        // Only the conversion time is added, not the time spent parsing between entries.
        elapsedMillis += System.currentTimeMillis() - currentTimeMillis;
    }

    @Override
    public final void onEnd() {
    }

    /**
     * Returns the live list rather than a copy.
     */
    public final ArrayList getResults() {
        return results;
    }
}
