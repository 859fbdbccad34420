/*
 * Opens the account dialogs at the email step when the bound view is clicked, giving them the
 * activity's second-phone and email text views to work with.
 */
package app.main;

import android.view.View;

import bms.account.AccountDialogs;

final class AccountClickListener implements View.OnClickListener {
    private BMSActivity activity;

    AccountClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AccountDialogs dlg = new AccountDialogs(this.activity, this.activity.secondPhoneTextView, this.activity.emailTextView);
        dlg.initDialogs();
        dlg.showEmailInput();
    }
}
