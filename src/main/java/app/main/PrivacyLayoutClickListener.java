package app.main;

import android.view.View;

final class PrivacyLayoutClickListener implements View.OnClickListener {
    private BMSActivity activity;

    PrivacyLayoutClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showMainPanel();
        activity.privacyMainLayoutTextView.setVisibility(View.GONE);
        activity.privacyLayoutScan.setVisibility(View.VISIBLE);
    }
}
