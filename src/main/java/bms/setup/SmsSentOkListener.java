package bms.setup;

import android.content.DialogInterface;

final class SmsSentOkListener implements DialogInterface.OnClickListener {
    private LoginResultHandler owner;

    SmsSentOkListener(LoginResultHandler owner) { this.owner = owner; }

    // Handle button click
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
