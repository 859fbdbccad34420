/*
 * Swaps the scan buttons for the update settings panel and fills it from preferences: two check
 * boxes, the last update day and the definitions count, in the language chosen by scanLevel.
 */
package app.main;

import android.view.View;

final class ShowUpdateSettingsClickListener implements View.OnClickListener {
	
	private BMSActivity activity;
	
	ShowUpdateSettingsClickListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.scanButtonLayout.setVisibility(View.GONE);
		activity.updateButtonLayout.setVisibility(View.VISIBLE);
		// Both flags count as false when unset.
		if (activity.prefs.getBoolean("autoupdate_virus_signature", false)) {
    		activity.autoUpdateCheckBox.setChecked(true);
    	} else {
    		activity.autoUpdateCheckBox.setChecked(false);
    	}
    	
    	if (activity.prefs.getBoolean("update_virus_signature_wifi_only", false)) {
    		activity.wifiUpdateCheckBox.setChecked(true);
    	} else {
    		activity.wifiUpdateCheckBox.setChecked(false);
    	}
    	if(AppState.scanLevel == 2){
            // VirusLastUpdateDay and size_data are written by VirusSignatureResponseHandler after
            // a download; before any download this shows an empty day and 0.
            activity.lastUpdateTextView.setText(StringIds.LastUpdateEn+"  "+
                    activity.prefs.getString("VirusLastUpdateDay",
                    ""));
    	}else{
    	    activity.lastUpdateTextView.setText(StringIds.LastUpdateLabel+"  "+
                     activity.prefs.getString("VirusLastUpdateDay",
                    ""));
    	}
    	if(AppState.scanLevel == 2){
    	    // size_data is a running total of stored signatures, shown as a plain number.
    	    activity.samplesTextView.setText(StringIds.DefinitionsEn+" "+
                    Long.toString(activity.prefs.getLong("size_data", 0)));
    	}else{
    	    activity.samplesTextView.setText(StringIds.DefinitionsLabel+" "+
                     Long.toString(activity.prefs.getLong("size_data", 0)));
    	}
	}
}
