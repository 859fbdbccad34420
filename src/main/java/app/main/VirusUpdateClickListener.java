/*
 * Starts a virus-signature update with VirusUpdater on the last-update and sample-count views.
 * When the wifi-only preference is set, wifi must be on. Otherwise any network connection is
 * enough. When the needed connection is missing, a short toast explains this in the current
 * language.
 */
package app.main;

import android.view.View;
import android.widget.Toast;

import bms.virusupdate.VirusUpdater;

final class VirusUpdateClickListener implements View.OnClickListener {
    private BMSActivity activity;

    VirusUpdateClickListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onClick(View v) {
	// The preference defaults to false, so by default any network is allowed.
	if (activity.prefs.getBoolean("update_virus_signature_wifi_only", false)) {
	    if (AppState.isWifiEnabled(activity)) {
		new VirusUpdater(activity, activity.lastUpdateTextView, activity.samplesTextView).startUpdate();
	    } else {
		String message;
		if (AppState.scanLevel == 2) {
		    message = StringIds.WifiNotActivatedEn;
		}else
		    {message = StringIds.WifiOff;

	    }
		    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	    }
	} else {
	    if (AppState.isNetworkConnected(activity)) {
		new VirusUpdater(activity, activity.lastUpdateTextView, activity.samplesTextView).startUpdate();
	    } else {
		String message;
		if (AppState.scanLevel == 2) {
		    message = StringIds.NoInternetEn;
		}else
		    {message = StringIds.NoInternet;
		}

		    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	    }
	}
    }
}
