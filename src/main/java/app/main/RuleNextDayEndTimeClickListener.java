package app.main;

import android.view.View;

final class RuleNextDayEndTimeClickListener implements View.OnClickListener {
    private BMSActivity activity;

    RuleNextDayEndTimeClickListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * lastMode is set first so that dialog 2 is built or prepared for mode 5.
     */
    public final void onClick(View v) {
	activity.lastMode = 5;
	activity.showDialog(2);
    }
}
