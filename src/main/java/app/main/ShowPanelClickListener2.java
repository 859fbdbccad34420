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
    // The hidden panel is GONE, so it takes no layout space.
    this.activity.scanButtonLayout.setVisibility(View.VISIBLE);
    this.activity.scanLayout1.setVisibility(View.GONE);
  }
}
