package app.main;

import android.widget.CompoundButton;

/**
 * This is generic class to Override OnCheckedChange method<br>
 * It sets or clears bit 4 of the update state
 * 
 */
final class WednesdayRuleCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	/**
	 * This is activity field, the launcher activity
	 */
	private BMSActivity activity;
	
	/**
	 * Instantiates a new Wednesday rule check listener.
	 *
	 * @param activity the launcher activity
	 */
	WednesdayRuleCheckListener(BMSActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public final void onCheckedChanged(CompoundButton v, boolean ischeck) {
		if (ischeck == true) {
			// Sets the bit with value 4.
			AppState.updateState |= 4;
		} else {
			// 0x7b is binary 1111011. It clears the 4 bit and also any bit above 0x40.
			AppState.updateState &= 0x7b;
		}
	}
}
