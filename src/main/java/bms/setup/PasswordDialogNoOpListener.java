package bms.setup;

import android.content.DialogInterface;

final class PasswordDialogNoOpListener implements DialogInterface.OnClickListener {
    private RequestPasswordClickListener owner;

    PasswordDialogNoOpListener(RequestPasswordClickListener owner) { this.owner = owner; }

    // Nothing to do
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
