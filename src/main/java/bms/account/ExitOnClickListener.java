/*
 * Dialog button handler that sets AppState.accountInfoPending to true and then closes the
 * GetContacts activity it was given.
 */
package bms.account;

import android.content.DialogInterface;

import app.main.AppState;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
	private GetContacts activity;

	ExitOnClickListener(GetContacts activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		AppState.accountInfoPending = true;
		this.activity.finish();
	}
}
