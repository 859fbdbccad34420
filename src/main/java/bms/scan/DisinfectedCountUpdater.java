/*
 * Runnable that sets the controller's infected view to the disinfected label, a space and
 * infectedNew. It uses the English label when scanLevel is 2. It touches a view, so it must run on
 * the UI thread.
 */
package bms.scan;

import app.main.AppState;
import app.main.StringIds;

final class DisinfectedCountUpdater implements Runnable {
    DisinfectedCountUpdater(ScanController controller) {
        this.scanner = controller;
    }

    private ScanController scanner;

    @Override
    public final void run() {
        if(AppState.scanLevel == 2)
            scanner.infectedView.setText((new StringBuilder(String.valueOf(StringIds.DisinfectedEn))).append(" ").append(Integer.toString(scanner.infectedNew)).toString());
        else
            scanner.infectedView.setText((new StringBuilder(String.valueOf(StringIds.DisinfectedLabel))).append(" ").append(Integer.toString(scanner.infectedNew)).toString());
    }
}
