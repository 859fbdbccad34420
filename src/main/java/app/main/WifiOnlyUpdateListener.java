/*
 * Saves the checkbox state under update_virus_signature_wifi_only and commits at once, so the
 * value is written on every toggle.
 */
package app.main;

import android.widget.CompoundButton;

final class WifiOnlyUpdateListener
  implements CompoundButton.OnCheckedChangeListener
{
  private BMSActivity activity;

  WifiOnlyUpdateListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    this.activity.prefsEditor.putBoolean("update_virus_signature_wifi_only", isChecked);
    this.activity.prefsEditor.commit();
  }
}
