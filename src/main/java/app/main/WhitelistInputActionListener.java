package app.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class WhitelistInputActionListener
  implements TextView.OnEditorActionListener
{
  private BMSActivity activity;

  WhitelistInputActionListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    if ((actionId == EditorInfo.IME_ACTION_DONE) && (this.activity.addPhoneWhitelistEditText.getText().toString().length() > 0))
      this.activity.addWhitelistNumber();
    // Returning false leaves the event unconsumed, so the default editor handling still runs.
    // Empty input never adds a number.
    return false;
  }
}
