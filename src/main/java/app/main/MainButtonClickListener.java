/*
 * Click handler that returns BMSActivity to its main panel through showMainPanel.
 */
package app.main;

import android.view.View;

final class MainButtonClickListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  MainButtonClickListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    activity.showMainPanel();
  }
}
