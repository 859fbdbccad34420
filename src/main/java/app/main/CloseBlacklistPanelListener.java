/*
 * Click handler that leaves BMSActivity's blacklist panel and hides the soft keyboard using the
 * number field's window token. It uses HIDE_NOT_ALWAYS, which leaves a keyboard shown with
 * SHOW_FORCED on screen.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CloseBlacklistPanelListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  CloseBlacklistPanelListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    // Hides the blacklist panel and restores the main and toolbar layouts.
    activity.blacklistLayout.setVisibility(View.GONE);
    activity.spamLayout1.setVisibility(View.VISIBLE);
    activity.txSpamLayout.setVisibility(View.VISIBLE);
    ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.addPhoneBlacklistEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
