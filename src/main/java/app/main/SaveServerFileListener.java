/*
 * Writes every check change of the button to the SaveFileInServer preference and commits at once,
 * so the stored value follows the checkbox.
 */
package app.main;

import android.widget.CompoundButton;

final class SaveServerFileListener implements
		CompoundButton.OnCheckedChangeListener {
	private BMSActivity activity;

	SaveServerFileListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.prefsEditor.putBoolean("SaveFileInServer", isChecked);
		activity.prefsEditor.commit();
	}
}
