package app.main;

import android.view.View;

final class ShowLoginPanelListener implements View.OnClickListener {
	private BMSActivity activity;

	ShowLoginPanelListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if(!activity.prefs.getBoolean("experied", false)) {
			activity.clearPanels();
			activity.loginPanel.setVisibility(View.GONE);
			activity.registerPanel.setVisibility(View.GONE);
			activity.forgotPanel.setVisibility(View.VISIBLE);
		}
	}
}
