/*
 * On click, restoring from the SD card goes straight to BackupRestorer. Otherwise the user needs a
 * network connection and a stored password count ("HavePass") above 0 before BackupManager reloads
 * the backup list. Without a password, a dialog asks the user to log in. Without a network, a
 * message is shown instead.
 */
package app.main;

import android.app.AlertDialog;
import android.view.View;

import bms.backup.BackupManager;
import bms.backup.BackupRestorer;

final class ProtectedScanClickListener implements View.OnClickListener {
    /**
     * This field is final and package-visible so the listener passed below can reach the activity.
     */
    final BMSActivity activity;

    ProtectedScanClickListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onClick(View v) {
	if (activity.restoreFromSdRadio.isChecked()) {
	    new BackupRestorer(activity).showRestoreChoices();
	} else {
	    if (AppState.isNetworkConnected(activity)) {
		if (activity.prefs.getInt("HavePass", 0) > 0) {
		    new BackupManager(activity).reloadBackupList();
		} else {
		    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		    builder.setTitle(StringIds.ProductName);
		    if (AppState.scanLevel == 2) {
			builder.setMessage(StringIds.LoginBeforeBackupEn);
		    } else {
			builder.setMessage(StringIds.LoginBeforeBackup);
		    }

		    // This listener is passed in, and the login dialog works through its activity field.
		    builder.setPositiveButton("OK", new LoginDialogClickListener(this));

		    builder.show();
		}
	    } else {
		if (AppState.scanLevel == 2) {
		    activity.showMessage(StringIds.NoInternetEn);
		} else {
		    activity.showMessage(StringIds.NoInternet);
		}
	    }
	}
    }
}
