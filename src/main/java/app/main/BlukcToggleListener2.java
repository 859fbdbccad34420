package app.main;

import android.widget.CompoundButton;

final class BlukcToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    BlukcToggleListener2(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * On check, 1 is stored before the boxes change. On uncheck, 0 is written last, so it is the
     * value left, whatever the boxes' own listeners stored meanwhile.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.settings.getInt("blukc", 0);

	if (isChecked) {
	    activity.settingsEditor.putInt("blukc", 1);
	    activity.settingsEditor.commit();

	    activity.blockOptionOneBox.setChecked(true);
	    activity.blockOptionTwoBox.setChecked(true);
	    activity.blockOptionOneBox.setEnabled(true);
	    activity.blockOptionTwoBox.setEnabled(true);
	} else {
	    activity.blockOptionOneBox.setEnabled(false);
	    activity.blockOptionTwoBox.setEnabled(false);
	    activity.blockOptionOneBox.setChecked(false);
	    activity.blockOptionTwoBox.setChecked(false);

	    activity.settingsEditor.putInt("blukc", 0);
	    activity.settingsEditor.commit();
	}
    }
}
