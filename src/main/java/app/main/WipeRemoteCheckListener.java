/*
 * Stores the remote wipe choice but refuses it once the experied flag is set: it then shows the
 * trial-expired notice, unchecks the box and stores false.
 */
package app.main;

import android.widget.CompoundButton;

final class WipeRemoteCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private BMSActivity activity;
	
	WipeRemoteCheckListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(isChecked){
			activity.prefsEditor.putBoolean("UseWipeRemote", true);
			activity.prefsEditor.commit();
			// experied is set by TimeSyncThread once 90 days have passed; the true written above
			// is then overwritten right after.
			if(activity.prefs.getBoolean("experied", false)){
			    activity.showTrialExpired();
			    activity.wipeCheckBox.setChecked(false);
			    // Called from inside this listener, setChecked does not call it again: reset the pref here.
			    activity.prefsEditor.putBoolean("UseWipeRemote", false);
			    activity.prefsEditor.commit();
			}
		}else{
			activity.prefsEditor.putBoolean("UseWipeRemote", false);
			activity.prefsEditor.commit();
		}
		
	}
}
