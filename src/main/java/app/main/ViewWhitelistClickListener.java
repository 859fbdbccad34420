/*
 * Opens ViewList after committing type_show as 2. LoginOk is raised to 2 only when it is already
 * positive, so a stored 0 or a negative value is left unchanged.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.spam.ViewList;

final class ViewWhitelistClickListener
  implements View.OnClickListener
{
  private BMSActivity activity;

  ViewWhitelistClickListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    if (this.activity.prefs.getInt("LoginOk", 0) > 0)
      this.activity.prefsEditor.putInt("LoginOk", 2);
    this.activity.prefsEditor.putInt("type_show", 2);
    this.activity.prefsEditor.commit();
    Intent intent = new Intent(this.activity, ViewList.class);
    this.activity.startActivity(intent);
  }
}
