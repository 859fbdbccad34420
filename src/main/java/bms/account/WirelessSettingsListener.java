/*
 * Dialog button handler that opens the system wireless settings screen through the owner's
 * context; it is started without waiting for a result.
 */
package bms.account;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsListener implements DialogInterface.OnClickListener {
	private AccountDialogs owner;

	WirelessSettingsListener(AccountDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Intent intentWSettings = new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		owner.context.startActivity(intentWSettings);
	}
}
