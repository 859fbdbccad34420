/*
 * Closes the SmsSpam screen. Before that, a positive LoginOk preference is overwritten with 3,
 * while a zero, negative or missing value is left alone.
 */
package app.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class SmsSpamExitListener implements View.OnClickListener {
	private SmsSpam spam;

    SmsSpamExitListener(SmsSpam smsspam) {
        spam = smsspam;
    }

    @Override
    public final void onClick(View view) {
		  SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
		    	  spam.getBaseContext());
	      if(pref.getInt("LoginOk", 0) > 0) {
    	  SharedPreferences.Editor localEditor = pref.edit();
          localEditor.putInt("LoginOk", 3);
          localEditor.commit();
      }
      spam.finish();
    }
}
