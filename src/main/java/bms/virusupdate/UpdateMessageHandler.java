/*
 * Turns the codes sent by SignatureResponseHandler into UI and preference updates, on the thread
 * that created VirusUpdater. Every message first dismisses the progress dialog. Code 0 shows an
 * up-to-date toast, and code 1 records the update time in the label, in "VirusLastUpdateDay" and
 * in a notification. Code 2 raises the stored signature count and max id, and any other code, such
 * as -1, only dismisses the dialog.
 */
package bms.virusupdate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

import java.util.Date;

final class UpdateMessageHandler extends Handler {

	private VirusUpdater updater;
	
	UpdateMessageHandler(VirusUpdater virusUpdater) {
		updater = virusUpdater;
	}
	        
    public final void handleMessage(Message msg) {
        if (updater.progressDialog.isShowing()) {
        	updater.progressDialog.dismiss();
        }
        Bundle bundle = msg.getData();
        
        switch(bundle.getInt("data")) {
			case 0: {
			    if (AppState.scanLevel == 2) {
			        Toast.makeText(updater.context, StringIds.VirusDbUpToDateEn, Toast.LENGTH_SHORT).show();
			    }
			    else {
			    	Toast.makeText(updater.context, StringIds.VirusDbUpdatedDone, Toast.LENGTH_SHORT).show();
			    }			    
			    break;
			}
			case 1: {
			    // One Date is used for both the label and the stored day, so they show the same
			    // formatted time.
			    Date date = new Date();
			    if (AppState.scanLevel == 2) {
			        Toast.makeText(updater.context, StringIds.VirusDbUpdatedEn, Toast.LENGTH_SHORT).show();
			        updater.lastUpdateText.setText((new StringBuilder(String.valueOf(StringIds.LastUpdateEn))).append(" ").append(AppState.formatTimestamp(Long.valueOf(date.getTime()))).toString());
			    }
			    else {
				    Toast.makeText(updater.context, StringIds.VirusDbUpdated, Toast.LENGTH_SHORT).show();
				    updater.lastUpdateText.setText((new StringBuilder(String.valueOf(StringIds.LastUpdateLabel))).append(" ").append(AppState.formatTimestamp(Long.valueOf(date.getTime()))).toString());
			    }
			    updater.prefsEditor.putString("VirusLastUpdateDay", AppState.formatTimestamp(Long.valueOf(date.getTime())));
			    updater.prefsEditor.commit();
			    if (AppState.scanLevel == 2) {
			        VirusUpdater.showUpdateNotification(updater.context, StringIds.UpdateSuccessEn, StringIds.UpdateSuccessEn);
			    }
			    else {
			    	VirusUpdater.showUpdateNotification(updater.context, StringIds.UpdateSuccess, StringIds.UpdateSuccess);
			    }
			    break;
			}
			case 2: {
				long long1 = bundle.getLong("id");
				// Only an id above the stored VirusSignature_Max_Id counts. For example, with a
				// stored max of 40, ids 41 then 42 raise size_data by two and leave the max at 42,
				// while a repeated 41 is ignored.
				if (long1 > updater.prefs.getLong("VirusSignature_Max_Id", 0L)) {
			    long long2 = updater.prefs.getLong("size_data", 0L);
			    updater.prefsEditor.putLong("size_data", long2 + 1L);
			    updater.prefsEditor.putLong("VirusSignature_Max_Id", long1);
			    updater.prefsEditor.commit();
			    if (AppState.scanLevel == 2) {
			        // The count is read back from prefs after the commit, so the label shows the
			        // updated value.
			        updater.signatureCountText.setText((new StringBuilder(String.valueOf(StringIds.DefinitionsEn))).append(" ").append(Long.toString(updater.prefs.getLong("size_data", 0L))).toString());
			    }
			    else {
			    	updater.signatureCountText.setText((new StringBuilder(String.valueOf(StringIds.DefinitionsLabel))).append(" ").append(Long.toString(updater.prefs.getLong("size_data", 0L))).toString());
			    }
				}
				break;
			}
		}
	}
}
