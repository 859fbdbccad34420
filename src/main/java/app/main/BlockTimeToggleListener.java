package app.main;

import android.widget.CompoundButton;

/**
 * This class is generic class to override OnCheckedChange method<br>
 * It stores the chosen block time mode
 * 
 */
final class BlockTimeToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	/**
	 * This is activity field, the launcher activity
	 */
	private BMSActivity activity;
	
	/**
	 * Instantiates a new block time toggle listener.
	 *
	 * @param activity the launcher activity
	 */
	BlockTimeToggleListener(BMSActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public final void onCheckedChanged(CompoundButton v, boolean ischeck) {
		if (ischeck == true) {
			// The value is inverted. Checked stores 0 and unchecked stores 1.
			activity.prefsEditor.putInt("timeblukc", 0);
		} else {
			activity.prefsEditor.putInt("timeblukc", 1);
		}
		// Commit persists the change immediately, whichever branch ran.
		activity.prefsEditor.commit();
	}
}
