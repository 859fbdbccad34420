package bms.setup;

import android.content.DialogInterface;

final class EnableButtonListener implements DialogInterface.OnClickListener {
    private PhoneNumberCountdownTimer owner;

    EnableButtonListener(PhoneNumberCountdownTimer owner) { this.owner = owner; }

    // Enable button
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.getNumberButton.setEnabled(true);
    }
}
