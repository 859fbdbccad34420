package app.main;

import android.view.View;

/**
 * This is generic class to Override OnClick method<br>
 * It opens dialog 2 with dialog type 3
 * 
 */
final class RuleStartTimeClickListener implements View.OnClickListener {
	
	/**
	 * This is activity field, the launcher activity
	 */
	private BMSActivity activity;
	
	/**
	 * Instantiates a new rule start time click listener.
	 *
	 * @param activity the launcher activity
	 */
	RuleStartTimeClickListener(BMSActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// lastMode is set first, so it is already in place when dialog 2 is built.
		activity.lastMode = 3;
		activity.showDialog(2);
	}
}
