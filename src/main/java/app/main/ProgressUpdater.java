/*
 * Runnable that refreshes the privacy scan progress from the activity's state. Once flagSet is
 * true, it fills the bar, swaps the scan layout for the result layout and resets the button label
 * in the current language.
 */
package app.main;

import android.view.View;

final class ProgressUpdater implements Runnable {
    private BMSActivity activity;

    ProgressUpdater(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.flagSet) {
            this.activity.privacyProgressBar.setProgress(100);
            this.activity.privacyLayout.setVisibility(View.VISIBLE);
            this.activity.privacyLayoutScan.setVisibility(View.GONE);
            if (AppState.scanLevel == 2) {
                this.activity.privacyScanButton.setText(StringIds.ScanEn);
            } else {
                this.activity.privacyScanButton.setText(StringIds.ScanLabel);
            }
        } else if (this.activity.counter * 100 / AppState.scanTimeout < 100) {
            this.activity.privacyProgressBar.setProgress((this.activity.counter * 100) / AppState.scanTimeout);
        }
    }
}
