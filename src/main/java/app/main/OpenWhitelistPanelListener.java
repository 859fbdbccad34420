package app.main;

import android.view.View;

final class OpenWhitelistPanelListener implements View.OnClickListener {
    private BMSActivity activity;

    OpenWhitelistPanelListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onClick(View v) {
	// The other two are GONE, so only the detail panel stays shown.
	activity.whitelistLayout.setVisibility(View.VISIBLE);
	activity.txSpamLayout.setVisibility(View.GONE);
	activity.spamLayout1.setVisibility(View.GONE);
    }
}
