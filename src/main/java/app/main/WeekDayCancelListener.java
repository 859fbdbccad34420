/*
 * Cancel handler of the weekday dialog; it runs no code, so pendingIndex and the saved schedule
 * stay as they were.
 */
package app.main;

import android.content.DialogInterface;

final class WeekDayCancelListener implements DialogInterface.OnClickListener {
    private ShowOptionsDialogListener weekDialog;

    WeekDayCancelListener(ShowOptionsDialogListener weekDialog) {
        this.weekDialog = weekDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
    }
}
