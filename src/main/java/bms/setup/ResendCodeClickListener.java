package bms.setup;

import android.view.View;

final class ResendCodeClickListener implements View.OnClickListener {
    private GetPhoneNumber activity;

    ResendCodeClickListener(GetPhoneNumber activity) { this.activity = activity; }

    // Handle resend button click
    @Override
    public final void onClick(View v) {
        // Request verification again
        activity.requestVerification();

        // Disable button
        activity.getNumberButton.setEnabled(false);
    }
}
