package bms.backup;

import java.util.List;

/**
 * Receives the events of a vCard parse, in order: onStart, then per entry onEntryStart, per
 * property onPropertyStart, onPropertyGroup, onPropertyName, onParamType/onParamValue pairs,
 * onPropertyValues and onPropertyEnd, then onEntryEnd; onEnd last.
 */
public interface VCardListener {
    void onStart();
    void onEnd();
    void onEntryStart();
    void onEntryEnd();
    void onPropertyStart();
    void onPropertyEnd();
    void onPropertyGroup(String group);
    void onPropertyName(String name);
    void onParamType(String type);
    void onParamValue(String value);
    void onPropertyValues(List values);
}
