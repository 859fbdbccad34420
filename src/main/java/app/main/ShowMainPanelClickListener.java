package app.main;

import android.view.View;

final class ShowMainPanelClickListener implements View.OnClickListener {
    private BMSActivity activity;

    ShowMainPanelClickListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * showMainPanel runs first. Then 8 (GONE) hides the backup title row and 0 (VISIBLE) shows the
     * backup panel.
     */
    public final void onClick(View v) {
	activity.showMainPanel();
	activity.backupMainLayoutTextView.setVisibility(8);
	activity.backupLayout.setVisibility(0);
    }
}
