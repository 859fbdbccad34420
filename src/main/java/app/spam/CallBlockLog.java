/*
 * Lists the calls recorded as blocked in the app database, one row per stored entry with the
 * caller's contact name and a formatted time. onCreate builds the screen, wires a removal
 * confirmation dialog to item clicks through LogItemClickListener, and then fills the list through
 * loadBlockLog. The back key and onPause update the shared "LoginOk" preference with the same 3/0
 * rules as the other spam screens.
 */
package app.spam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.main.R;
import app.main.NumberRecord;
import app.main.AppState;
import app.main.StringIds;
import app.main.VirusDatabase;

import java.util.ArrayList;
import java.util.Date;

public class CallBlockLog extends Activity {
	@SuppressWarnings("unchecked")
	ArrayList callList = null;
	CallBlockLogAdapter adapter;
	NumberRecord selectedEntry = null;

	/**
	 * Rebuilds callList from queryCallBlockLog in cursor order, without removing duplicates.
	 * Column 1 holds the number and column 2 the epoch-millisecond time. The database is opened
	 * and closed on every call, and a null cursor leaves the list empty.
	 */
	private void loadBlockLog(Context context) {
		callList.clear();
		VirusDatabase database = new VirusDatabase(context);
		database.open();
		Cursor lcursor = database.queryCallBlockLog();
		if (lcursor != null) {
			int count = lcursor.getCount();
			if (count > 0) {
				lcursor.moveToFirst();
				for (int i = 0; i < count; ++i) {
					final String number = lcursor.getString(1);
					NumberRecord entry = new NumberRecord();
					entry.setLabel(number);
					entry.setInfo(AppState.getContactName(context, number));
					Date date = new Date(lcursor.getLong(2));
					// The number field shows the formatted date, while time keeps the raw
					// milliseconds for later use by the listeners.
					entry.setNumber(AppState.formatDate(date));
					entry.setTime(date.getTime());
					callList.add(entry);
					lcursor.moveToNext();
				}
			}

			lcursor.close();
		}

		database.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_main);

		Button back__button = (Button) findViewById(R.id.back_multi_log);
		TextView btnlogopict = (TextView) findViewById(R.id.logopic);
		// The logo view of the shared sms_main layout is hidden on this screen only.
		btnlogopict.setVisibility(View.GONE);
		back__button.setOnClickListener(new ExitClickListener(this));
		Button btnCreateMsg = (Button) findViewById(R.id.btnCreateMsg);
		if (AppState.scanLevel == 2)
			btnCreateMsg.setText(StringIds.CallBlockReportEn);
		else
			btnCreateMsg.setText(StringIds.CallBlockLog);

		ListView tlst = (ListView) findViewById(R.id.lstThreads);
		// A single builder is shared with the item listener: "Ok" runs RemoveConfirmListener and
		// "Cancel" just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("Ok", new RemoveConfirmListener(this));
		builder.setNegativeButton("Cancel", null);
		
		// The list must exist before the adapter is created and before loadBlockLog calls clear()
		// on it.
		callList = new ArrayList();
		adapter = new CallBlockLogAdapter(this, this, callList);
		tlst.setAdapter(adapter);
		tlst.setOnItemClickListener(new LogItemClickListener(this, builder));
		loadBlockLog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			int current = settings.getInt("LoginOk", 0);
			SharedPreferences.Editor editor;
			// Unlike BlackList, only positive values are raised to 3, so a negative LoginOk stays
			// as it is.
			if (current > 0) {
				editor = settings.edit();
				editor.putInt("LoginOk", 3);
				editor.commit();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		int current = settings.getInt("LoginOk", 0);
		if (current != 3) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("LoginOk", 0);
			editor.commit();
		}
		super.onPause();
	}
}
