package bms.setup;

import android.content.DialogInterface;

final class IgnoreClickListener implements DialogInterface.OnClickListener {
	private LoginHelper mLoginHelper;

	IgnoreClickListener(final LoginHelper loginHelper) {
		mLoginHelper = loginHelper;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		return;

	}

}
