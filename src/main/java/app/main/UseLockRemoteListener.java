package app.main;

import android.widget.CompoundButton;

final class UseLockRemoteListener implements
		CompoundButton.OnCheckedChangeListener {
	private BMSActivity activity;

	UseLockRemoteListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.prefsEditor.putBoolean("UseLockRemote", isChecked);
		activity.prefsEditor.commit();
		if (isChecked && activity.prefs.getBoolean("experied", false)) {
			activity.showTrialExpired(); 
			activity.lockCheckBox.setChecked(false);
			// Called from inside this listener, setChecked does not call it again: reset the pref here.
			activity.prefsEditor.putBoolean("UseLockRemote", false);
			activity.prefsEditor.commit();
		}
	}
}
