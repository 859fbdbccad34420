/*
 * Keeps bit 1 (value 2) of the "type_block" setting in step with a check box.
 */
package app.main;

import android.widget.CompoundButton;

final class TypeBlockBitListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    TypeBlockBitListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	int typeBlock = activity.prefs.getInt("type_block", 0);

	if (isChecked) {
	    typeBlock |= 2;
	} else {
	    // Mask 1 keeps bit 0 only, so 3 becomes 1.
	    typeBlock &= 1;
	}
	activity.prefsEditor.putInt("type_block", typeBlock);
	activity.prefsEditor.commit();
    }
}
