/*
 * Deletes the CallBlockLog's selected record from the database, matching it by label and time. It
 * then removes the record from the shown list, clears the selection and refreshes the adapter.
 */
package app.spam;

import android.content.DialogInterface;

import app.main.VirusDatabase;

final class RemoveConfirmListener implements DialogInterface.OnClickListener {

	private CallBlockLog parent;
	
    RemoveConfirmListener(CallBlockLog parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
		// A new database handle is opened and closed for each confirmation.
		VirusDatabase callBlockDB = new VirusDatabase(parent.getBaseContext());
		callBlockDB.open();    	
		callBlockDB.deleteCallBlockLog(parent.selectedEntry.getLabel(), 
				                       parent.selectedEntry.getTime());
	    callBlockDB.close();
	    if (parent.selectedEntry != null)
	    {
	        parent.callList.remove(parent.selectedEntry);
	        parent.selectedEntry = null;
	        parent.adapter.notifyDataSetChanged();	    
	    }
    }
}
