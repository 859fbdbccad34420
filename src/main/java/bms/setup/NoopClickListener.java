package bms.setup;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener {
	private LoginHelper mLoginHelper;

	NoopClickListener(final LoginHelper loginHelper) {
		mLoginHelper = loginHelper;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		return;

	}

}
