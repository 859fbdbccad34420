package bms.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import app.main.AppState;
import app.main.StringIds;

/**
 * Picks a contact's number and, once confirmed, hands it to the main screen as the new trusted
 * number (AppState.account, stored by TrustedNumberUpdater).
 */
public class GetContacts extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		startActivityForResult(pick, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Cursor c = data == null || data.getData() == null ? null : getContentResolver().query(data.getData(),
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (c == null || !c.moveToFirst()) {
			if (c != null)
				c.close();
			finish();
			return;
		}
		AppState.account = c.getString(0).replace("-", "").replace(" ", "");
		c.close();
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(StringIds.ProductName);
		ad.setMessage((AppState.scanLevel == 2 ? StringIds.SelectTrustedEn : StringIds.SelectAsTrustedQ) + "\n"
				+ AppState.account);
		ad.setPositiveButton(AppState.scanLevel == 2 ? StringIds.YesEn : StringIds.Yes, new ExitOnClickListener(this));
		ad.setNegativeButton(AppState.scanLevel == 2 ? StringIds.NoEn : StringIds.No, new FinishOnClickListener(this));
		ad.show();
	}
}
