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
			activity.editor.putInt("SchedulerScan", 2);
			activity.editor.commit();
			// The off and weekly boxes are unchecked, so only the daily mode stays selected. Only
			// the daily button stays enabled and highlighted.
			activity.offScheduleCheck.setChecked(false);
			activity.weeklyScheduleCheck.setChecked(false);
			activity.offScheduleButton.setEnabled(false);
			activity.dailyScheduleButton.setEnabled(true);
			activity.weeklyScheduleButton.setEnabled(false);

			Resources res = activity.getResources();
			Drawable Drawable1 = res.getDrawable(R.drawable.settings_icon);
			Drawable Drawable2 = res.getDrawable(R.drawable.settings2_icon);

			activity.offScheduleButton.setBackgroundDrawable(Drawable1);
			activity.dailyScheduleButton.setBackgroundDrawable(Drawable2);
			activity.weeklyScheduleButton.setBackgroundDrawable(Drawable1);
		}
	}
}
