/*
 * Closes the BlackList screen from its exit control, first setting the LoginOk preference to 3
 * when it holds any nonzero value; a zero or missing value stays as it is.
 */
package app.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class BlackListExitListener implements View.OnClickListener {	
	private BlackList list;

    BlackListExitListener(BlackList blacklist) {
        list = blacklist;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(list.getBaseContext());
        SharedPreferences.Editor localEditor = pref.edit();
        if(pref.getInt("LoginOk", 0) != 0) {
            localEditor.putInt("LoginOk", 3);
            localEditor.commit();
        }
        list.finish();
    }
}
