package bms.setup;

import android.content.DialogInterface;

final class RegisterNoOpListener implements DialogInterface.OnClickListener {
    private ResultHandler owner;

    RegisterNoOpListener(ResultHandler owner) { this.owner = owner; }

    // Nothing to do
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
