package bms.account;

import android.content.Context;
import android.widget.TextView;

/** Makes the contact picked in GetContacts the trusted number, on the server and in the panel. */
public final class TrustedNumberUpdater extends AccountDialogs {
	private final String number;

	public TrustedNumberUpdater(Context context, String number, TextView phoneView, TextView emailView) {
		super(context, phoneView, emailView);
		this.number = number;
	}

	public final void load() {
		initDialogs();
		phoneNumber = number;
		startRequest(number);
	}
}
