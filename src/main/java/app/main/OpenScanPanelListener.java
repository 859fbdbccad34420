/*
 * Shows the main panel, then reveals the scan layout and hides its text view; these two settings
 * come after showMainPanel, so they are applied last.
 */
package app.main;

import android.view.View;

final class OpenScanPanelListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  OpenScanPanelListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    activity.showMainPanel();

    activity.scanLayout.setVisibility(View.VISIBLE);
    activity.scanLayoutTextView.setVisibility(View.GONE);
  }
}
