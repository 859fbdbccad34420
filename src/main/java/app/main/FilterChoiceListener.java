/*
 * Keeps the activity's blockType bitmask in step with a two-item multi-choice dialog: item 0 owns
 * bit 1, and any other item owns bit 2.
 */
package app.main;

import android.content.DialogInterface;

final class FilterChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private BMSActivity activity;

    FilterChoiceListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item, boolean checked) {
        if (checked) {
            if (item == 0) {
                this.activity.blockType |= 1;
            } else {
                this.activity.blockType |= 2;
            }
        } else if (item == 0) {
            // Unchecking masks down to the other item's bit, so blockType 3 becomes 2 here and 1
            // on the branch below.
            this.activity.blockType &= 2;
        } else {
            this.activity.blockType &= 1;
        }
    }
}
