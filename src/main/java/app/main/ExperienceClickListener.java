/*
 * Switches the screen from the backup buttons to the restore buttons, with restore-from-SD
 * preselected. If the "experied" preference is set, it shows the trial-expired notice instead.
 */
package app.main;

import android.view.View;

final class ExperienceClickListener implements View.OnClickListener {
    private BMSActivity activity;

    ExperienceClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.prefs.getBoolean("experied", false)) {
            this.activity.showTrialExpired();
            return;
        }
        this.activity.backupButtonLayout.setVisibility(View.GONE);
        this.activity.restoreButtonLayout.setVisibility(View.VISIBLE);
        this.activity.restoreFromSdRadio.setChecked(true);
    }
}
