/*
 * Applies update messages on the handler's thread, picking an action from the int stored under
 * data: 1 stamps VirusLastUpdateDay with the current time, 2 counts a newly seen signature id, and
 * 3 starts AutoProtect.runScan. A missing key reads as 0, and unknown values do nothing.
 */
package app.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import java.util.Date;

final class VirusUpdateHandler extends Handler {
	private AutoProtect protect;
	VirusUpdateHandler(AutoProtect protect){
		super();
		this.protect = protect;
	}
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		int index = data.getInt("data");
		SharedPreferences defaultSettings = PreferenceManager
				.getDefaultSharedPreferences(protect.getBaseContext());
		SharedPreferences.Editor editor = defaultSettings.edit();
		switch (index) {
		case 1:
			editor.putString("VirusLastUpdateDay", AppState.formatTimestamp(new Date().getTime()));
			editor.commit();
			break;
		case 2:
			long id = data.getLong("id");
			// Only ids above the stored maximum are counted. Example: with a maximum of 5, id 6
			// adds 1 to size_data and raises the maximum to 6, while a repeat of 6 changes
			// nothing.
			if (id > defaultSettings.getLong(
					"VirusSignature_Max_Id", 0)) {
				editor.putLong("size_data",
						defaultSettings.getLong("size_data", 0) + 1);
				editor.putLong("VirusSignature_Max_Id", id);
				editor.commit();
			}
			break;
		case 3:
			AutoProtect.runScan(protect);
			break;
		}
	}
}
