package app.main;

import android.view.View;

final class OpenBackupPanelListener implements View.OnClickListener {
    private BMSActivity activity;

    OpenBackupPanelListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * showMainPanel runs first. Then it hides the backup title row and shows the
     * backup panel.
     */
    public final void onClick(View v) {
	activity.showMainPanel();
	activity.backupMainLayoutTextView.setVisibility(View.GONE);
	activity.backupLayout.setVisibility(View.VISIBLE);
    }
}
