package bms.setup;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    private RandomCodeClickListener owner;

    NoOpDialogListener(RandomCodeClickListener owner) { this.owner = owner; }

    // Nothing to do
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
