package app.main;

import android.widget.CompoundButton;

final class UseLockRemoteListener implements
		CompoundButton.OnCheckedChangeListener {
	private BMSActivity activity;

	UseLockRemoteListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.editor.putBoolean("UseLockRemote", isChecked);
		activity.editor.commit();
		if (isChecked && activity.prefs.getBoolean("experied", false)) {
			activity.showExpiredMessage(); 
			activity.lockRemoteCheck.setChecked(false);
		}
	}
}
