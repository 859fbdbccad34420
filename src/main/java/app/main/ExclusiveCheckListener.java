/*
 * Unchecks the activity's restoreFromSdRadio whenever the listened-to button becomes checked;
 * unchecking that button changes nothing.
 */
package app.main;

import android.widget.CompoundButton;

final class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener{
	private BMSActivity activity;	

	ExclusiveCheckListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	public final void onCheckedChanged(CompoundButton v, boolean checked) {
		if (checked)
		activity.restoreFromSdRadio.setChecked(false);
	}

}
