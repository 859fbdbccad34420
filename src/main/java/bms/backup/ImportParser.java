package bms.backup;

import java.io.IOException;
import java.io.InputStream;

public abstract class ImportParser {
	private int options;

	/**
	 * Set once parsing has been cancelled.
	 */
	protected boolean cancelled;

	/**
	 * Constructor.
	 */
	public ImportParser() {
		this(0);
	}

	/**
	 * Constructor.
	 */
	public ImportParser(int options) {
		this.options = options;
	}

	/**
	 * Cancel parsing.
	 */
	private void cancel() {
		this.cancelled = true;
	}

	/**
	 * Parse an input stream.
	 */
	public abstract boolean parse(InputStream is, VCardListener listener)
			throws BaseBackupException, IOException;

	/**
	 * Parse an input stream with a certain character set.
	 */
	public abstract boolean parseWithCharset(InputStream is, String charset,
			VCardListener listener) throws BaseBackupException, IOException;

	public abstract void importRecords(InputStream is, String charset,
			VCardListener listener) throws BaseBackupException, IOException;

}
