package bms.account;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/** Picks the trusted number from the contacts; Account.onActivityResult (request 1) fills it in. */
final class ContactsButtonListener implements View.OnClickListener {
	private Account account;

	ContactsButtonListener(Account account) {
		this.account = account;
	}

	@Override
	public final void onClick(View v) {
		Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
		pickContactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		account.startActivityForResult(pickContactIntent, 1);
	}
}
