package bms.setup;

import android.content.DialogInterface;

final class SetEnabledFinishListener implements DialogInterface.OnClickListener {
    private PhoneNumberCountdownTimer owner;

    SetEnabledFinishListener(PhoneNumberCountdownTimer owner) { this.owner = owner; }

    // Enable button
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.getNumberButton.setEnabled(true);
        owner.activity.busy = true;
        // Finish
        owner.activity.finish();
    }
}
