/*
 * Persists the checkbox state under "UseLocationRemote" on every change, committing at once so
 * other readers of the preferences see it.
 */
package app.main;

import android.widget.CompoundButton;

final class LocationRemoteCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    LocationRemoteCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.prefsEditor.putBoolean("UseLocationRemote", isChecked);
        this.activity.prefsEditor.commit();
    }
}
