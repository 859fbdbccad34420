/*
 * Starts the login activity when any dialog button is pressed, since the button in which is
 * ignored, and uses the activity held by the owning scan click listener.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;

import bms.setup.Login;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    private ProtectedScanClickListener dialogOwner;


    LoginDialogClickListener(ProtectedScanClickListener dialogOwner) {
        this.dialogOwner = dialogOwner;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent login = new Intent(dialogOwner.activity, Login.class);
        dialogOwner.activity.startActivity(login);
    }
}
