/*
 * Counts vCard entries as a parser reports them. Only onEntryEnd does anything; every other
 * callback ignores its event.
 */
package bms.backup;

import java.util.List;

public final class VCardEntryCounter implements VCardListener {
    /**
     * Starts at 0, grows by one per finished entry and is never reset, so one instance counts
     * across all parses it sees.
     */
    private int count = 0;

    private int getCount() {
        return this.count;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onPropertyGroup(final String detailMessage) {
    }

    @Override
    public final void onPropertyValues(List parsedVCards) {

    }

    @Override
    public final void onEnd() {

    }

    @Override
    public final void onPropertyName(final String detailMessage) {

    }

    @Override
    public final void onEntryStart() {

    }

    @Override
    public final void onParamType(final String detailMessage) {

    }

    @Override
    public final void onEntryEnd() {
        // Counting at the end means an entry whose end is never reported is not counted.
        this.count++;
    }

    @Override
    public final void onParamValue(final String detailMessage) {
    }

    @Override
    public final void onPropertyStart() {

    }

    @Override
    public final void onPropertyEnd() {

    }
}
