package bms.backup;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds SmsEntry objects from "s" elements with children "a", "b", "t", "p"
 * and "d".
 */
public final class SmsXmlHandler extends DefaultHandler {

	private ArrayList records;
	private SmsEntry currentRecord;
	private boolean inDateElement, inAddressElement, inBodyElement, inTypeElement, inPhoneElement, inRecord;
	private static String ADDRESS_TAG = "a";
	private static String BODY_TAG = "b";
	private static String TYPE_TAG = "t";
	private static String PHONE_TAG = "p";
	private static String DATE_TAG = "d";
	private static String RECORD_TAG = "s";
	private final StringBuilder text = new StringBuilder();

	public SmsXmlHandler() {
		super();
		inDateElement = false;
		inAddressElement = false;
		inBodyElement = false;
		inTypeElement = false;
		inPhoneElement = false;
		inRecord = false;
		currentRecord = null;
		records = new ArrayList();
	}

	public final ArrayList getRecords() {
		return records;
	}

	/**
	 * The third argument is a length, as SAX defines it. SAX may deliver an element's text in
	 * several chunks (at each entity such as &amp;), so they are joined and the field is set when
	 * the element ends.
	 */
	public final void characters(final char[] chars, final int start, final int end) {
		text.append(chars, start, end);
	}

	/**
	 * Text counts only inside a record. "d", "p" and "t" must hold plain integers; any other text
	 * throws NumberFormatException out of the parse.
	 */
	private void setField() {
		String value = text.toString();
		if (!inRecord || value.length() == 0) {
			return;
		}
		if (inAddressElement) {
			currentRecord.setAddress(value);
		} else if (inBodyElement) {
			currentRecord.setBody(value);
		} else if (inDateElement) {
			currentRecord.setDate(Long.parseLong(value));
		} else if (inPhoneElement) {
			currentRecord.setPhone(Long.parseLong(value));
		} else if (inTypeElement) {
			currentRecord.setType(Integer.parseInt(value));
		}
	}

	public final void endDocument() {
	}

	public final void endElement(final String uri, final String element, final String qName) {
		setField();
		text.setLength(0);
		// A record is kept only if it got an address; others are dropped.
		if (element.equalsIgnoreCase(RECORD_TAG)) {
			if (currentRecord.getAddress() != null) records.add(currentRecord);
			inRecord = false;
		} else if (element.equalsIgnoreCase(ADDRESS_TAG)) {
			inAddressElement = false;
		} else if (element.equalsIgnoreCase(BODY_TAG)) {
			inBodyElement = false;
		} else if (element.equalsIgnoreCase(TYPE_TAG)) {
			inTypeElement = false;
		} else if (element.equalsIgnoreCase(PHONE_TAG)) {
			inPhoneElement = false;
		} else if (element.equalsIgnoreCase(DATE_TAG)) {
			inDateElement = false;
		}
	}

	public final void startDocument() {
	}
	
	public final void startElement(final String uri, final String element,
			final String qName, final Attributes attributes) {
		text.setLength(0);
		// Tag names are matched ignoring case.
		if (element.equalsIgnoreCase(RECORD_TAG)) {
			inRecord = true;
			// Each "s" start replaces the current record; child flags are not reset here.
			currentRecord = new SmsEntry();
		} else if (element.equalsIgnoreCase(ADDRESS_TAG)) {
			inAddressElement = true;
		} else if (element.equalsIgnoreCase(BODY_TAG)) {
			inBodyElement = true;
		} else if (element.equalsIgnoreCase(TYPE_TAG)) {
			inTypeElement = true;
		} else if (element.equalsIgnoreCase(PHONE_TAG)) {
			inPhoneElement = true;
		} else if (element.equalsIgnoreCase(DATE_TAG)) {
			inDateElement = true;
		}
	}
}
