package bms.backup;

/**
 * One text message of an SMS backup.
 */
public final class SmsEntry {
    private String address;
    private String body;
    private long date;
    private long phone;
    private int type;

    public final String getAddress() { return address; }
    public final void setAddress(String address) { this.address = address; }
    final String getBody() { return body; }
    public final void setBody(String body) { this.body = body; }
    final long getDate() { return date; }
    public final void setDate(long date) { this.date = date; }
    final long getPhone() { return phone; }
    public final void setPhone(long phone) { this.phone = phone; }
    final int getType() { return type; }
    public final void setType(int type) { this.type = type; }
}
