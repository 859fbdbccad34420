package bms.backup;

import java.util.List;

/**
 * Hands every parse event on to each listener of the list, in list order.
 */
public final class VCardListenerCollection implements VCardListener {
    private final List listeners;

    public VCardListenerCollection(List listeners) {
        this.listeners = listeners;
    }

    private VCardListener at(int i) {
        return (VCardListener) listeners.get(i);
    }

    public final void onStart() { for (int i = 0; i < listeners.size(); i++) at(i).onStart(); }
    public final void onEnd() { for (int i = 0; i < listeners.size(); i++) at(i).onEnd(); }
    public final void onEntryStart() { for (int i = 0; i < listeners.size(); i++) at(i).onEntryStart(); }
    public final void onEntryEnd() { for (int i = 0; i < listeners.size(); i++) at(i).onEntryEnd(); }
    public final void onPropertyStart() { for (int i = 0; i < listeners.size(); i++) at(i).onPropertyStart(); }
    public final void onPropertyEnd() { for (int i = 0; i < listeners.size(); i++) at(i).onPropertyEnd(); }
    public final void onPropertyGroup(String group) { for (int i = 0; i < listeners.size(); i++) at(i).onPropertyGroup(group); }
    public final void onPropertyName(String name) { for (int i = 0; i < listeners.size(); i++) at(i).onPropertyName(name); }
    public final void onParamType(String type) { for (int i = 0; i < listeners.size(); i++) at(i).onParamType(type); }
    public final void onParamValue(String value) { for (int i = 0; i < listeners.size(); i++) at(i).onParamValue(value); }
    public final void onPropertyValues(List values) { for (int i = 0; i < listeners.size(); i++) at(i).onPropertyValues(values); }
}
