/*
 * Shows the backup button row and hides the restore button row on click; nothing else in the
 * activity changes.
 */
package app.main;

import android.view.View;

final class ShowFirstPanelListener implements View.OnClickListener {
	private BMSActivity activity;

	ShowFirstPanelListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {

		activity.backupButtonLayout.setVisibility(View.VISIBLE);
		activity.restoreButtonLayout.setVisibility(View.GONE);

	}
}
