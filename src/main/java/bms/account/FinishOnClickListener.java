package bms.account;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	private GetContacts activiy;

	FinishOnClickListener(GetContacts activity) {
		this.activiy = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.activiy.finish();
	}
}
