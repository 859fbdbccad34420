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
	 * Only a check acts: the other scheduler options are unchecked and all three schedule buttons
	 * are disabled. A single Drawable instance is set on all three buttons.
	 */
	@SuppressWarnings("deprecation")
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(isChecked) {
			activity.settingsEditor.putInt("SchedulerScan", 1);
			activity.settingsEditor.commit();

			activity.schedulerOptionTwoBox.setChecked(false);
			activity.schedulerOptionThreeBox.setChecked(false);
			activity.secondScheduleButton.setEnabled(false);
			activity.firstScheduleButton.setEnabled(false);
			activity.thirdScheduleButton.setEnabled(false);

			Resources resources = activity.getResources();
			Drawable background = resources
					.getDrawable(R.drawable.settings_icon);

			activity.secondScheduleButton.setBackgroundDrawable(background);
			activity.firstScheduleButton.setBackgroundDrawable(background);
			activity.thirdScheduleButton.setBackgroundDrawable(background);
		}
	}

}
