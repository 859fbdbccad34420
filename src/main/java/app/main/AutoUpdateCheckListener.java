/*
 * Persists the checkbox state under "autoupdate_virus_signature" on every change, committing
 * synchronously so the value is written before the callback returns.
 */
package app.main;

import android.widget.CompoundButton;

final class AutoUpdateCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    AutoUpdateCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.prefsEditor.putBoolean("autoupdate_virus_signature", isChecked);
        this.activity.prefsEditor.commit();
    }
}
