/*
 * Opens the system wireless settings screen from a dialog button; the action string is the value
 * of Settings.ACTION_WIRELESS_SETTINGS.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {
    private BMSActivity activity;

    OpenWirelessSettingsListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        this.activity.startActivity(intent);
    }
}
