package bms.setup;

import android.app.AlertDialog;
import android.view.View;

import app.main.AppState;
import app.main.StringIds;

final class LoginButtonClickListener implements View.OnClickListener {
    final Login login;

    LoginButtonClickListener(Login login) { this.login = login; }

    // Handle button click
    @Override
    public final void onClick(View v) {
        // Check network
        if (!AppState.isNetworkConnected(login.getBaseContext())) {
            login.showNetworkDialog();
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(login);
            ad.setTitle(StringIds.alertTitle);
            if (AppState.scanLevel == 2) {
                ad.setMessage(StringIds.confirmResetPasswordAlt);
            }
            else
                ad.setMessage(StringIds.confirmResetPassword);
            RandomCodeClickListener l = new RandomCodeClickListener(this);
            if (AppState.scanLevel == 2) {
                ad.setPositiveButton(StringIds.yesButtonAlt, l);
                ad.setNegativeButton(StringIds.noButtonAlt, null);
            } else {
                ad.setPositiveButton(StringIds.yesButton, l);
                ad.setNegativeButton(StringIds.noButton, null);
            }

            ad.setIcon(android.R.drawable.ic_dialog_alert);
            ad.show();
        }
    }
}
