package app.main;

import android.view.View;

final class ShowUpdateSettingsClickListener implements View.OnClickListener {
	
	private BMSActivity activity;
	
	ShowUpdateSettingsClickListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.antivirusMenuPanel.setVisibility(View.GONE);
		activity.updateSettingsPanel.setVisibility(View.VISIBLE);
		if (activity.preferences.getBoolean("autoupdate_virus_signature", false)) {
    		activity.autoUpdateCheck.setChecked(true);
    	} else {
    		activity.autoUpdateCheck.setChecked(false);
    	}
    	
    	if (activity.preferences.getBoolean("update_virus_signature_wifi_only", false)) {
    		activity.wifiOnlyCheck.setChecked(true);
    	} else {
    		activity.wifiOnlyCheck.setChecked(false);
    	}
    	if(AppState.scanLevel == 2){
            activity.lastUpdateText.setText(StringIds.lastUpdateLabelLang2+"  "+
                    activity.preferences.getString("VirusLastUpdateDay",
                    ""));
    	}else{
    	    activity.lastUpdateText.setText(StringIds.lastUpdateLabelLang1+"  "+
                     activity.preferences.getString("VirusLastUpdateDay",
                    ""));
    	}
    	if(AppState.scanLevel == 2){
    	    activity.dataSizeText.setText(StringIds.dataSizeLabelLang2+" "+
                    Long.toString(activity.preferences.getLong("size_data", 0)));
    	}else{
    	    activity.dataSizeText.setText(StringIds.dataSizeLabelLang1+" "+
                     Long.toString(activity.preferences.getLong("size_data", 0)));
    	}
	}
}
