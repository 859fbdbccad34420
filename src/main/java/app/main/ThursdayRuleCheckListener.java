/*
 * Sets bit 8 of AppState.updateState when checked. The clearing mask 119 keeps bits 1, 2, 4, 16,
 * 32 and 64, dropping bit 8 and anything from 128 up.
 */
package app.main;

import android.widget.CompoundButton;

final class ThursdayRuleCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    ThursdayRuleCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppState.updateState |= 8;
        } else {
            AppState.updateState &= 119;
        }
    }
}
