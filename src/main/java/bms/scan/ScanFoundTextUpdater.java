package bms.scan;

import app.main.BmsHelper;
import app.main.UiStrings;

/**
 * Sets the detected count text. It touches a view, so it must run on the UI thread.
 */
final class ScanFoundTextUpdater implements Runnable {
    ScanFoundTextUpdater(ScanController controller) {
        this.scanner = controller;
    }

    private ScanController scanner;

    @Override
    public final void run() {
        if(BmsHelper.scanLevel == 2)
            scanner.countView.setText((new StringBuilder(String.valueOf(UiStrings.DetectedEn))).append(" ").append(Integer.toString(scanner.infectedCount)).toString());
        else
            scanner.countView.setText((new StringBuilder(String.valueOf(UiStrings.DetectedLabel))).append(" ").append(Integer.toString(scanner.infectedCount)).toString());
    }
}
