package app.main;

import android.view.View;

final class OptionsClickListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  OptionsClickListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    // Shows the options panel, hides the main and toolbar layouts and ticks both option boxes
    // before restoring the block settings.
    activity.optionsLayout.setVisibility(0);
    activity.mainLayout.setVisibility(8);
    activity.toolbarLayout.setVisibility(8);
    activity.mainOptionCheck.setChecked(true);
    activity.extraOptionCheck.setChecked(true);
    
    // Any positive "blukc" value ticks blockCheck; values above 4 tick blockAllCheck, and bit 0x2
    // ticks blockModeCheck.
    int scanTypeFlags = activity.preferences.getInt("blukc", 0);

    if (scanTypeFlags > 0) {
      activity.blockCheck.setChecked(true);
      if (scanTypeFlags > 4)
        activity.blockAllCheck.setChecked(true);
      else {
        activity.blockAllCheck.setChecked(false);
      }

      if ((scanTypeFlags & 0x2) > 0)
        activity.blockModeCheck.setChecked(true);
      else
        activity.blockModeCheck.setChecked(false);
    }
    else {
      activity.blockCheck.setChecked(false);
    }
  }
}
