/*
 * Closes the CallBlockLog screen from a view click, first setting LoginOk to 3 if it was positive.
 */
package app.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class ExitClickListener implements View.OnClickListener {

	private CallBlockLog parent;
	
    ExitClickListener(CallBlockLog parent) {
        this.parent = parent;
    }
    
    public final void onClick(View vIew) {
    	// Set a positive LoginOk preference to 3 before closing the screen
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
    			parent.getBaseContext());
    	int val = prefs.getInt("LoginOk", 0);
    	// A zero or negative LoginOk, including the 0 default when the key is missing, is left as
    	// it is.
    	if (val > 0) {
    	    SharedPreferences.Editor editor = prefs.edit();
      	    editor.putInt("LoginOk", 3);
            editor.commit();
    	}
    	parent.finish();
    }
}
