/*
 * Shows the license panel with the number of trial days left. AppState.daysLeft of 12 shows "12
 * days left", or "Còn 12 ngày" when scanLevel is not 2.
 */
package app.main;

import android.view.View;

final class TrialDaysClickListener implements View.OnClickListener {
    private BMSActivity activity;

    TrialDaysClickListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onClick(View v) {
	// showMainPanel runs first, then the license panel is shown and its title row hidden.
	activity.showMainPanel();
	activity.licenseLayout.setVisibility(View.VISIBLE);
	activity.licenseMainLayoutTextView.setVisibility(View.GONE);

	String days = Long.toString(AppState.daysLeft);

	if (AppState.scanLevel == 2) {
	    days = days + " days left";
	    activity.dayLeftTextView.setText(days);
	} else {
	    days = "Còn " + days + " ngày";
	    activity.dayLeftTextView.setText(days);
	}
    }
}
