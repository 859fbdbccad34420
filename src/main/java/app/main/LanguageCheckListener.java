package app.main;

import android.widget.CompoundButton;

final class LanguageCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private BMSActivity activity;
	
	LanguageCheckListener(BMSActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(isChecked){
			AppState.scanLevel = 1;
			activity.editor.putInt("language", 1);
			activity.editor.commit();
			activity.otherLanguageCheck.setChecked(false);
			BMSActivity.applyLanguage(activity, AppState.scanLevel);
		}
	}
}
