/*
 * Dialog button handler with an empty body, so pressing the button runs no code of its own.
 */
package app.main;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    private BMSActivity activity;

    DialogDismissListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
    }
}
