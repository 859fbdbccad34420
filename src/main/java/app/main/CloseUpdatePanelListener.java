/*
 * Closes the update panel on click by showing the scan button layout again and removing the update
 * button layout.
 */
package app.main;

import android.view.View;

final class CloseUpdatePanelListener implements View.OnClickListener {
	
	private BMSActivity activity;
	
	CloseUpdatePanelListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.scanButtonLayout.setVisibility(View.VISIBLE);
		activity.updateButtonLayout.setVisibility(View.GONE);
	}
}
