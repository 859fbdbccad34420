package bms.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 
 * Handles uninstall of infected application from device.
 *
 */
final class UninstallClickListener implements DialogInterface.OnClickListener {
	private ScanDiary diary;
	
	/**
	 * Constructor method.
	 * @param diary ScanDiary  The calling activity.
	 */
	UninstallClickListener (ScanDiary diary) {
    	this.diary = diary;
	}
   
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    // label is set by ItemClickListener; null means no application row was chosen.
	    if(diary.label != null){
	    	Uri packageURI = Uri.parse("package:"+diary.label);
		    // ACTION_DELETE with a "package:" URI opens the system uninstaller, which asks the
		    // user to confirm.
		    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		    diary.startActivity(uninstallIntent);
	    }
	}
}
