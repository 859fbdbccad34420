/*
 * Stores the check box state as the "except_block_contact" flag and commits it right away on every
 * change.
 */
package app.main;

import android.widget.CompoundButton;

final class ExceptContactListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    ExceptContactListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.prefsEditor.putBoolean("except_block_contact", isChecked);
	activity.prefsEditor.commit();
    }
}
