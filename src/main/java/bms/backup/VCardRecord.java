/*
 * Holds the data of one parsed contact: a name, a photo, a list of notes, and named properties
 * that can each hold several values. clear resets all of them, so one instance can be reused for
 * the next record.
 */
package bms.backup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

final class VCardRecord {

    List notes = new ArrayList();

    Map properties = new HashMap();

    byte[] photo;

    String name;

    /** reset all attributes */
    public final void clear() {
        name = null;
        properties.clear();
        notes.clear();
        photo = null;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Creates a property's collection on first use. "TYPE" values go into a HashSet, so adding
     * "HOME" twice keeps one copy; every other name gets an ArrayList, which keeps order and
     * duplicates.
     */
    public final void addProperty(String name, String value) {
        Collection valuesCollection;
        if (!properties.containsKey(name)) {
            if (name.equals("TYPE")) {
                valuesCollection = new HashSet();
            } else {
                valuesCollection = new ArrayList();
            }
            properties.put(name, valuesCollection);
        } else {
            valuesCollection = (Collection)properties.get(name);
        }
        valuesCollection.add(value);
    }

    public final void setPhoto(byte[] photo)
    {
        this.photo = photo;
    }

    public final void addNote(String note)
    {
        notes.add(note);
    }

    /**
     * Returns the live collection stored for propName, so changing it changes this record; returns
     * null when the property was never added.
     */
    public final Collection getProperty(String propName)
    {
        Collection values = null;
        if (properties.containsKey(propName)) {
            values = (Collection) properties.get(propName);
        }
        return values;
    }

    /**
     * @return the notes
     */
    private List getNotes() {
        return notes;
    }

}
