package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  HideKeyboardClickListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Flag 2 is HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly stays shown after this
    // call.
    this.activity.checkAntiThiefLogin();
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.antiThiefLoginEditText.getWindowToken(), 2);
  }
}
