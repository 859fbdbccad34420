/*
 * Sets bit 32 of AppState.updateState when checked. The clearing mask 95 keeps only bits 1, 2, 4,
 * 8, 16 and 64, so bit 32 and anything from 128 up are dropped.
 */
package app.main;

import android.widget.CompoundButton;

final class SaturdayRuleCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    SaturdayRuleCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppState.updateState |= 32;
        } else {
            AppState.updateState &= 95;
        }
    }
}
