/*
 * Listens for both cancel and button clicks on a dialog, but both callbacks do nothing. Only the
 * restorer constructor keeps a reference; the RestoreManager constructor stores nothing.
 */
package bms.backup;

import android.content.DialogInterface;

final class BackupDialogListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
	private BackupRestorer restorer;

	BackupDialogListener(BackupRestorer restorer) {
		this(restorer, (byte) 0);
	}

	BackupDialogListener(RestoreManager manager) {
	}

	/**
	 * The byte argument is ignored and only sets this constructor apart from the public one.
	 */
	private BackupDialogListener(BackupRestorer restorer, byte b) {
		this.restorer = restorer;
	}

	public final void onCancel(DialogInterface dialog) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
