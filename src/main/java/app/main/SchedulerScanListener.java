/*
 * Ticking saves SchedulerScan as 1 and unticks the daily and weekly radios. It also disables the
 * three schedule-change buttons and gives them the settings_icon background. Unticking does
 * nothing. One drawable is loaded and set on all three buttons.
 */
package app.main;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class SchedulerScanListener implements CompoundButton.OnCheckedChangeListener {

	private BMSActivity activity;

	public SchedulerScanListener(BMSActivity activity) {
		this.activity = activity;
	}

	/**
	 * Suppresses the warnings from the deprecated getDrawable and setBackgroundDrawable calls
	 * below.
	 */
	@SuppressWarnings("deprecation")
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(isChecked) {
			activity.prefsEditor.putInt("SchedulerScan", 1);
			activity.prefsEditor.commit();

			activity.scanScheDailyRadio.setChecked(false);
			activity.scanScheWeeklyRadio.setChecked(false);
			activity.changeDayScheButton.setEnabled(false);
			activity.changeHourScheButton.setEnabled(false);
			activity.changeWeekHourScheButton.setEnabled(false);

			Resources resources = activity.getResources();
			Drawable background = resources
					.getDrawable(R.drawable.settings_icon);

			activity.changeDayScheButton.setBackgroundDrawable(background);
			activity.changeHourScheButton.setBackgroundDrawable(background);
			activity.changeWeekHourScheButton.setBackgroundDrawable(background);
		}
	}

}
