package app.main;

import android.view.View;

final class ShowMainPanelListener2 implements View.OnClickListener {
	private BMSActivity activity;

	ShowMainPanelListener2(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.showMainPanel();
		activity.supportMainLayoutTextView.setVisibility(View.GONE);
		activity.supportLayout.setVisibility(View.VISIBLE);
	}
}
