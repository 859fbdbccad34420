package app.main;

import android.view.View;

final class ShowOptionsClickListener implements View.OnClickListener {
    
    private BMSActivity activity;
    
    ShowOptionsClickListener(BMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.antivirusMenuPanel.setVisibility(View.GONE);
        activity.scanOptionsPanel.setVisibility(View.VISIBLE);
                 
        boolean isAntivirusOptions = false;
         
        if (AppState.scanLevel == 2) {
            isAntivirusOptions = activity.sectionTitleText.getText().toString().equals(StringIds.antivirusTitleLang2) ? true : isAntivirusOptions;
        }
        if (AppState.scanLevel == 1) {
            isAntivirusOptions = activity.sectionTitleText.getText().toString().equals(StringIds.antivirusTitleLang1) ? true : isAntivirusOptions;
        }
                
        if (isAntivirusOptions) {
            activity.generalOptionsPanel.setVisibility(View.GONE);
            activity.extraOptionsPanel.setVisibility(View.GONE);
            activity.antivirusOptionsPanel.setVisibility(View.VISIBLE);
        }
        int optionsScan = activity.preferences.getInt("OptionsScan", 0);
                 
        if (optionsScan == 0) {
            optionsScan = 1;
        }
                     
        switch(optionsScan) {
            case 1:
                activity.scanOption1Radio.setChecked(true);
                break;
            case 2:
                activity.scanOption2Radio.setChecked(true);
                break;
            case 3:
                activity.scanOption3Radio.setChecked(true);
                break;
        }
    }
}
