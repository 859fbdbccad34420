package bms.setup;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsListener implements DialogInterface.OnClickListener {
	private Login login;

	WirelessSettingsListener(Login login) {
		this.login = login;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		Intent intentWireless = new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		login.startActivity(intentWireless);
	}
}
