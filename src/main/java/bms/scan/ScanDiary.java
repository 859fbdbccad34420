/*
 * Lists scan-history rows read through VirusDatabase.queryVirusDiary as NumberRecord items in a
 * ScanListAdapter, or shows a placeholder text when there are none. onCreate replaces ongoing
 * notification 1411 with a version notice that opens BMSActivity and cancels notifications 1687
 * and 1688. It then wires the back button and list clicks and loads the history. onResume reloads
 * the history each time the screen returns. "LoginOk" becomes 3 on Back when positive and is reset
 * to 0 on pause unless already 3.
 */
package bms.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.main.BMSActivity;
import app.main.R;
import app.main.NumberRecord;
import app.main.AppState;
import app.main.StringIds;
import app.main.VirusDatabase;

import java.util.ArrayList;

/**
 * Shows the scan history stored by VirusDatabase.insertVirusDiary and manages the "LoginOk"
 * navigation flag.
 */
public class ScanDiary extends Activity {
	
	private static int NO_SELECTION = -1;
	private static int pendingCount =0;
	private NumberRecord selectedItem = null;
	String label = null;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
	 * keeps the same object.
	 */
	ArrayList items = null;
	private ScanListAdapter adapter;
	private Button backButton;
	/**
	 * Placeholder text, visible only when the diary query returns no rows.
	 */
	private TextView t;
	private static int MODE_TWO = 2;
	private static int MODE_THREE = 3;
	private static int MODE_ONE = 1;

	/**
	 * Opens the database, queries the diary, then either shows the placeholder or refills items.
	 * It closes the cursor and database and notifies the adapter. A null cursor closes the
	 * database and finishes the activity instead.
	 */
	private void refreshScanHistory() {
		VirusDatabase mdb = null;
		mdb = new VirusDatabase(getBaseContext());
		mdb.open();
		Cursor cursor = mdb.queryVirusDiary();
		if (cursor == null) {
			mdb.close();
			finish();
			return;
		}
		if (cursor.getCount() <= 0) {
			t.setVisibility(  View.VISIBLE);
		}
		else {
			t.setVisibility(  View.GONE);
			this.populateFromCursor(cursor);
		}
		cursor.close();
		mdb.close();
		// This works after the cursor is closed because items now holds NumberRecord copies, not
		// cursor rows.
		this.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Copies each row into a new NumberRecord by fixed column position: 1 info, 2 label, 3 name, 4
	 * time as long, 5 type as int. Column 0 is not read.
	 */
	private void populateFromCursor(Cursor c) {
		this.items.clear();		
		if (c != null) {
			int count = c.getCount();
			if (count > 0) {
				// Moves exactly getCount times from the first row, so the result of each move is
				// not checked.
				c.moveToFirst();
				for (int i = 0; i < count; i++) {
					NumberRecord rec = new NumberRecord();
					rec.setInfo(c.getString(1));
					rec.setLabel(c.getString(2));
					rec.setName(c.getString(3));
					rec.setType(c.getInt(5));
					rec.setTime(c.getLong(4));
					this.items.add(rec);
					c.moveToNext();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_diary);

		// Posts under id 1411, the same id PackageObserver uses, replacing that notice with the
		// version text.
		Notification notification = new Notification();
		RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.notify);
		contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
		contentView.setTextViewText(R.id.textnotify, StringIds.Version);
		contentView.setTextViewText(R.id.texttitnotify, StringIds.ProductName);
		notification.contentView = contentView;
		notification.contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, BMSActivity.class), 0);
		notification.icon = R.drawable.favicon;
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(1411, notification);
		AppState.defaultStatus = StringIds.Version;
		AppState.updateWidget(this, BMSActivity.class);
		
		Button liveVirusBtn = (Button) findViewById(R.id.scandiary_tit_textview);
		if (AppState.scanLevel == 2) {
			liveVirusBtn.setText(StringIds.VirusReportEn);
		}
		else
			liveVirusBtn.setText(StringIds.VirusScanLog);
		
		backButton = (Button) findViewById(R.id.back_scan_diary);
		backButton.setOnClickListener(new ExitClickListener(this));
		// Opening the diary removes notifications 1688 and 1687.
		notificationManager.cancel(1688);
		notificationManager.cancel(1687);
		// The builder is handed to ItemClickListener; Ok goes to UninstallClickListener and Cancel
		// only dismisses.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(R.drawable.bug);
		builder.setPositiveButton("Ok", new UninstallClickListener(this));
		builder.setNegativeButton("Cancel", null);

		// items, adapter and t must all be set before refreshScanHistory, which uses each of them.
		this.items = new ArrayList();
		this.adapter = new ScanListAdapter(this, this, this.items);
		ListView list = (ListView) findViewById(R.id.lstThreads);
		t = (TextView) findViewById(R.id.TextView01);
		list.setAdapter(this.adapter);	
		list.setOnItemClickListener(new ItemClickListener(this,builder));
		
		// onResume runs right after onCreate, so the history is read twice at startup.
		this.refreshScanHistory();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On Back, a positive "LoginOk" becomes 3; 0 or unset is left alone.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			int isFromNoti = prefs.getInt("LoginOk", 0);
			if (isFromNoti > 0) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("LoginOk", 3);
				editor.commit();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		int isFromNoti = prefs.getInt("LoginOk", 0);
		// Any value but 3 is reset on pause, for example 1 becomes 0, while 3 survives.
		if (isFromNoti != 3) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("LoginOk", 0);
			editor.commit();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		this.refreshScanHistory();
		super.onResume();		
	}
}
