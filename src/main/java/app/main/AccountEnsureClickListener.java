/*
 * Opens the account dialogs at the password step. A new AccountDialogs is built on each click from
 * the activity's second-phone and email views, and initDialogs runs before the dialog is shown.
 */
package app.main;

import android.view.View;

import bms.account.AccountDialogs;

final class AccountEnsureClickListener implements View.OnClickListener {
    private BMSActivity activity;

    AccountEnsureClickListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onClick(View v) {
	AccountDialogs accountDialogs = new AccountDialogs(activity, activity.secondPhoneTextView, activity.emailTextView);
	// initDialogs must run before showPasswordInput so that the dialogs exist when the input is
	// shown.
	accountDialogs.initDialogs();
	accountDialogs.showPasswordInput();
    }
}
