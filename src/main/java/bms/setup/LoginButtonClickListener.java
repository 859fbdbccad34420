package bms.setup;

import android.app.AlertDialog;
import android.view.View;

import app.main.BmsHelper;
import app.main.UiStrings;

final class LoginButtonClickListener implements View.OnClickListener {
    final Login login;

    LoginButtonClickListener(Login login) { this.login = login; }

    // Handle button click
    @Override
    public final void onClick(View v) {
        // Check network
        if (!BmsHelper.isNetworkConnected(login.getBaseContext())) {
            login.showNetworkDialog();
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(login);
            ad.setTitle(UiStrings.alertTitle);
            if (BmsHelper.scanLevel == 2) {
                ad.setMessage(UiStrings.confirmResetPasswordAlt);
            }
            else
                ad.setMessage(UiStrings.confirmResetPassword);
            RandomCodeClickListener l = new RandomCodeClickListener(this);
            if (BmsHelper.scanLevel == 2) {
                ad.setPositiveButton(UiStrings.yesButtonAlt, l);
                ad.setNegativeButton(UiStrings.noButtonAlt, null);
            } else {
                ad.setPositiveButton(UiStrings.yesButton, l);
                ad.setNegativeButton(UiStrings.noButton, null);
            }

            ad.setIcon(android.R.drawable.ic_dialog_alert);
            ad.show();
        }
    }
}
