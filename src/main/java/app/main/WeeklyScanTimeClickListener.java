package app.main;

import android.view.View;

final class WeeklyScanTimeClickListener implements View.OnClickListener {
    private BMSActivity activity;

    WeeklyScanTimeClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // lastMode is set before showDialog(0) so the dialog code it triggers can read mode 2.
        activity.lastMode = 2;
        activity.showDialog(0);
    }
}
