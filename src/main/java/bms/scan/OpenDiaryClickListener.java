package bms.scan;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the scan diary from a dialog button click.
 * 
 *
 */
final class OpenDiaryClickListener implements DialogInterface.OnClickListener {
	
	private ScanResultHandler handler;

	/**
	 * Constructor method. 
	 * @param handler {@code ScanResultHandler} The calling handler instance.
	 */
	OpenDiaryClickListener(ScanResultHandler handler) {
		this.handler=handler;
	}

	/**
	 * Updates the login state and starts the scan diary activity.
	 */
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		Intent showContent = new Intent(this.handler.scanner.context,ScanDiary.class);
    	// NEW_TASK is required to start an activity from a context that is not an activity.
    	showContent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	
    	int s = this.handler.scanner.prefs.getInt("LoginOk", 0);						
		// LoginOk becomes 2 only when it is already positive.
		if ( s > 0){
			this.handler.scanner.editor.putInt("LoginOk", 2);
	    	this.handler.scanner.editor.commit();
		}
    	
    	this.handler.scanner.context.startActivity(showContent);
	}
}
