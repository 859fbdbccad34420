/*
 * Turns item elements of a SAX stream into ScanEntry objects collected in a list. startElement
 * clears the text buffer and raises the flag for a known element, characters writes the text
 * gathered so far into the matching ScanEntry field, and endElement lowers the flag, adding the
 * entry to the list when an item closes. Fields are filled only while inside an item, and items
 * come back through getItems in document order.
 */
package app.main;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import bms.scan.ScanEntry;

public final class VirusSignatureXmlHandler extends DefaultHandler {
    /**
     * The flags are independent, so if known elements nest, the first raised flag in the order
     * tested in characters decides the field.
     */
    private boolean inItem = false;
    private boolean inId = false;
    private boolean inName = false;
    private boolean inCrcPackage = false;
    private boolean inCrcBinary = false;
    private boolean inHashTop = false;
    private boolean inHashEnd = false;
    private boolean inHashMiddle1 = false;
    private boolean inHashMiddle2 = false;
    private ScanEntry currentItem;
    private ArrayList items = new ArrayList();
    // An element's text so far: a parser may hand it over in several pieces.
    private StringBuilder text = new StringBuilder();
 
    /**
     * Returns the live list, so it grows as parsing goes on.
     */
    public final ArrayList getItems() {
        return items;
    }
     
    @Override
    public final void characters(char[] ch, int start, int length) {
        // Each call rewrites the field with all text so far: chunks "12" then "34" inside id set
        // time to 12 and then to 1234.
        String value = text.append(ch, start, length).toString();
        if (inName && inItem) {
            currentItem.setExtra(value);
        } else if (inCrcPackage && inItem) {
            currentItem.setName(value);
        } else if (inId && inItem) {
            currentItem.setTime(Long.valueOf(Long.parseLong(value)));
        } else if (inCrcBinary && inItem) {
            currentItem.setPath(value);
        } else if (inHashTop && inItem) {
            currentItem.setVirusName(value);
        } else if (inHashEnd && inItem) {
            currentItem.setPackageName(value);
        } else if (inHashMiddle1 && inItem) {
            currentItem.setAction(value);
        } else if (inHashMiddle2 && inItem) {
            currentItem.setDate(value);
        }
    }
     
    @Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        if (localName.equals("item")) {
            // The entry is added when its item closes, whichever children it had; a child element
            // that never appeared leaves its field unset.
            this.items.add(currentItem);
            inItem = false;
        } else if (localName.equals("name")) {
            inName = false;
        } else if (localName.equals("id")) {
            inId = false;
        } else if (localName.equals("crcPackage")) {
            inCrcPackage = false;
        } else if (localName.equals("crcBinary")) {
            inCrcBinary = false;
        } else if (localName.equals("hashTop")) {
            inHashTop = false;
        } else if (localName.equals("hashEnd")) {
            inHashEnd = false;
        } else if (localName.equals("hashMiddle1")) {
            inHashMiddle1 = false;
        } else if (localName.equals("hashMiddle2")) {
            inHashMiddle2 = false;
        }
    }
     
    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // Clearing here starts each element's text fresh; whitespace after an end tag only lands
        // in the buffer, since no field flag is up until the next start tag clears it.
        text.setLength(0);
        if (localName.equals("item")) {
            inItem = true;
            // A new entry per item keeps each item's fields separate in the list.
            currentItem = new ScanEntry();
        } else if (localName.equals("name")) {
            inName = true;
        } else if (localName.equals("id")) {
            inId = true;
        } else if (localName.equals("crcPackage")) {
            inCrcPackage = true;
        } else if (localName.equals("crcBinary")) {
            inCrcBinary = true;
        } else if (localName.equals("hashTop")) {
            inHashTop = true;
        } else if (localName.equals("hashEnd")) {
            inHashEnd = true;
        } else if (localName.equals("hashMiddle1")) {
            inHashMiddle1 = true;
        } else if (localName.equals("hashMiddle2")) {
            inHashMiddle2 = true;
        }
    }
}
