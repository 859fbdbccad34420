package app.main;

import android.view.View;

final class CloseScanOptionsListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  CloseScanOptionsListener(BMSActivity activity)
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
