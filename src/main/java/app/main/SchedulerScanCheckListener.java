/*
 * Selects scheduler mode 3 when its radio is checked. It stores 3 under "SchedulerScan" and
 * unchecks the daily and no-schedule radios. It enables the day and weekly-hour buttons and
 * disables the hour button. Unchecking does nothing here.
 */
package app.main;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class SchedulerScanCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    public SchedulerScanCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.prefsEditor.putInt("SchedulerScan", 3);
            this.activity.prefsEditor.commit();
            this.activity.scanScheDailyRadio.setChecked(false);
            this.activity.notScheRadio.setChecked(false);
            this.activity.changeDayScheButton.setEnabled(true);
            this.activity.changeHourScheButton.setEnabled(false);
            this.activity.changeWeekHourScheButton.setEnabled(true);
            Resources r = this.activity.getResources();
            // The enabled buttons get settings2_icon and the disabled one gets settings_icon, so
            // each icon matches its button's enabled state.
            Drawable scheduleOffIcon = r.getDrawable(R.drawable.settings_icon);
            Drawable scheduleOnIcon = r.getDrawable(R.drawable.settings2_icon);
            this.activity.changeDayScheButton.setBackgroundDrawable(scheduleOnIcon);
            this.activity.changeHourScheButton.setBackgroundDrawable(scheduleOffIcon);
            this.activity.changeWeekHourScheButton.setBackgroundDrawable(scheduleOnIcon);
        }
    }
}
