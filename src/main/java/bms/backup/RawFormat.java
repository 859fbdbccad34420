/*
 * Holds raw bytes with a primary flag. The constructor fixes type to 0 and format to null, so
 * equality comes down to the bytes and the flag.
 */
package bms.backup;

import java.util.Arrays;

public final class RawFormat {
	private int type;
	private String format;
	public final byte[] data;
	public final boolean primary;
	private static String SWF_FORMAT = "SWF";
	
	public RawFormat(final byte[] data, final boolean primary) {
		super();
		this.format = null;
		this.type = 0;
		// The array is stored as passed and not copied, so later changes by the caller show here.
		this.data = data;
		this.primary = primary;
	}

	public final boolean equals(Object obj) {
		if (!(obj instanceof RawFormat)) {
			return false;
		}
		RawFormat rawFormat = (RawFormat) obj;
		// Arrays.equals compares byte contents, so two distinct arrays holding {1,2} are equal.
		return this.type == rawFormat.type &&
 (this.format == null ? rawFormat.format == null
				: this.format.equals(rawFormat.format)) &&
				Arrays.equals(this.data, rawFormat.data) &&
				this.primary == rawFormat.primary;
	}

	public final String toString() {
		// Reads data.length, so data must not be null.
		return String.format("type: %d, format: %s: size: %d, isPrimary: %s", this.type, this.format, this.data.length,
				this.primary);
	}
}
