package app.main;

import android.view.View;

import bms.scan.ScanController;

/**
 * Starts a scan only when the button shows the Scan label for the current level.
 */
final class ScanButtonListener implements View.OnClickListener {
    private BMSActivity activity;

    ScanButtonListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean res = false;
        if (AppState.scanLevel == 2 && this.activity.scanButton.getText().toString().equals(StringIds.ScanEn)) {
            res = true;
        }
        // At any level other than 1 or 2, res stays false and no scan is started.
        if (AppState.scanLevel == 1 && this.activity.scanButton.getText().toString().equals(StringIds.ScanLabel)) {
            res = true;
        }
        if (res) {
            // Shows the progress and info layouts and hides the start layout (0 is VISIBLE, 8 is
            // GONE).
            this.activity.scanProgressLayout.setVisibility(0);
            this.activity.scanStartLayout.setVisibility(8);
            this.activity.scanInfoLayout.setVisibility(0);
            if (AppState.scanLevel == 2) {
                this.activity.detectedLabelView.setText(StringIds.DetectedEn);
                this.activity.disinfectedLabelView.setText(StringIds.DisinfectedEn);
            } else {
                this.activity.detectedLabelView.setText(StringIds.DetectedLabel);
                this.activity.disinfectedLabelView.setText(StringIds.DisinfectedLabel);
            }
            new ScanController(this.activity, this.activity.prefsEditor, this.activity.scanLabelView, this.activity.detectedLabelView, this.activity.disinfectedLabelView, this.activity.scanButton, this.activity.currentLabelView).startScan();
            return;
        }
        // Any other label stores Scanning as -1 instead of starting a scan.
        this.activity.prefsEditor.putInt("Scanning", -1);
        this.activity.prefsEditor.commit();
    }
}
