package bms.backup;

import android.content.DialogInterface;

/**
 * A press does no work; the dialog's own button handling closes it.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {

    private RestoreResultHandler owner;

    NoOpClickListener(RestoreResultHandler restoreResultHandler) {
        owner = restoreResultHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
