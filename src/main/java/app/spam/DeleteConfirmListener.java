/*
 * Runs when the user confirms deleting a ViewList row. It removes the rule from the database,
 * lowers the matching count stored in preferences, rewrites the backup for that list, then drops
 * the entry from the shown list. The list is chosen by the owner's type, read through the
 * ThreadItemClickListener that created this listener.
 */
package app.spam;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import bms.backup2.FilterBackup;
import app.main.VirusDatabase;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final ThreadEntry entry;
	private ThreadItemClickListener parent;
	private final SharedPreferences prefs;
	
    DeleteConfirmListener(ThreadItemClickListener parent,
    		SharedPreferences prefs, ThreadEntry entry) {
        this.parent = parent;
        this.prefs = prefs;
        this.entry = entry;
    }

    /**
     * Blacklist and whitelist rows are deleted by number and content-list rows by label. The
     * database is opened before whichever branch runs and closed after it.
     */
    public final void onClick(DialogInterface dialog, int whichButton) {
		VirusDatabase ruleDatabase = new VirusDatabase(parent.owner.getBaseContext());
		ruleDatabase.open();    	
		SharedPreferences.Editor editor = prefs.edit();
        if (parent.owner.type == 1)
        {
	        ruleDatabase.deleteBlacklistEntry(entry.number);
            int num = prefs.getInt("number_blacklist", 0);
            --num;
            editor.putInt("number_blacklist", num);
            editor.commit();
    		FilterBackup.exportBlacklist(parent.owner);
        }
        else if (parent.owner.type == 2)
        {
	        ruleDatabase.deleteWhitelistEntry(entry.number);
            int num = prefs.getInt("number_whitelist", 0);
            --num;
            editor.putInt("number_whitelist", num);
            editor.commit();
    		FilterBackup.exportWhitelist(parent.owner);
        }
        else
        {
	        ruleDatabase.deleteNhcWord(entry.label);
            int num = prefs.getInt("number_contentlist", 0);
            --num;
            editor.putInt("number_contentlist", num);
            editor.commit();
    		FilterBackup.exportContentList(parent.owner);
        }
	    ruleDatabase.close();
	    // Removing the entry object and notifying the adapter makes the row vanish without
	    // reloading anything from the database.
	    parent.owner.threads.remove(entry);
	    parent.owner.adapter.notifyDataSetChanged();
    }
}
