/*
 * Checks the password typed on the lock screen when its button is clicked. The input is hashed
 * with AppState.hashPassword and compared with the "MD5Pass" value in the default shared
 * preferences. A match unlocks the screen and closes it, while an empty or wrong entry only shows
 * a toast.
 */
package bms.antithief;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

final class UnlockClickListener implements View.OnClickListener {
	private LockScreen screen;
	
	UnlockClickListener(LockScreen screen) {
		this.screen = screen;
	}
	
	public final void onClick(View view) {
		String input = screen.passwordInput.getText().toString();
		// The stored password is the hash of the input, made the same way as at login
		String md5String = AppState.hashPassword(input);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.getBaseContext());
        SharedPreferences.Editor editor = prefs.edit();
        String storedMd5 = prefs.getString("MD5Pass", "");

        // Empty input is turned away before any comparison, so nothing in preferences changes.
        if (input.length() == 0) {
        	if (AppState.scanLevel == 2) {
                Toast.makeText(screen, StringIds.EnterPasswordPromptEn, Toast.LENGTH_LONG).show();
            }
            else {
            	Toast.makeText(screen, StringIds.EnterYourPasswordMsg, Toast.LENGTH_LONG).show();
            }        
        	return;
		}

        if (storedMd5.equals(md5String)) {
            // commit writes Unlocked and the reset UnlockTries synchronously, before finish closes
            // the screen.
            editor.putBoolean("Unlocked", true);
            editor.putInt("UnlockTries", 0);
            editor.commit();
            screen.finish();
        }
        else {
            // A mismatch only shows a toast and leaves preferences untouched.
            if (AppState.scanLevel == 2) {
                Toast.makeText(screen, StringIds.WrongPasswordAlertEn, Toast.LENGTH_LONG).show();
            }
            else {
            	Toast.makeText(screen, StringIds.WrongPassword, Toast.LENGTH_LONG).show();
            }
        }
	}
}
