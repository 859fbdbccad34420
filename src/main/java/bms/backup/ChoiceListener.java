package bms.backup;

import android.content.DialogInterface;

/**
 * Ticks of the content dialog: item 0 (SMS) is bit 1, item 1 (call log) bit 2, item 2
 * (contacts) bit 4 of the restorer's backupFlags.
 */
final class ChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final RestoreChoiceListener choice;

    ChoiceListener(RestoreChoiceListener choice) {
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            choice.session.backupFlags |= 1 << which;
        } else {
            choice.session.backupFlags &= ~(1 << which);
        }
    }
}
