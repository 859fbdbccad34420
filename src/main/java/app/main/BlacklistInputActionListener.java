/*
 * Lets the keyboard's Done action on the blacklist number field add the typed number through
 * BMSActivity.addBlacklistNumber.
 */
package app.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class BlacklistInputActionListener
  implements TextView.OnEditorActionListener
{
  private BMSActivity activity;

  BlacklistInputActionListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
    // Adds the number only on the Done action with non-empty text.
    if ((paramInt == EditorInfo.IME_ACTION_DONE) && (activity.addPhoneBlacklistEditText.getText().toString().length() > 0))
    {
      activity.addBlacklistNumber();
    }
    // Returning false leaves the event unconsumed, so the editor's default Done handling still
    // runs.
    return false;
  }
}
