/*
 * Handles a click by setting the activity's lastMode to 1 and then asking it to show dialog 0.
 */
package app.main;

import android.view.View;

final class DailyScanTimeClickListener implements View.OnClickListener {
	
	private BMSActivity activity;
	
	DailyScanTimeClickListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.lastMode = 1;
		activity.showDialog(0);
	}
}
