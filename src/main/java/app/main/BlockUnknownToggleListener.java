/*
 * Switches unknown-number blocking by writing "blukc" as 1 or 0. Either value replaces every other
 * bit stored there. The two blacklist SMS and call boxes are ticked and enabled, or disabled and
 * unticked, to match.
 */
package app.main;

import android.widget.CompoundButton;

final class BlockUnknownToggleListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    BlockUnknownToggleListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.prefs.getInt("blukc", 0);

	if (isChecked) {
	    // Writing 1 drops any bit set earlier, so a stored 3 becomes 1.
	    activity.prefsEditor.putInt("blukc", 1);
	    activity.prefsEditor.commit();

	    activity.blacklistBlockSmsCheckBox1.setChecked(true);
	    activity.blacklistBlockCallCheckBox1.setChecked(true);
	    activity.blacklistBlockSmsCheckBox1.setEnabled(true);
	    activity.blacklistBlockCallCheckBox1.setEnabled(true);
	} else {
	    // When turned off, the boxes are disabled before they are unticked, and "blukc" is written
	    // as 0 at the end.
	    activity.blacklistBlockSmsCheckBox1.setEnabled(false);
	    activity.blacklistBlockCallCheckBox1.setEnabled(false);
	    activity.blacklistBlockSmsCheckBox1.setChecked(false);
	    activity.blacklistBlockCallCheckBox1.setChecked(false);

	    activity.prefsEditor.putInt("blukc", 0);
	    activity.prefsEditor.commit();
	}
    }
}
