package app.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener2
  implements TextView.OnEditorActionListener
{
  private BMSActivity activity;

  SearchEditorActionListener2(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // 6 is the "done" IME action
    if ((actionId == 6) && (this.activity.addPhoneWhitelistEditText.getText().toString().length() > 0))
      this.activity.addWhitelistNumber();
    // Returning false leaves the event unconsumed, so the default editor handling still runs.
    // Empty input never triggers the accessor call.
    return false;
  }
}
