package app.main;

import android.view.View;

final class AddBlacklistClickListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  AddBlacklistClickListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Every click forwards to addBlacklistNumber, and the view argument is ignored.
   */
  public final void onClick(View view)
  {
    this.activity.addBlacklistNumber();
  }
}
