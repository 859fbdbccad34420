package app.main;

import android.widget.CompoundButton;

final class RuleInDayCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  private BMSActivity activity;

  RuleInDayCheckListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Checking enables the dependent view, clears the other option and sets mode 1. Unchecking
    // only disables the view and leaves currentLevel unchanged.
    if (isChecked)
    {
      this.activity.chanTrongNgayButton.setEnabled(true);
      this.activity.chanSangNgayRadio.setChecked(false);
      this.activity.currentLevel = 1;
      return;
    }
    this.activity.chanTrongNgayButton.setEnabled(false);
  }
}
