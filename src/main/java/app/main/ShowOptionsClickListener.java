/*
 * Swaps the scan buttons for the scan options panel and checks the radio for the stored scan
 * choice. When the panel title matches the antivirus text for the current language, it also hides
 * the scanning info and the second background and shows the first.
 */
package app.main;

import android.view.View;

final class ShowOptionsClickListener implements View.OnClickListener {
    
    private BMSActivity activity;
    
    ShowOptionsClickListener(BMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.scanButtonLayout.setVisibility(View.GONE);
        activity.scanLayout1.setVisibility(View.VISIBLE);
                 
        boolean isAntivirusOptions = false;
         
        // Only levels 2 and 1 are tested; any other level leaves the flag false, and the ternary
        // keeps it false when the text does not match.
        if (AppState.scanLevel == 2) {
            isAntivirusOptions = activity.scanLayoutTextView1.getText().toString().equals(StringIds.AntivirusEn) ? true : isAntivirusOptions;
        }
        if (AppState.scanLevel == 1) {
            isAntivirusOptions = activity.scanLayoutTextView1.getText().toString().equals(StringIds.DisinfectVirus) ? true : isAntivirusOptions;
        }
                
        if (isAntivirusOptions) {
            activity.scanningInfoLayout.setVisibility(View.GONE);
            activity.scanBackground2.setVisibility(View.GONE);
            activity.scanBackground.setVisibility(View.VISIBLE);
        }
        int optionsScan = activity.prefs.getInt("OptionsScan", 0);
                 
        // An unset or zero OptionsScan counts as 1, full scan; values outside 1 to 3 leave every
        // radio as it was.
        if (optionsScan == 0) {
            optionsScan = 1;
        }
                     
        switch(optionsScan) {
            case 1:
                activity.fullScanRadio.setChecked(true);
                break;
            case 2:
                activity.scanInstalledRadio.setChecked(true);
                break;
            case 3:
                activity.scanSdRadio.setChecked(true);
                break;
        }
    }
}
