/*
 * Handles the close control of the whitelist panel: it swaps the panel for the two spam layouts
 * and dismisses the keyboard tied to the whitelist number field.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the whitelist panel, restores the main panels and hides the keyboard.
 */
final class CloseWhitelistPanelListener implements View.OnClickListener {
    private BMSActivity activity;

    CloseWhitelistPanelListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // GONE, unlike INVISIBLE, releases the panel's space so the restored layouts can take it
        // over.
        this.activity.whitelistLayout.setVisibility(View.GONE);
        this.activity.spamLayout1.setVisibility(View.VISIBLE);
        this.activity.txSpamLayout.setVisibility(View.VISIBLE);
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.addPhoneWhitelistEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
