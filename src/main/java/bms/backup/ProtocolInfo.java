/*
 * Holds one protocol entry: protocol code, type, data string and primary flag. equals compares
 * these field by field.
 */
package bms.backup;

public final class ProtocolInfo {
	public final int protocol;
	public final String customProtocol;
	public final int type;
    private String data;
	public final boolean primary;
	
	public ProtocolInfo(final int protocol, final int type, final String data, final boolean primary) {
		super();
		this.protocol = protocol;
		// The only constructor leaves this null, so equals and toString always see null here.
		this.customProtocol = null;
		this.type = type;
		this.data = data;
		this.primary = primary;
	}

	public final boolean equals(final Object obj) {
		if (!(obj instanceof ProtocolInfo)) {
			return false;
		}
		ProtocolInfo pi = (ProtocolInfo) obj;
		// Equal only when all five fields match. A null string matches only null; for example,
		// data "a" against null is unequal.
		return this.type == pi.type && this.protocol == pi.protocol &&
 (this.customProtocol != null ? this.customProtocol.equals(pi.customProtocol)
				: pi.customProtocol == null) &&
 (this.data != null ? this.data.equals(pi.data)
				: pi.data == null) &&
				this.primary == pi.primary;
	}

	public final String toString() {
		return String.format("type: %d, protocol: %d, custom_protcol: %s, data: %s, isPrimary: %s", this.type,
				this.protocol, this.customProtocol, this.data, this.primary);
	}
}
