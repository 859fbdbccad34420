package app.main;

import android.view.View;

final class ShowMainPanelClickListener implements View.OnClickListener {
    private BMSActivity activity;

    ShowMainPanelClickListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * resetPanels runs first. Then 8 (GONE) hides the add-rule panel and 0 (VISIBLE) shows the
     * rule menu.
     */
    public final void onClick(View v) {
	activity.showMainPanel();
	activity.backupMainLayoutTextView.setVisibility(8);
	activity.backupLayout.setVisibility(0);
    }
}
