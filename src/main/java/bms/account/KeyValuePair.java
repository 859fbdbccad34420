package bms.account;

/**
 * Represents a pair of key-value, mapped from string-stream of the response.
 */
public final class KeyValuePair {

	public KeyValuePair(String _key, String _value) {
		this.key = _key;
		this.value = _value;
	}

	private String key;
	private String value;

	private void setKey(String k) {
		this.key = k;
	}

	private void setValue(String v) {
		this.value = v;
	}

	public final String getKey() {
		return this.key;
	}

	public final String getValue() {
		return this.value;
	}
}
