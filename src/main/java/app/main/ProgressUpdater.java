package app.main;

/**
 * Runnable that refreshes the scan progress bar and, once the scan is finished, the result views.
 */
final class ProgressUpdater implements Runnable {
    private BMSActivity activity;

    ProgressUpdater(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.scanFinished) {
            this.activity.scanProgressBar.setProgress(100);
            // Visibility 0 is VISIBLE and 8 is GONE.
            this.activity.totalFilesView.setVisibility(0);
            this.activity.notificationView.setVisibility(8);
            if (AppState.scanLevel == 2) {
                this.activity.scanToggleView.setText(StringIds.ScanEn);
            } else {
                this.activity.scanToggleView.setText(StringIds.ScanLabel);
            }
        } else if (this.activity.scanProgress * 100 / AppState.scanTimeout < 100) {
            this.activity.scanProgressBar.setProgress((this.activity.scanProgress * 100) / AppState.scanTimeout);
        }
    }
}
