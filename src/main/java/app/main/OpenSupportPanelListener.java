/*
 * Click handler that shows the main panel, hides the support text view and reveals the support
 * layout.
 */
package app.main;

import android.view.View;

final class OpenSupportPanelListener implements View.OnClickListener {
	private BMSActivity activity;

	OpenSupportPanelListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.showMainPanel();
		activity.supportMainLayoutTextView.setVisibility(View.GONE);
		activity.supportLayout.setVisibility(View.VISIBLE);
	}
}
