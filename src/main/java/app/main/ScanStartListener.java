package app.main;

import android.view.View;

import bms.scan.ScanController;

/**
 * This is generic class to Override OnClick method<br>
 * It starts a scan when clicked
 * 
 */
final class ScanStartListener implements View.OnClickListener {
	
	/**
	 * This is activity field, the launcher activity
	 */
	private BMSActivity activity;
	
	/**
	 * Instantiates a new scan start listener.
	 *
	 * @param activity the launcher activity
	 */
	ScanStartListener(BMSActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View arg0) {
		// feature not supported when expired
		if (!activity.prefs.getBoolean("experied", false)) {
			// The "experied" flag is set by AutoProtectTask once 90 days pass from "dateLeft".
			// While it is set, a click does nothing.
			new ScanController(activity, activity.prefsEditor, activity.fileScanningTextView, activity.virusFoundTextView, activity.disinfectTextView, activity.scanVirusButton, activity.scanProgressBar).startScan();
			activity.scanBackground2.setVisibility(View.VISIBLE);
			activity.scanProgressBar.setProgress(0);
		}
	}
}
