/*
 * Runnable that shows the controller's current label, then sets the progress bar. Once cancelled
 * is set the bar goes to 100; otherwise it shows scannedCount*100/maxFileSize while that stays
 * below 100.
 */
package bms.scan;

import app.main.AppState;

final class ScanProgressUpdater implements Runnable {
    ScanProgressUpdater(ScanController controller) {
        this.scanner = controller;
    }

    private ScanController scanner;

    @Override
    public final void run() {
        scanner.labelView.setText(scanner.currentLabel);
        if(scanner.cancelled)
            scanner.progressBar.setProgress(100);
        else
            if(scanner.scannedCount*100/AppState.maxFileSize < 100)
                scanner.progressBar.setProgress(scanner.scannedCount*100/AppState.maxFileSize);
    }
}
