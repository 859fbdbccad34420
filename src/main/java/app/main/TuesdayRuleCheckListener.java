/*
 * Mirrors a checkbox into bit 1 (value 2) of the shared AppState.updateState flags.
 */
package app.main;

import android.widget.CompoundButton;

final class TuesdayRuleCheckListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    TuesdayRuleCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // OR sets only bit 1, so 0x05 becomes 0x07 and other flags stay as they are.
        if (isChecked) {
            AppState.updateState |= 2;
        } else {
            // маска 0x7d сбрасывает биты 1 и 7
            AppState.updateState &= 0x7d;
        }
    }
}
