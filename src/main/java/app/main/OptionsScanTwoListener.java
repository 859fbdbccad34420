/*
 * Ticking saves OptionsScan as 2 and unticks the full-scan and SD radios. Together with its
 * sibling listener, this keeps one scan option chosen.
 */
package app.main;

import android.widget.CompoundButton;

public final class OptionsScanTwoListener implements CompoundButton.OnCheckedChangeListener {

	private BMSActivity activity;

	public OptionsScanTwoListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Unticking writes nothing; the option that replaces this one writes its own value.
		if(isChecked) {
			activity.prefsEditor.putInt("OptionsScan", 2);
			activity.prefsEditor.commit();

			activity.fullScanRadio.setChecked(false);
			activity.scanSdRadio.setChecked(false);
		}
	}

}
