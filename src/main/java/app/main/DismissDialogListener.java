/*
 * Dialog button listener with an empty body; the press only lets the dialog close.
 */
package app.main;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  private BMSActivity activity;

  DismissDialogListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
