package bms.antithief;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;

/**
 * The screen a remotely locked phone shows until the owner's password is entered.
 */
public class LockScreen extends Activity {
	EditText passwordInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockscreen);
		TextView message = (TextView) findViewById(R.id.lock_message);
		passwordInput = (EditText) findViewById(R.id.lock_password);
		Button unlockButton = (Button) findViewById(R.id.lock_unlock_button);
		if (AppState.scanLevel == 2) {
			message.setText(StringIds.LostPhoneEn);
			unlockButton.setText(StringIds.UnlockEn);
		} else {
			message.setText(StringIds.LostPhoneMsg);
			unlockButton.setText(StringIds.Unlock);
		}
		unlockButton.setOnClickListener(new UnlockClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK does not leave the lock screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen any other way brings it back while the phone is still locked.
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("Unlocked", true)) {
			Intent lock = new Intent(this, LockScreen.class);
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(lock);
		}
	}
}
