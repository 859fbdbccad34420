/*
 * Flips the privacy scan button between its scan and stop labels in the current language. Only a
 * switch from scan to stop launches a PermissionScanThread.
 */
package app.main;

import android.view.View;

final class ToggleTextClickListener implements View.OnClickListener {
    final BMSActivity activity;
    /**
     * Reset to true on each click and set false only when the button moves to its stop label. The
     * thread receives this listener, so it can see both this flag and the activity.
     */
    boolean needsSync;

    ToggleTextClickListener(BMSActivity activity) {
        this.activity = activity;
        this.needsSync = true;
    }

    @Override
    public final void onClick(View v) {
        this.needsSync = true;
        if (AppState.scanLevel == 2) {
            if (this.activity.privacyScanButton.getText().toString().equals(StringIds.ScanEn)) {
                this.needsSync = false;
                this.activity.privacyScanButton.setText(StringIds.StopEn);
            } else {
                this.activity.privacyScanButton.setText(StringIds.ScanEn);
            }
        } else if (this.activity.privacyScanButton.getText().toString().equals(StringIds.ScanLabel)) {
            this.needsSync = false;
            this.activity.privacyScanButton.setText(StringIds.StopVi);
        } else {
            this.activity.privacyScanButton.setText(StringIds.ScanLabel);
        }
        if (!this.needsSync) {
            new PermissionScanThread(this).start();
        }
    }
}
