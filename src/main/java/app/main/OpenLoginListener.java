/*
 * Dialog button handler that starts the Login activity, using the activity held by the
 * BackupClickListener it was created for as the launch context.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;

import bms.setup.Login;

final class OpenLoginListener implements DialogInterface.OnClickListener {
    private BackupClickListener host;

    OpenLoginListener(BackupClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        Intent intent = new Intent(this.host.activity, Login.class);
        this.host.activity.startActivity(intent);
    }
}
