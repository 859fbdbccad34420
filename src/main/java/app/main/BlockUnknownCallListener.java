/*
 * Mirrors the checkbox into the integer preference blukc and commits it at once. Example: stored
 * 1, checked, gives 1 | 4 = 5; stored 12, unchecked, gives 12 & 3 = 0, so higher bits are dropped
 * too.
 */
package app.main;

import android.widget.CompoundButton;

final class BlockUnknownCallListener
  implements CompoundButton.OnCheckedChangeListener
{
  private BMSActivity activity;

  BlockUnknownCallListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    int i = this.activity.prefs.getInt("blukc", 0);
    // Bit 4 follows the checkbox; unchecking keeps only the two low bits.
    int j = isChecked ? i | 0x4 : i & 0x3;
    this.activity.prefsEditor.putInt("blukc", j);
    this.activity.prefsEditor.commit();
  }
}
