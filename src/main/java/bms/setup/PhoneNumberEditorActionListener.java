package bms.setup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PhoneNumberEditorActionListener implements TextView.OnEditorActionListener {
    private GetPhoneNumber activity;

    PhoneNumberEditorActionListener(GetPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Request verification
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.requestVerification();
        }
        return false;
    }
}
