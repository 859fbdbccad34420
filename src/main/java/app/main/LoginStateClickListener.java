package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoginStateClickListener implements View.OnClickListener {
    private BMSActivity activity;

    LoginStateClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.refreshLoginState();
        activity.loginStatusView.setVisibility(View.GONE);
        if (activity.prefs.getInt("LoginOk", 0) == 0) {
            activity.setupPanel.setVisibility(View.VISIBLE);
        } else {
            activity.loggedInPanel.setVisibility(View.VISIBLE);
            activity.phoneInput.setText(activity.prefs.getString(
                    "Have2PhoneNumber", ""));
            if (activity.prefs.getString("BMISEmail", "")
                    .length() > 0) {
                activity.emailInput.setText(activity.prefs.getString(
                        "BMISEmail", ""));
            } else {
                if (AppState.scanLevel == 2) {
                    activity.emailInput.setText(StringIds.NotRegisteredEn);
                } else {
                    activity.emailInput.setText(StringIds.NotRegistered);
                }
            }
            if (activity.prefs.getInt("language", 1) == 1) {
                activity.languageViRadio.setChecked(true);
            } else {
                activity.languageEnRadio.setChecked(true);
            }
        }
        ((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        activity.passwordInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
