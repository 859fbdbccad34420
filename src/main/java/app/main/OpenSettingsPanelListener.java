/*
 * Opens the settings panel and fills it from stored preferences. It shows the main panel and hides
 * the main text view, then shows either the login form or the settings form depending on the
 * stored login flag. The settings form shows the stored second phone number, the email or a
 * not-registered message chosen by scanLevel, and the language radio. Every path then hides the
 * soft keyboard tied to the login field.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class OpenSettingsPanelListener implements View.OnClickListener {
    private BMSActivity activity;

    OpenSettingsPanelListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showMainPanel();
        activity.settingsMainLayoutTextView.setVisibility(View.GONE);
        // LoginOk defaults to 0 when missing, so a first run sees the login form, and any nonzero
        // value counts as logged in.
        if (activity.prefs.getInt("LoginOk", 0) == 0) {
            activity.settingsLayoutLogin.setVisibility(View.VISIBLE);
        } else {
            activity.settingsLayout.setVisibility(View.VISIBLE);
            activity.secondPhoneTextView.setText(activity.prefs.getString(
                    "Have2PhoneNumber", ""));
            // A missing email key yields an empty string, so it ends up in the not-registered
            // branch.
            if (activity.prefs.getString("BMISEmail", "")
                    .length() > 0) {
                activity.emailTextView.setText(activity.prefs.getString(
                        "BMISEmail", ""));
            } else {
                // Only scanLevel 2 picks the English not-registered string; every other level uses
                // the default one.
                if (AppState.scanLevel == 2) {
                    activity.emailTextView.setText(StringIds.NotRegisteredEn);
                } else {
                    activity.emailTextView.setText(StringIds.NotRegistered);
                }
            }
            // language defaults to 1, which checks languageViRadio; any other stored value checks
            // languageEnRadio.
            if (activity.prefs.getInt("language", 1) == 1) {
                activity.languageViRadio.setChecked(true);
            } else {
                activity.languageEnRadio.setChecked(true);
            }
        }
        ((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        activity.settingsLoginEditText.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
