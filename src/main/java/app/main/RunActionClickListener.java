package app.main;

import android.view.View;

final class RunActionClickListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  RunActionClickListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Every click forwards to the activity accessor, and the view argument is ignored.
   */
  public final void onClick(View view)
  {
    this.activity.addBlacklistNumber();
  }
}
