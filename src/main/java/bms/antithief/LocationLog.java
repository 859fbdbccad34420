package bms.antithief;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the positions that LocationReporter recorded (pref "ReportLocationLog", one per line,
 * newest first) and can clear them.
 */
public class LocationLog extends Activity implements View.OnClickListener {
	private final ArrayList<String> entries = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationlog);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		TextView title = (TextView) findViewById(R.id.locationlog_title);
		Button clearButton = (Button) findViewById(R.id.locationlog_clear_button);
		if (AppState.scanLevel == 2) {
			title.setText(StringIds.LocationRecordEn);
			clearButton.setText(StringIds.ClearRecordEn);
		} else {
			title.setText(StringIds.LocationHistory);
			clearButton.setText(StringIds.ClearLog);
		}
		String log = prefs.getString("ReportLocationLog", "");
		if (log.length() > 0)
			entries.addAll(Arrays.asList(log.split("\n")));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries);
		((ListView) findViewById(R.id.locationlog_list)).setAdapter(adapter);
		clearButton.setOnClickListener(this);
	}

	/** The clear button: forgets every recorded position. */
	public final void onClick(View v) {
		prefs.edit().remove("ReportLocationLog").commit();
		entries.clear();
		adapter.notifyDataSetChanged();
	}
}
