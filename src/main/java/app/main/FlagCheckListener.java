package app.main;

import android.widget.CompoundButton;

final class FlagCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private BMSActivity activity;
	
	FlagCheckListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(isChecked){
			AppState.updateState = AppState.updateState | 16;
		}else{
			// clears bit 0x10
			AppState.updateState = AppState.updateState & (111);
		}
	}
}
