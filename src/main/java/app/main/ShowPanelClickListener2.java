package app.main;

import android.view.View;

final class ShowPanelClickListener2
  implements View.OnClickListener
{
  private BMSActivity activity;

  ShowPanelClickListener2(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // 0 is VISIBLE and 8 is GONE, so the hidden panel takes no layout space.
    this.activity.scanButtonLayout.setVisibility(0);
    this.activity.scanLayout1.setVisibility(8);
  }
}
