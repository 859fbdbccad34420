package app.main;

import android.view.View;

final class ShowPanelClickListener3 implements View.OnClickListener {
    private BMSActivity activity;

    ShowPanelClickListener3(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onClick(View v) {
	// 0 is VISIBLE and 8 is GONE, so only the detail panel stays shown.
	activity.whitelistLayout.setVisibility(0);
	activity.txSpamLayout.setVisibility(8);
	activity.spamLayout1.setVisibility(8);
    }
}
