package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the search panel, restores the main panels and hides the keyboard.
 */
final class HideSearchClickListener implements View.OnClickListener {
    private BMSActivity activity;

    HideSearchClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Visibility 8 is GONE and 0 is VISIBLE.
        this.activity.whitelistLayout.setVisibility(8);
        this.activity.spamLayout1.setVisibility(0);
        this.activity.txSpamLayout.setVisibility(0);
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.addPhoneWhitelistEditText.getWindowToken(), 2);
    }
}
