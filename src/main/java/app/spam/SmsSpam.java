package app.spam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.main.R;
import app.main.NumberRecord;
import app.main.AppState;
import app.main.StringIds;
import app.main.VirusDatabase;

import java.util.ArrayList;

/**
 * Shows the messages stored as spam in the app database, one page of at most pageSize rows, with a
 * load-more bar that appears only when more rows exist. Tapping a row opens a dialog that restores
 * the message (RestoreSmsListener) or deletes it (DeleteSmsListener). A receiver registered in
 * onCreate and removed in onDestroy listens for the incoming-SMS action. onResume reloads the list
 * and notifies the adapter, so the screen is refreshed every time it returns to the front.
 */
public class SmsSpam extends Activity {
	private LinearLayout loadMoreLayout;
	private static String addressColumn = "address";
	private static String separator = " : ";
	private static String bodyColumn = "body";
	private static String dateColumn = "date";
	private static String threadIdColumn = "thread_id";
	private static String inboxUri = "content://sms/inbox";
	@SuppressWarnings("unchecked")
	ArrayList messages = new ArrayList();
	SmsSpamAdapter adapter = null;
	private static final String deleteLabel = "Delete";
	private static final CharSequence setNonSpamLabel = "Set non-spam";
	private static final String cancelLabel = "Cancel";
	NumberRecord draft = new NumberRecord();
	/**
	 * Maximum number of rows reloadMessages reads into the list.
	 */
	int pageSize = 50;
	private int messageCount = 0;

	/**
	 * Clears the list and reads min(messageCount, pageSize) rows from querySms. Column 2 is the
	 * address, column 3 the timestamp and column 4 the body. For example, 120 stored rows give 50
	 * entries and a visible load-more bar, while exactly 50 rows give 50 entries and a hidden bar.
	 * The finally block closes the cursor even when reading a row throws.
	 */
	final void reloadMessages() {
		messages.clear();
		VirusDatabase database = new VirusDatabase(getBaseContext());
		database.open();
		Cursor cursor = database.querySms();
		if (cursor != null) {
			try {
				messageCount = cursor.getCount();
				// This runs before the rows are read, so loadMoreLayout must already be set. That
				// is why onCreate looks it up before calling this method.
				if (messageCount <= pageSize)
					setLoadMoreHidden(true);
				else
					setLoadMoreHidden(false);
				if (messageCount > 0) {
					cursor.moveToFirst();
					int rcount = messageCount < pageSize ? messageCount
							: pageSize;
					for (int i = 0; i < rcount; ++i) {
						NumberRecord entry = new NumberRecord();
						String address = cursor.getString(2);
						entry.setLabel(address);
						entry.setInfo(AppState.getContactName(getBaseContext(),
								address));
						entry.setName(cursor.getString(4));
						// The number field shows the formatted time, and name holds the full body.
						entry.setNumber(AppState.formatTimestamp(cursor
								.getLong(3)));
						messages.add(entry);
						cursor.moveToNext();
					}
				}
			} finally {
				cursor.close();
			}
		}
		database.close();
	}

	private static String spamMessageLabel = "Spam message";
	private static String spamTag = "Spam";
	private static String notSpamTag = "NotSpam";

	private void setLoadMoreHidden(boolean hidden) {
		if (hidden)
			loadMoreLayout.setVisibility(View.GONE);
		else
			loadMoreLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Created with the field, so the same instance is used by both registerReceiver and
	 * unregisterReceiver.
	 */
	private BroadcastReceiver incomingReceiver = new SmsSpamReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_thread);
		Button back_button = (Button) findViewById(R.id.back_sms_spam_th);
		back_button.setOnClickListener(new SmsSpamExitListener(this));
		loadMoreLayout = (LinearLayout) this
				.findViewById(R.id.LinearLayout01);
		TextView tp = (TextView) findViewById(R.id.TextView01);
		tp.setTextColor(getResources().getColor(R.color.black));
		tp.setBackgroundColor(getResources().getColor(R.color.orange));
		if (AppState.scanLevel == 2)
			tp.setText(StringIds.ReportNonSpamEn);
		else
			tp.setText(StringIds.ReportNotSpam);

		final ListView lstContacts = (ListView) findViewById(R.id.LstSms);
		// Three-button dialog shared with SpamItemClickListener: positive marks the message as
		// non-spam, neutral deletes it, and negative just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton(setNonSpamLabel,
				new RestoreSmsListener(this));
		builder.setNegativeButton(cancelLabel, null);

		builder.setNeutralButton(deleteLabel, new DeleteSmsListener(this));
		final Button loadMoreButton = (Button) findViewById(R.id.Button01);
		loadMoreButton.setOnClickListener(new LoadMoreListener(this));
		adapter = new SmsSpamAdapter(this, this, messages);
		lstContacts.setAdapter(adapter);
		lstContacts.setOnItemClickListener(new SpamItemClickListener(this,
				builder));
		// onResume follows onCreate, so the first display reads the database twice.
		reloadMessages();
		IntentFilter intentFilter = new IntentFilter(
				"bms.main.MY_SMSINCOMING_ACTION");
		registerReceiver(incomingReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Must match the registration in onCreate; unregistering a receiver that was never
		// registered throws.
		unregisterReceiver(incomingReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			int current = settings.getInt("LoginOk", 0);
			SharedPreferences.Editor editor;
			// A positive LoginOk becomes 3 on the back key, which onPause then leaves in place.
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
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		int current = settings.getInt("LoginOk", 0);
		// Every other pause resets LoginOk to 0.
		if (current != 3) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("LoginOk", 0);
			editor.commit();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		reloadMessages();
		// The adapter is given the same list object that reloadMessages refilled, so it is told
		// that the list changed.
		adapter.notifyDataSetChanged();
	}
}
