/*
 * Dialog button handler that only closes the given GetContacts activity, leaving AppState
 * untouched, unlike ExitOnClickListener.
 */
package bms.account;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	private GetContacts activity;

	FinishOnClickListener(GetContacts activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.activity.finish();
	}
}
