/*
 * Shows the backup button row and hides the first backup layout on click, the reverse of what
 * ResetBackupPanelListener does.
 */
package app.main;

import android.view.View;

final class ShowBlockPanelListener implements View.OnClickListener {
	private BMSActivity activity;

	ShowBlockPanelListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {		
		activity.backupButtonLayout.setVisibility(View.VISIBLE);
		activity.backupLayout1.setVisibility(View.GONE);
	}
}
