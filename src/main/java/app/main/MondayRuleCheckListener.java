/*
 * Keeps bit 0 of AppState.updateState, the day mask that AddRuleClickListener checks, in step with
 * the Monday check box.
 */
package app.main;

import android.widget.CompoundButton;

final class MondayRuleCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    MondayRuleCheckListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	// Bit 0 of the day mask
	if (isChecked) {
	    AppState.updateState |= 1;
	} else {
	    // 0x7e keeps bits 1 to 6 only, so 0x03 becomes 0x02.
	    AppState.updateState &= 0x7e;
	}
    }
}
