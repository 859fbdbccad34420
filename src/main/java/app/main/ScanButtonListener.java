/*
 * Starts a virus scan when the scan button still shows the scan label of the current language, and
 * otherwise commits -1 under "Scanning". A scan shows the progress views and resets the detected
 * and disinfected labels. It then hands the text views, button and progress bar to ScanController,
 * which drives them from there.
 */
package app.main;

import android.view.View;

import bms.scan.ScanController;

final class ScanButtonListener implements View.OnClickListener {
    private BMSActivity activity;

    ScanButtonListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean res = false;
        // res is true only when level and label agree: level 2 with ScanEn, or level 1 with
        // ScanLabel. Any other level always falls through to the -1 branch.
        if (AppState.scanLevel == 2 && this.activity.scanVirusButton.getText().toString().equals(StringIds.ScanEn)) {
            res = true;
        }
        if (AppState.scanLevel == 1 && this.activity.scanVirusButton.getText().toString().equals(StringIds.ScanLabel)) {
            res = true;
        }
        if (res) {
            // feature not supported when expired (the check of ScanStartListener, the other scan path)
            if (this.activity.prefs.getBoolean("experied", false)) {
                return;
            }
            // Shows the progress and info layouts and hides the start layout.
            this.activity.scanBackground2.setVisibility(View.VISIBLE);
            this.activity.scanBackground.setVisibility(View.GONE);
            this.activity.scanningInfoLayout.setVisibility(View.VISIBLE);
            if (AppState.scanLevel == 2) {
                this.activity.virusFoundTextView.setText(StringIds.DetectedEn);
                this.activity.disinfectTextView.setText(StringIds.DisinfectedEn);
            } else {
                this.activity.virusFoundTextView.setText(StringIds.DetectedLabel);
                this.activity.disinfectTextView.setText(StringIds.DisinfectedLabel);
            }
            // A new controller is created on each click, taking the preferences editor and every
            // view it updates.
            new ScanController(this.activity, this.activity.prefsEditor, this.activity.fileScanningTextView, this.activity.virusFoundTextView, this.activity.disinfectTextView, this.activity.scanVirusButton, this.activity.scanProgressBar).startScan();
            return;
        }
        this.activity.prefsEditor.putInt("Scanning", -1);
        this.activity.prefsEditor.commit();
    }
}
