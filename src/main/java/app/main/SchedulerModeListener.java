package app.main;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/**
 * This is generic class to Override OnCheckedChanged method<br>
 * When checked, it selects the daily scheduler mode
 * 
 */
public final class SchedulerModeListener implements CompoundButton.OnCheckedChangeListener {
	
	/**
	 * activity field, the launcher activity
	 */
	private BMSActivity activity;
	
	/**
	 * Instantiates a new scheduler mode listener.
	 *
	 * @param activity the launcher activity
	 */
	public SchedulerModeListener(BMSActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public final void onCheckedChanged(CompoundButton v, boolean ischeck) {
		// Unchecking does nothing here. Value 2 is the daily mode that AutoProtectTask tests in
		// its scheduler switch.
		if(ischeck){
			activity.prefsEditor.putInt("SchedulerScan", 2);
			activity.prefsEditor.commit();
			// The off and weekly boxes are unchecked, so only the daily mode stays selected. Only
			// the daily button stays enabled and highlighted.
			activity.notScheRadio.setChecked(false);
			activity.scanScheWeeklyRadio.setChecked(false);
			activity.changeDayScheButton.setEnabled(false);
			activity.changeHourScheButton.setEnabled(true);
			activity.changeWeekHourScheButton.setEnabled(false);

			Resources res = activity.getResources();
			Drawable Drawable1 = res.getDrawable(R.drawable.settings_icon);
			Drawable Drawable2 = res.getDrawable(R.drawable.settings2_icon);

			activity.changeDayScheButton.setBackgroundDrawable(Drawable1);
			activity.changeHourScheButton.setBackgroundDrawable(Drawable2);
			activity.changeWeekHourScheButton.setBackgroundDrawable(Drawable1);
		}
	}
}
