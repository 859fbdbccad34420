/*
 * Mirrors a check box into bit 0 of the type_block preference and commits each change at once.
 */
package app.main;

import android.widget.CompoundButton;

final class BlockTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private BMSActivity activity;
	
	BlockTypeCheckListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		int stateIn = activity.prefs.getInt("type_block", 0);
		if(isChecked){
			stateIn = stateIn | 1;
		}else{
			// Masking with 2 clears bit 0 and every higher bit, keeping only bit 1: 3 becomes 2
			// and 1 becomes 0.
			stateIn = stateIn & 2;		
		}
		activity.prefsEditor.putInt("type_block", stateIn);
		activity.prefsEditor.commit();
	}
}
