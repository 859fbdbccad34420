/*
 * Swaps the scan buttons for the schedule panel, fills its text views from saved preferences, and
 * checks the radio button that matches the saved SchedulerScan mode.
 */
package app.main;

import android.view.View;

final class SchedulerPanelListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  SchedulerPanelListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.scanButtonLayout.setVisibility(View.GONE);
    this.activity.scheduleButtonLayout.setVisibility(View.VISIBLE);
    int i = this.activity.prefs.getInt("SchedulerScan", 0);
    // A stored 0, which is also the default for an absent key, is treated as mode 1, so the
    // not-scheduled radio is checked.
    if (i == 0)
      i = 1;
    this.activity.nextScheTextView.setText("");
    this.activity.scheWeeklyDayTextView.setText(this.activity.prefs.getString("textview_weekly_day", ""));
    this.activity.schedDailyHourTextView.setText(this.activity.prefs.getString("textview_daily_hour", ""));
    this.activity.scheWeeklyHourTextView.setText(this.activity.prefs.getString("textview_weekly_hour", ""));
    // Values below 1 after the remap, or above 3, hit default and check no radio. Case 3 falls out
    // of the switch to the weekly radio.
    switch (i)
    {
    default:
      return;
    case 1:
      this.activity.notScheRadio.setChecked(true);
      return;
    case 2:
      this.activity.scanScheDailyRadio.setChecked(true);
      return;
    case 3:
    }
    this.activity.scanScheWeeklyRadio.setChecked(true);
  }
}
