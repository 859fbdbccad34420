/*
 * Persists the checkbox state under "backup_contact" on every change, committing at once so later
 * reads of the shared preferences see the new value.
 */
package app.main;

import android.widget.CompoundButton;

final class BackupContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    BackupContactCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.prefsEditor.putBoolean("backup_contact", isChecked);
        this.activity.prefsEditor.commit();
    }
}
