/*
 * Builds and shows a single-choice dialog for picking a weekday. It fills the activity's shared
 * dayNames array with English names when AppState.scanLevel is 2 and with the other set otherwise.
 * The OK, Cancel and item-tap callbacks go to WeekDaySelectListener, WeekDayCancelListener and
 * WeekDayChoiceListener, each built with this listener.
 */
package app.main;

import android.app.AlertDialog;
import android.view.View;

final class ShowOptionsDialogListener
  implements View.OnClickListener
{
  final BMSActivity activity;

  ShowOptionsDialogListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Returns the given listener's activity; the three dialog callbacks receive this listener, not
   * the activity.
   */
  static BMSActivity access$000(ShowOptionsDialogListener listener)
  {
    return listener.activity;
  }

  public final void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    if (AppState.scanLevel == 2)
      builder.setTitle(StringIds.SelectDayEn);
    else
      builder.setTitle(StringIds.ChooseDay);
    builder.setPositiveButton("OK", new WeekDaySelectListener(this));
    builder.setNegativeButton("Cancel", new WeekDayCancelListener(this));
    // dayNames must have at least seven slots, or these writes throw
    // ArrayIndexOutOfBoundsException.
    if (AppState.scanLevel == 2)
    {
      this.activity.dayNames[0] = StringIds.MondayEn;
      this.activity.dayNames[1] = StringIds.TuesdayEn;
      this.activity.dayNames[2] = StringIds.WednesdayEn;
      this.activity.dayNames[3] = StringIds.ThursdayEn;
      this.activity.dayNames[4] = StringIds.FridayEn;
      this.activity.dayNames[5] = StringIds.SaturdayEn;
      this.activity.dayNames[6] = StringIds.SundayEn;
    }
    else
    {
      this.activity.dayNames[0] = StringIds.Monday2;
      this.activity.dayNames[1] = StringIds.Tuesday2;
      this.activity.dayNames[2] = StringIds.Wednesday2;
      this.activity.dayNames[3] = StringIds.Thursday2;
      this.activity.dayNames[4] = StringIds.Friday2;
      this.activity.dayNames[5] = StringIds.Saturday2;
      this.activity.dayNames[6] = StringIds.SundayLabel;
    }
    // pendingIndex is reset to 0 to agree with item 0, which setSingleChoiceItems preselects.
    this.activity.pendingIndex = 0;
    builder.setSingleChoiceItems(this.activity.dayNames, 0, new WeekDayChoiceListener(this));
    builder.show();
  }
}
