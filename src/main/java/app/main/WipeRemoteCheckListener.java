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
			activity.editor.putBoolean("UseWipeRemote", true);
			activity.editor.commit();
			if(activity.preferences.getBoolean("experied", false)){
			    activity.showExpiredNotice();
			    activity.wipeRemoteCheck.setChecked(false);
			}
		}else{
			activity.editor.putBoolean("UseWipeRemote", false);
			activity.editor.commit();
		}
		
	}
}
