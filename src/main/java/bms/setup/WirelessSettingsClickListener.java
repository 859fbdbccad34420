package bms.setup;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
	private LoginHelper mLoginHelper;

	WirelessSettingsClickListener(final LoginHelper loginHelper) {
		mLoginHelper = loginHelper;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		Intent settingsIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		mLoginHelper.context.startActivity(settingsIntent);
	}
}
