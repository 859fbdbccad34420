package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardListener implements View.OnClickListener {
	private BMSActivity activity;

	HideKeyboardListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.clearPanels();
		activity.lockPanel.setVisibility(View.GONE);
		
		if (activity.prefs.getInt("LoginOk", 0) == 0)
			activity.setPasswordPanel.setVisibility(View.VISIBLE);
		else {
			activity.lockSettingsPanel.setVisibility(View.VISIBLE);
			activity.useLocationCheck.setChecked(activity.prefs.getBoolean("UseLocationRemote", false));
			if (!activity.prefs.getBoolean("experied", false)) {
				activity.lockRemoteCheck.setChecked(activity.prefs.getBoolean("UseLockRemote", false)); 
				activity.wipeRemoteCheck.setChecked(activity.prefs.getBoolean("UseWipeRemote", false));
			}
			else {
				activity.lockRemoteCheck.setChecked(false); 
				activity.wipeRemoteCheck.setChecked(false);
			}
				 
		}
			
		
		InputMethodManager imm = (InputMethodManager) activity
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.passwordEdit
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
