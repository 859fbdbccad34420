/*
 * Turns a picked time into a 12-hour label. Depending on the activity's lastMode, it shows the
 * label on one of three buttons and stores minutes since midnight in AppState.
 */
package app.main;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class ScheduleTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private BMSActivity activity;

    ScheduleTimeSetListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        String ap = ":";
        if (minute < 10) {
            ap = new StringBuilder(ap).append("0").append(Integer.toString(minute)).toString();
        } else {
            ap = new StringBuilder(ap).append(Integer.toString(minute)).toString();
        }
        // Midnight and noon show as 12, and single-digit hours get a leading space. So 9:05 gives
        // " 9:05 AM", 13:07 gives " 1:07 PM" and 22:00 gives "10:00 PM".
        if (hour == 0) {
            ap = "12" + ap + " AM";
        } else if (hour < 10) {
            ap = " " + Integer.toString(hour) + ap + " AM";
        } else if (hour < 12) {
            ap = new StringBuilder(String.valueOf(Integer.toString(hour))).append(ap).append(" AM").toString();
        } else if (hour == 12) {
            ap = "12" + ap + " PM";
        } else if (hour < 22) {
            ap = " " + Integer.toString(hour - 12) + ap + " PM";
        } else {
            ap = new StringBuilder(String.valueOf(Integer.toString(hour - 12))).append(ap).append(" PM").toString();
        }
        switch (this.activity.lastMode) {
            case 3:
                this.activity.changeStartOp1Button.setText(ap);
                // Minutes since midnight, so 14:30 gives 870. Modes 4 and 5 write the same
                // quantity to retryCount, and any other mode stores nothing.
                AppState.errorCount = (hour * 60) + minute;
                return;
            case 4:
                this.activity.chanTrongNgayButton.setText(ap);
                AppState.retryCount = (hour * 60) + minute;
                return;
            case 5:
                this.activity.chanSangNgayButton.setText(ap);
                AppState.retryCount = (hour * 60) + minute;
                return;
            default:
                return;
        }
    }
}
