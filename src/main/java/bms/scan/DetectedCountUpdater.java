/*
 * Runnable that sets the controller's count view to the detected label, a space and infectedCount,
 * for example the label followed by " 2". It uses the English label when scanLevel is 2. It
 * touches a view, so it must run on the UI thread.
 */
package bms.scan;

import app.main.AppState;
import app.main.StringIds;

final class DetectedCountUpdater implements Runnable {
    DetectedCountUpdater(ScanController controller) {
        this.scanner = controller;
    }

    private ScanController scanner;

    @Override
    public final void run() {
        if(AppState.scanLevel == 2)
            scanner.countView.setText((new StringBuilder(String.valueOf(StringIds.DetectedEn))).append(" ").append(Integer.toString(scanner.infectedCount)).toString());
        else
            scanner.countView.setText((new StringBuilder(String.valueOf(StringIds.DetectedLabel))).append(" ").append(Integer.toString(scanner.infectedCount)).toString());
    }
}
