/*
 * Mutable holder for one phone record: a type code, a time, the number, a name, a label and extra
 * info. A new record starts with zeros and empty strings, so its getters return non-null values
 * until a setter is given null.
 */
package app.main;

public final class NumberRecord {
    private int type;
    /**
     * No unit is fixed here; the time is stored and returned exactly as given.
     */
    private long time;
    private String number;
    private String name;
    private String label;
    private String info;

    public NumberRecord() {
        this.type = 0;
        this.time = 0;
        this.number = "";
        this.name = "";
        this.label = "";
        this.info = "";
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getInfo() {
        return this.info;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final int getType() {
        return this.type;
    }

    public final long getTime() {
        return this.time;
    }
}
