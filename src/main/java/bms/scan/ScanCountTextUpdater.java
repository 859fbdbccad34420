package bms.scan;

import app.main.BmsHelper;
import app.main.UiStrings;

/**
 * Sets the disinfected count text. It touches a view, so it must run on the UI thread.
 */
final class ScanCountTextUpdater implements Runnable {
    ScanCountTextUpdater(ScanController controller) {
        this.scanner = controller;
    }

    private ScanController scanner;

    @Override
    public final void run() {
        if(BmsHelper.scanLevel == 2)
            scanner.infectedView.setText((new StringBuilder(String.valueOf(UiStrings.DisinfectedEn))).append(" ").append(Integer.toString(scanner.infectedNew)).toString());
        else
            scanner.infectedView.setText((new StringBuilder(String.valueOf(UiStrings.DisinfectedLabel))).append(" ").append(Integer.toString(scanner.infectedNew)).toString());
    }
}
