/*
 * Shows the account registration form and fills it from default shared preferences. onCreate picks
 * one of two label sets (scanLevel 2 selects the En strings), shows the stored phone number in a
 * locked field, and makes the form read-only when a saved password exists. The contacts button and
 * onActivityResult fill the second-number field from a picked contact. The next button's listener
 * drives registration: startRequestThread shows a progress dialog and runs RegisterTask, which is
 * given this activity and so can reach the progressDialog field and the handler built at
 * construction. Pressing back records temp_login = 3 before normal back handling.
 */
package bms.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;

public class Account extends Activity {
	EditText passwordField;
	EditText emailField;
	EditText phoneField;
	EditText repasswordField;
	EditText secondNumberField;
	String phoneNumber, secondNumber, email;
	String pendingTitle, pendingInput, pendingValue;
	private Button contactButton;
	/**
	 * onActivityResult matches the literal case (1) against this value, so changing one means
	 * changing the other.
	 */
	private static int pickContactRequest = 1; // 1 is contact request
	SharedPreferences.Editor prefsEditor;
	SharedPreferences prefs;
	/**
	 * Built when the activity object is constructed, before onCreate runs, with this activity
	 * passed as its owner.
	 */
	final Handler handler = new RegisterResultHandler(this);
	RelativeLayout passwordLayout, secondNumberLayout, emailLayout;
	private Button nextButton;
	int step = 0;
	ProgressDialog progressDialog;

	/**
	 * The progress dialog is kept in a field rather than a local so that code running after the
	 * request can reach it and close it; this shows a dialog, so it belongs on the UI thread.
	 */
	void startRequestThread() {
		this.progressDialog = new ProgressDialog(this);
		if (AppState.scanLevel == 2)
			progressDialog.setMessage(StringIds.RegisteringEn);
		else
			progressDialog.setMessage(StringIds.RegisteringText);
		this.progressDialog.show();
		RegisterTask t = new RegisterTask(this);
		t.start();
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		switch (reqCode) {
		case (1):
			// A null intent comes back when the picker is left without a choice; the field then
			// keeps its current text.
			if (data == null)
				break;
			Uri contactData = data.getData();
			// The cursor is activity-managed and is not closed here; moveToNext places it on the
			// first and only expected row.
			Cursor c = managedQuery(contactData, null, null, null, null);
			c.moveToNext();
			String contactId = c.getString(c
					.getColumnIndex(ContactsContract.Contacts._ID));
			String hasPhone = c
					.getString(c
							.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
			// HAS_PHONE_NUMBER comes back as a string, "0" or "1", so it is parsed before
			// comparing.
			if (Integer.parseInt(hasPhone) > 0) {
				// The contact has a phone number, so query it
				Cursor phones = getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = ?", new String[] { contactId }, null);
				if (phones != null) {
					// Only the first phone row is used when a contact has several numbers.
					phones.moveToFirst();
					String cNumber = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					// Dashes are stripped before display, e.g. "555-123-4567" becomes
					// "5551234567"; spaces and brackets stay.
					cNumber = cNumber.replaceAll("-", "");
					this.secondNumberField.setText(cNumber);
					phones.close();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account);
		contactButton = (Button) findViewById(R.id.get_from_contact_2_number);
		TextView titleView = (TextView) findViewById(R.id.accountit);
		TextView usernameLabel = (TextView) findViewById(R.id.accountnametext);
		TextView passwordLabel = (TextView) findViewById(R.id.accountpasstext);
		TextView repasswordLabel = (TextView) findViewById(R.id.accountrepasstext);
		TextView _2phoneNumberLabel = (TextView) findViewById(R.id.secondhand_numbertext);
		TextView _2phoneNumberDescLabel = (TextView) findViewById(R.id.meanof2numbertext);
		nextButton = (Button) findViewById(R.id.ButtonNext);
		// The same scanLevel test chooses the language for every label and message in this
		// activity.
		if (AppState.scanLevel == 2) {
			titleView.setText(StringIds.CreateAccountEn);
			nextButton.setText(StringIds.NextEn);
			usernameLabel.setText(StringIds.UsernameEn);
			passwordLabel.setText(StringIds.PasswordEn);
			repasswordLabel.setText(StringIds.RetypePasswordEn);
			_2phoneNumberLabel.setText(StringIds.TrustedPhoneTitleEn);
			_2phoneNumberDescLabel.setText(StringIds.TrustedPhoneDescEn);
			contactButton.setText(StringIds.FromContactsEn);
		} else {
			titleView.setText(StringIds.CreateAccount);
			nextButton.setText(StringIds.NextButton);
			usernameLabel.setText(StringIds.Username);
			passwordLabel.setText(StringIds.Password);
			repasswordLabel.setText(StringIds.RetypePassword);
			_2phoneNumberLabel.setText(StringIds.BackupPhoneInput);
			_2phoneNumberDescLabel.setText(StringIds.BackupPhoneExplanation);
			contactButton.setText(StringIds.FromContacts);
		}
		// Connect to the GUI
		phoneField = (EditText) findViewById(R.id.EditText01);
		passwordField = (EditText) findViewById(R.id.EditText03);
		repasswordField = (EditText) findViewById(R.id.EditText02);
		emailField = (EditText) findViewById(R.id.EditText04);
		secondNumberField = (EditText) findViewById(R.id.editText_2phoneNumber);

		// Get prefs
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this
				.getBaseContext());
		this.passwordLayout = (RelativeLayout) findViewById(R.id.layout_password);
		this.secondNumberLayout = (RelativeLayout) findViewById(R.id.layout_second_number);
		this.emailLayout = (RelativeLayout) findViewById(R.id.layout_email);
		secondNumberField.setText("");
		contactButton.setOnClickListener(new ContactsButtonListener(this));
		// -- by default, use the phone number and fill it in
		String phoneNumberFromPref = prefs.getString("HavePhoneNumber", null);
		phoneField.setText(phoneNumberFromPref);
		phoneField.setEnabled(false);
		// Fill in the saved password and e-mail.
		String nPassword = prefs.getString("BMISPassWord", null);
		String nMail = prefs.getString("BMISEmail", null);
		// A stored password means the account already exists, so every input is made unfocusable
		// and the next button is disabled to stop a second registration.
		if (nPassword != null) {
			this.passwordField.setText(nPassword);
			this.repasswordField.setText(nPassword);
			this.nextButton.setEnabled(false);
			emailField.setFocusable(false);
			passwordField.setFocusable(false);
			repasswordField.setFocusable(false);
			phoneField.setFocusable(false);
		}
		if (nMail != null)
			emailField.setText(nMail);

		this.prefsEditor = prefs.edit();
		// Handlers for user interaction.
		this.nextButton.setOnClickListener(new RegisterButtonListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// commit writes synchronously, so the flag is stored before super handles back and the
		// activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences sspre = PreferenceManager
					.getDefaultSharedPreferences(this.getBaseContext());
			SharedPreferences.Editor dvEditor = sspre.edit();
			dvEditor.putInt("temp_login", 3);
			dvEditor.commit();

		}
		// Always defers to super, so back still behaves normally after the flag is written.
		return super.onKeyDown(keyCode, event);
	}
}
