/*
 * Mirrors a checkbox into bit 16 of the shared static AppState.updateState, setting it when
 * checked and masking it off when unchecked.
 */
package app.main;

import android.widget.CompoundButton;

final class FridayRuleCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private BMSActivity activity;
	
	FridayRuleCheckListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(isChecked){
			// The OR leaves the other bits as they were: 3 becomes 19.
			AppState.updateState = AppState.updateState | 16;
		}else{
			// clears bit 0x10
			AppState.updateState = AppState.updateState & (111);
		}
	}
}
