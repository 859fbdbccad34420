package app.main;

import android.widget.CompoundButton;

final class LanguageListener implements CompoundButton.OnCheckedChangeListener {

	private BMSActivity activity;

	LanguageListener(BMSActivity activity) {
		this.activity = activity;
	}

	/**
	 * scanLevel also serves as the language value other listeners compare with 2. It is set before
	 * setLanguageTexts reads it.
	 */
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(isChecked) {
			// Language 2 is English
			AppState.scanLevel = 2;
			activity.prefsEditor.putInt("language", 2);
			activity.prefsEditor.commit();

			activity.languageViRadio.setChecked(false);

			activity.setLanguageTexts(AppState.scanLevel);
		}
	}

}
