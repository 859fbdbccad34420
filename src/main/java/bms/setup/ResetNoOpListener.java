package bms.setup;

import android.content.DialogInterface;

final class ResetNoOpListener implements DialogInterface.OnClickListener {
    private ResultHandler owner;

    ResetNoOpListener(ResultHandler owner) { this.owner = owner; }

    // Nothing to do
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
