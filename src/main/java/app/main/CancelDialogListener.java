/*
 * Dialog button listener that does nothing, so pressing the button only lets the dialog close.
 */
package app.main;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  private BMSActivity activity;

  CancelDialogListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton)
  {
  }
}
