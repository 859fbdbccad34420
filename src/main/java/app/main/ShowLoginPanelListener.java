/*
 * Opens the main panel with spamLayout visible and both spam text views hidden, only while
 * experied is unset or false; otherwise the click does nothing.
 */
package app.main;

import android.view.View;

final class ShowLoginPanelListener implements View.OnClickListener {
	private BMSActivity activity;

	ShowLoginPanelListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if(!activity.prefs.getBoolean("experied", false)) {
			activity.showMainPanel();
			activity.spamLayoutTextView.setVisibility(View.GONE);
			activity.spamLayoutTextView1.setVisibility(View.GONE);
			activity.spamLayout.setVisibility(View.VISIBLE);
		}
	}
}
