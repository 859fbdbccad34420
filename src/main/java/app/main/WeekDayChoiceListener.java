/*
 * Records the tapped weekday index in the activity's pendingIndex without saving it;
 * WeekDaySelectListener persists it on confirmation.
 */
package app.main;

import android.content.DialogInterface;

final class WeekDayChoiceListener implements DialogInterface.OnClickListener {
    private ShowOptionsDialogListener weekDialog;

    WeekDayChoiceListener(ShowOptionsDialogListener weekDialog) {
        this.weekDialog = weekDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        this.weekDialog.activity.pendingIndex = item;
    }
}
