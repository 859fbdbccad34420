/*
 * Confirms the weekday held in pendingIndex: it shows its name, stores the name and the index, and
 * derives "scanday" from the index.
 */
package app.main;

import android.content.DialogInterface;

final class WeekDaySelectListener implements DialogInterface.OnClickListener {
    private ShowOptionsDialogListener weekDialog;

    WeekDaySelectListener(ShowOptionsDialogListener weekDialog) {
        this.weekDialog = weekDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        this.weekDialog.activity.scheWeeklyDayTextView.setText(this.weekDialog.activity.dayNames[this.weekDialog.activity.pendingIndex]);
        this.weekDialog.activity.prefsEditor.putString("textview_weekly_day", this.weekDialog.activity.dayNames[this.weekDialog.activity.pendingIndex].toString());
        this.weekDialog.activity.prefsEditor.putInt("SchedulerWeeklyDay", this.weekDialog.activity.pendingIndex);
        // Indexes 0 to 5 map to scanday 2 to 7 and index 6 maps to 1, so 0 gives 2. pendingIndex
        // must lie within dayNames.
        if (this.weekDialog.activity.pendingIndex == 6) {
            this.weekDialog.activity.prefsEditor.putInt("scanday", 1);
        } else {
            this.weekDialog.activity.prefsEditor.putInt("scanday", this.weekDialog.activity.pendingIndex + 2);
        }
        this.weekDialog.activity.prefsEditor.commit();
    }
}
