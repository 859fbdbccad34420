/*
 * Handles a click by running the activity's anti-theft login check, then asking the input method
 * service to hide the soft keyboard attached to the login field's window.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class AntiTheftLoginClickListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  AntiTheftLoginClickListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly shown after this call.
    this.activity.checkAntiThiefLogin();
    ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.antiThiefLoginEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
