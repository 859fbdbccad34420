package app.main;

import android.widget.CompoundButton;

final class UncheckOtherListener
  implements CompoundButton.OnCheckedChangeListener
{
  private BMSActivity activity;

  UncheckOtherListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Only checking clears restoreFromServerRadio. Unchecking leaves it alone, so both boxes may end up
    // unchecked.
    if (isChecked)
      this.activity.restoreFromServerRadio.setChecked(false);
  }
}
