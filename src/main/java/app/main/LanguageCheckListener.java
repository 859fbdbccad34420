/*
 * When its button is checked, switches to language level 1: it sets AppState.scanLevel, stores
 * language 1, unchecks the English radio and reloads the texts.
 */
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
			activity.prefsEditor.putInt("language", 1);
			activity.prefsEditor.commit();
			activity.languageEnRadio.setChecked(false);
			activity.setLanguageTexts(AppState.scanLevel);
		}
	}
}
