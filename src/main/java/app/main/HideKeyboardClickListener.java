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
    BMSActivity.access$10200(this.activity);
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.inputView.getWindowToken(), 2);
  }
}
