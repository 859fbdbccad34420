/*
 * Handles a tap on a ViewList row by building a confirmation dialog for removing that entry. The
 * message names the entry and its list, choosing the blacklist, whitelist or content-word wording
 * from the owner's type. It also chooses between two wordings from scanLevel. Only Yes acts, by
 * handing the entry to a DeleteConfirmListener that does the deletion.
 */
package app.spam;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.main.AppState;
import app.main.StringIds;

final class ThreadItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Package-visible so that DeleteConfirmListener can reach the owner's type, list and adapter.
	 */
	final ViewList owner;
	private final SharedPreferences prefs;
    
    ThreadItemClickListener(ViewList owner, SharedPreferences prefs) {
        this.owner = owner;
        this.prefs = prefs;
    }
    
    public final void onItemClick(AdapterView parent, View vIew, 
    		int position, long id) {
    	try {
            // position indexes threads directly, the list the adapter displays. An out-of-range
            // position throws, and the catch below ends the tap without a dialog.
            ThreadEntry entry = (ThreadEntry) owner.threads.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);

            builder.setTitle(StringIds.ProductName);
            // Number lists show the entry's number and the content list shows its label.
            if (owner.type == 1)
            {
        	    if (AppState.scanLevel == 2) {
        		    builder.setMessage(StringIds.RemoveEn + " " + entry.number + " " + StringIds.FromBlacklistQEn);
                } else {
        		    builder.setMessage(StringIds.Delete + " " + entry.number + " " + StringIds.RemoveFromBlacklistQ);
                }
            }
            else if (owner.type == 2)
            {
        	    if (AppState.scanLevel == 2) {
        		    builder.setMessage(StringIds.RemoveEn + " " + entry.number + " " + StringIds.FromWhitelistQEn);
                } else {
        		    builder.setMessage(StringIds.Delete + " " + entry.number + " " + StringIds.RemoveFromWhitelistQ);
                }
            }
            else
            {
        	    if (AppState.scanLevel == 2) {
        		    builder.setMessage(StringIds.RemoveEn + " " + entry.label + " " + StringIds.FromWordsQEn);
                } else {
        		    builder.setMessage(StringIds.Delete + " " + entry.label + " " + StringIds.RemoveFromWordsQ);
                }
            }
            builder.setPositiveButton("Yes", new DeleteConfirmListener(this, prefs,entry));
            // A null listener on No just closes the dialog.
            builder.setNegativeButton("No", null);
            builder.show();
    	}
    	catch (Exception ex) {}
    }
}
