package bms.scan;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Closes the scan diary and updates the login state in the preferences.
 * 
 */
final class ExitClickListener implements View.OnClickListener {
	    	    
    
	private ScanDiary diary;

	/**
	 * Constructor method.
	 * 
	 * @param diary ScanDiary  The calling activity.
	 */
	ExitClickListener(ScanDiary diary) {
		this.diary=diary;
	}

	/**
	 * Updates preferences value and closes the activity.
	 */
	@Override
	public final void onClick(View v) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(diary.getBaseContext());
		// LoginOk becomes 3 only when it is already positive; 0 or missing stays unchanged.
		int s = prefs.getInt("LoginOk", 0);						
		if ( s > 0){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("LoginOk", 3);
			// commit writes synchronously, so the value is stored before the activity finishes.
			editor.commit();
		}
		diary.finish();

	}
}
