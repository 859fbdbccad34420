package app.main;

/**
 * One message of the spam store: its thread, sender, time (ms) and text.
 */
public final class SmsRecord {
    final long threadId;
    final String address;
    final long date;
    final String body;

    public SmsRecord(long threadId, String address, long date, String body) {
        this.threadId = threadId;
        this.address = address;
        this.date = date;
        this.body = body;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBody() {
        return this.body;
    }

    public final long getDate() {
        return this.date;
    }
}
