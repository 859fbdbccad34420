/*
 * Ticking saves OptionsScan as 1 and unticks the installed-apps and SD radios, so the three act as
 * one choice. Unticking writes nothing.
 */
package app.main;

import android.widget.CompoundButton;

public final class OptionsScanOneListener implements CompoundButton.OnCheckedChangeListener {

	private BMSActivity activity;

	public OptionsScanOneListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Only the newly chosen option writes, so the radios unticked here leave the setting
		// alone.
		if(isChecked) {
			activity.prefsEditor.putInt("OptionsScan", 1);
			activity.prefsEditor.commit();

			activity.scanInstalledRadio.setChecked(false);
			activity.scanSdRadio.setChecked(false);
		}
	}

}
