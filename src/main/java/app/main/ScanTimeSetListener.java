package app.main;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Saves the chosen scan time and refreshes the daily or weekly label, depending on lastMode.
 */
final class ScanTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private BMSActivity activity;

    ScanTimeSetListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Shifting it gives Monday 1 to Saturday
        // 6, with Sunday mapped to 7.
        int curday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (curday == 0) {
            curday = 7;
        }
        String ap = ":";
        // Pads the minute to two digits, for example 5 becomes ":05".
        if (minute < 10) {
            ap = new StringBuilder(ap).append("0").append(Integer.toString(minute)).toString();
        } else {
            ap = new StringBuilder(ap).append(Integer.toString(minute)).toString();
        }
        // Builds the 12-hour label, with a leading space for single-digit hours: 9:30 gives " 9:30
        // AM", 14:05 gives " 2:05 PM" and 23:00 gives "11:00 PM".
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
        // Hour and minute are stored in every mode, before the mode switch.
        this.activity.prefsEditor.putInt("scanhour", hour);
        this.activity.prefsEditor.putInt("scanminute", minute);
        this.activity.prefsEditor.commit();
        switch (this.activity.lastMode) {
            case 1:
                // A day other than today, so the daily scan can run today. The weekly mode keeps
                // the chosen weekday in "scanday".
                this.activity.prefsEditor.putInt("scanday", curday);
                this.activity.prefsEditor.putString("textview_daily_hour", ap);
                // Minutes since midnight, so 14:05 is stored as 845.
                this.activity.prefsEditor.putInt("SchedulerDaily", (hour * 60) + minute);
                this.activity.prefsEditor.commit();
                this.activity.schedDailyHourTextView.setText(ap);
                return;
            case 2:
                this.activity.scheWeeklyHourTextView.setText(ap);
                this.activity.prefsEditor.putString("textview_weekly_hour", ap);
                this.activity.prefsEditor.putInt("SchedulerWeeklyHour", (hour * 60) + minute);
                this.activity.prefsEditor.commit();
                return;
            // Any mode other than 1 or 2 stores only the scan fields above.
            default:
                return;
        }
    }
}
