/*
 * Handles a tap on a call-log row by storing the tapped record as the parent's selectedEntry. It
 * then shows the shared dialog builder with that record's label and number.
 */
package app.spam;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.main.AppState;
import app.main.NumberRecord;
import app.main.StringIds;

final class LogItemClickListener implements AdapterView.OnItemClickListener {

	private CallBlockLog parent;
	private final AlertDialog.Builder builder;
	
    LogItemClickListener(CallBlockLog parent, AlertDialog.Builder builder) {
        this.parent = parent;
        this.builder = builder;
    }
    
    public final void onItemClick(AdapterView adapterView, View vIew, 
    		int position, long id) {
    	try {
            // RemoveConfirmListener later deletes whatever selectedEntry holds, so it is set
            // before the dialog appears.
            parent.selectedEntry = (NumberRecord) parent.callList.get(position);
    	    // A scanLevel of 2 picks the message prefix ending in En; any other level picks the
    	    // other prefix.
    	    if (AppState.scanLevel == 2) {
                builder.setMessage(StringIds.BlockCallFromEn + parent.selectedEntry.getLabel() + " at " +
            		               parent.selectedEntry.getNumber());
            } else {
                builder.setMessage(StringIds.BlockCallFrom + parent.selectedEntry.getLabel() + " at " +
                                   parent.selectedEntry.getNumber());
            }
            builder.setTitle("Remove from log...");
            builder.show();
    	}
    	catch (Exception ex) {}
    }
}
