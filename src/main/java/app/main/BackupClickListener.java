/*
 * Checks the backup preferences on click and starts a BackupCreator only when they allow it. A
 * destination (SD card or server) and at least one content type must be chosen; otherwise a
 * message is shown and nothing runs. A server backup also needs a non-empty stored MD5Pass, and
 * without it a dialog offers login through OpenLoginListener. Messages use the En strings when
 * AppState.scanLevel is 2.
 */
package app.main;

import android.app.AlertDialog;
import android.view.View;

import bms.backup.BackupCreator;

final class BackupClickListener
  implements View.OnClickListener
{
  final BMSActivity activity;

  BackupClickListener(BMSActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Returns the given listener's activity. OpenLoginListener is handed this listener, not the
   * activity.
   */
  static BMSActivity access$000(BackupClickListener listener)
  {
    return listener.activity;
  }

  public final void onClick(View view)
  {
    if ((!this.activity.prefs.getBoolean("SaveFileInSDCARD", false)) && (!this.activity.prefs.getBoolean("SaveFileInServer", false)))
    {
      if (AppState.scanLevel == 2)
        this.activity.showMessage(StringIds.SelectBackupLocationEn);
      else
        this.activity.showMessage(StringIds.MustSelectBackupLocation);
      return;
    }
    if ((!this.activity.prefs.getBoolean("backup_contact", false)) && (!this.activity.prefs.getBoolean("backup_sms", false)) && (!this.activity.prefs.getBoolean("backup_callog", false)))
    {
      if (AppState.scanLevel == 2)
        this.activity.showMessage(StringIds.SelectBackupContentEn);
      else
        this.activity.showMessage(StringIds.MustSelectBackupContent);
      return;
    }
    if (this.activity.prefs.getBoolean("SaveFileInServer", false))
    {
      if (this.activity.prefs.getString("MD5Pass", "").length() > 0)
      {
        // Disabling the button right after init stops further clicks from starting a second backup
        // until something re-enables it.
        new BackupCreator(this.activity, this.activity.statusBackupTextView, this.activity.backupProcessButton).init();
        this.activity.backupProcessButton.setEnabled(false);
        return;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle(StringIds.BackupData);
      if (AppState.scanLevel == 2)
        builder.setMessage(StringIds.LoginBeforeBackupEn);
      else
        builder.setMessage(StringIds.LoginBeforeBackup);
      builder.setPositiveButton("OK", new OpenLoginListener(this));
      builder.show();
      return;
    }
    new BackupCreator(this.activity, this.activity.statusBackupTextView, this.activity.backupProcessButton).init();
    this.activity.backupProcessButton.setEnabled(false);
  }
}
