/*
 * Closes the ViewList screen from its back button. A nonzero LoginOk is first set to 3, the one
 * value ViewList.onPause does not reset to 0 as the screen closes.
 */
package app.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class ThreadBackClickListener implements View.OnClickListener {

	private ViewList owner;
	
    ThreadBackClickListener(ViewList owner) {
        this.owner = owner;
    }
    
    public final void onClick(View vIew) {
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
    			owner.getBaseContext());
    	SharedPreferences.Editor editor = prefs.edit();
    	int val = prefs.getInt("LoginOk", 0);
    	if (val != 0) {
      	    editor.putInt("LoginOk", 3);
            editor.commit();
    	}
    	owner.finish();
    }
}
