/*
 * Closes the block-contact panel, brings back both spam views, and hides the soft keyboard tied to
 * the new-word field's window.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SoftInputHideListener implements View.OnClickListener {
    
    private BMSActivity activity;
    
    SoftInputHideListener(BMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.contentBlockLayout.setVisibility(View.GONE);
        activity.spamLayout1.setVisibility(View.VISIBLE);
        activity.txSpamLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps the keyboard up if it was shown with SHOW_FORCED; the token only
        // needs to come from a view in the same window.
        imm.hideSoftInputFromWindow(activity.addNewWordEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
