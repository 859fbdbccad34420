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
            ad.setTitle(StringIds.ProductName);
            if (AppState.scanLevel == 2) {
                ad.setMessage(StringIds.ForgotPasswordQEn);
            }
            else
                ad.setMessage(StringIds.ForgotPasswordQ);
            RandomCodeClickListener l = new RandomCodeClickListener(this);
            if (AppState.scanLevel == 2) {
                ad.setPositiveButton(StringIds.YesEn, l);
                ad.setNegativeButton(StringIds.NoEn, null);
            } else {
                ad.setPositiveButton(StringIds.Yes, l);
                ad.setNegativeButton(StringIds.No, null);
            }

            ad.setIcon(android.R.drawable.ic_dialog_alert);
            ad.show();
        }
    }
}
