/*
 * Acts only when a scan option button becomes checked: it stores "OptionsScan" as 3, commits, then
 * unchecks the installed-apps and full-scan radios so they are not left checked alongside it.
 */
package app.main;

import android.widget.CompoundButton;

public final class ScanOptionCheckedListener implements
        CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    public ScanOptionCheckedListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (!(isChecked)) {
            return;
        }
        activity.prefsEditor.putInt("OptionsScan", 3);
        activity.prefsEditor.commit();
        activity.scanInstalledRadio.setChecked(false);
        activity.fullScanRadio.setChecked(false);
    }
}
