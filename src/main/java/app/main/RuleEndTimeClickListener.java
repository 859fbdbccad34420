package app.main;

import android.view.View;

final class RuleEndTimeClickListener implements View.OnClickListener {
    private BMSActivity activity;

    RuleEndTimeClickListener(BMSActivity activity) {
	this.activity = activity;
    }

    /**
     * lastMode is set first so that dialog 2 is built or prepared for mode 4.
     */
    public final void onClick(View v) {
	activity.lastMode = 4;
	activity.showDialog(2);
    }
}
