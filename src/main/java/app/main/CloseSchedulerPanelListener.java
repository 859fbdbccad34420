package app.main;

import android.view.View;

final class CloseSchedulerPanelListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  CloseSchedulerPanelListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // This shows scanButtonLayout and removes scheduleButtonLayout from layout, the reverse of
    // SchedulerPanelListener.
    this.activity.scanButtonLayout.setVisibility(View.VISIBLE);
    this.activity.scheduleButtonLayout.setVisibility(View.GONE);
  }
}
