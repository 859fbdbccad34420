/*
 * Keeps bit 1 (value 2) of the "blukc" settings bitmask in step with a check box. The other bits
 * are read back and written again together.
 */
package app.main;

import android.widget.CompoundButton;

final class BlockUnknownSmsListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    BlockUnknownSmsListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	int filterScheme = activity.prefs.getInt("blukc", 0);

	if (isChecked) {
	    filterScheme |= 2;
	} else {
	    // Mask 5 clears bit 1 and keeps bits 0 and 2. For example, 3 becomes 1, and checking 1
	    // again gives 3.
	    filterScheme &= 5;
	}
	activity.prefsEditor.putInt("blukc", filterScheme);
	activity.prefsEditor.commit();
    }
}
