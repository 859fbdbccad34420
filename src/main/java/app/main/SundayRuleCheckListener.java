/*
 * Sets bit 64 of AppState.updateState when checked. The clearing mask 63 keeps only bits 1 to 32,
 * so bit 64 and any higher bit are cleared.
 */
package app.main;

import android.widget.CompoundButton;

final class SundayRuleCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    SundayRuleCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppState.updateState |= 64;
        } else {
            AppState.updateState &= 63;
        }
    }
}
