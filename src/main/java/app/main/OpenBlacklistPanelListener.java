package app.main;

import android.view.View;

final class OpenBlacklistPanelListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  OpenBlacklistPanelListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    // Shows the blacklist panel, hides the main and toolbar layouts and ticks both option boxes
    // before restoring the block settings.
    activity.blacklistLayout.setVisibility(View.VISIBLE);
    activity.spamLayout1.setVisibility(View.GONE);
    activity.txSpamLayout.setVisibility(View.GONE);
    activity.blacklistBlockSmsCheckBox.setChecked(true);
    activity.blacklistBlockCallCheckBox.setChecked(true);
    
    // Any positive "blukc" value ticks blockUnknownCheckBox; values above 4 tick blacklistBlockCallCheckBox1, and bit 0x2
    // ticks blacklistBlockSmsCheckBox1.
    int scanTypeFlags = activity.prefs.getInt("blukc", 0);

    if (scanTypeFlags > 0) {
      activity.blockUnknownCheckBox.setChecked(true);
      if (scanTypeFlags > 4)
        activity.blacklistBlockCallCheckBox1.setChecked(true);
      else {
        activity.blacklistBlockCallCheckBox1.setChecked(false);
      }

      if ((scanTypeFlags & 0x2) > 0)
        activity.blacklistBlockSmsCheckBox1.setChecked(true);
      else
        activity.blacklistBlockSmsCheckBox1.setChecked(false);
    }
    else {
      activity.blockUnknownCheckBox.setChecked(false);
    }
  }
}
