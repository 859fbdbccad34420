/*
 * Handles a tap on a BlackList row. It takes the record from callList when listType is 1 and from
 * smsList otherwise, stores its label in pendingAddress, writes label and info to the
 * selected_number and selected_name preferences, and closes the screen.
 */
package app.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import app.main.NumberRecord;
import app.main.VirusDatabase;

final class BlackListItemClickListener implements AdapterView.OnItemClickListener {
	private BlackList list;

    BlackListItemClickListener(BlackList blacklist) {
        list = blacklist;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The database is opened before the try block and closed after it, so it is closed even
        // when the body throws. Any exception is swallowed; one thrown before commit leaves the
        // preferences unwritten and the screen open.
        VirusDatabase dataBase = new VirusDatabase(list.getBaseContext());
        dataBase.open();
        try {
        	NumberRecord nr;
        	if (list.listType == 1)
        		nr =(NumberRecord) list.callList.get(i);
        	else
        		nr =(NumberRecord) list.smsList.get(i);
        	list.pendingAddress = nr.getLabel();
            SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(
                    list.getBaseContext()).edit();
            localEditor.putString("selected_number", list.pendingAddress);
            localEditor.putString("selected_name", nr.getInfo());
            // LoginOk is read from the stored preferences, not from this pending edit, and set to
            // 3 in the same commit only when nonzero.
            if (PreferenceManager.getDefaultSharedPreferences(list.getBaseContext()).getInt("LoginOk", 0) != 0)
            localEditor.putInt("LoginOk", 3);
            localEditor.commit();
            list.finish();
        }
        catch(Exception exception) {
        }
        dataBase.close();
    }
}
