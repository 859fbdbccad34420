package bms.setup;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

final class LoginSubmitClickListener implements View.OnClickListener {
    private Login login;
    private final EditText password;

    LoginSubmitClickListener(Login login, EditText password) {
        this.login = login;
        this.password = password;
    }

    // Handle button click
    @Override
    public final void onClick(View v) {
        int havePass = login.prefs.getInt("HavePass", 0);
        // Check if need registration
        if (havePass == 0) {
            if (!AppState.isNetworkConnected(login.getBaseContext())) {
                login.showNetworkDialog();
            } else {
                login.startCheckUser();
            }
        } else {
            login.password = password.getText().toString();
            // Check if need login
            String md5Pass = login.prefs.getString("MD5Pass", "");
            if (md5Pass.length() == 0 ) {
                // No cached password, ask the server
                // Check network
                login.username = login.prefs.getString("HavePhoneNumber", "");
                if (!AppState.isNetworkConnected(login.getBaseContext())) {
                    login.showNetworkDialog();
                } else {
                    login.progressDialog= new ProgressDialog(login);
                    if (AppState.scanLevel == 2) {
                        login.progressDialog.setMessage(StringIds.LoggingInEn);
                    }
                    else
                        login.progressDialog.setMessage(StringIds.LoggingIn);
                    login.progressDialog.show();

                    Thread t = new LoginThread(login);
                    t.start();
                }
            } else {
                // Hash the password
                String password = AppState.hashPassword(login.password);

                // Check
                if (password.equals(md5Pass)) {
                    login.prefsEditor.putInt("LoginOk", 1); // Logined
                    login.prefsEditor.commit();
                    login.finish();
                } else {
                    // Login failed
                    this.password.setText("");
                    if (AppState.scanLevel == 2) {
                        Toast.makeText(
                                login.getBaseContext(),
                                StringIds.WrongPasswordAlertEn,
                                Toast.LENGTH_LONG).show();
                    }
                    else
                        Toast.makeText(
                                login.getBaseContext(),
                                StringIds.WrongPassword,
                                Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
