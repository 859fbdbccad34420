/*
 * Shows the user's recent contacts so one can be picked for the blacklist: an SMS-sender list or a
 * call-log list, depending on the "type_blacklist" preference. onCreate reads that preference,
 * allocates only the matching list and hands it to the adapter, then fills it through loadCallLog
 * or loadSmsThreads. The SMS path saves the senders it found as a semicolon-joined preference
 * (joinNumbers), and reads them back with splitNumbers when the conversations provider returns no
 * cursor. The back key and onPause share the "LoginOk" preference with the sibling screens.
 */
package app.spam;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import app.main.R;
import app.main.NumberRecord;
import app.main.AppState;
import app.main.StringIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class BlackList extends Activity {
	private BlackListAdapter adapter;
	/**
	 * Set once in onCreate: 1 selects the call-log list, and any other value selects the SMS list.
	 */
	int listType;
	@SuppressWarnings("unchecked")
	ArrayList callList = null;
	@SuppressWarnings("unchecked")
	ArrayList smsList = null;
	/**
	 * Numbers already added during one loadCallLog pass; it keeps a single row per number.
	 */
	private ArrayList seenNumbers = null;
	String pendingAddress;

	/**
	 * Returns the newest incoming message (type=1) of one conversation, or null when the cursor is
	 * null, has no rows or has a null address. The "limit 1" is appended to the sort order because
	 * the query call has no separate limit argument.
	 */
	private NumberRecord loadLastSmsByThread(Context context, long thread_id) {
		Uri smsUri = Uri.parse("content://sms");
		NumberRecord entry = null;

		Cursor cur = context.getContentResolver().query(smsUri, new String[] { "thread_id", "address", "person", "date", "body", "type" },
				"thread_id=" + Long.toString(thread_id) + " AND type=1", null, "date desc " + "limit 1");
		if (cur == null) {
			return null;
		}

		if (cur.getCount() > 0) {
			cur.moveToFirst();
			String address = cur.getString(1);
			if (address != null) {
				entry = new NumberRecord();
				// Label holds the sender, info its contact name, name the full body, number a
				// preview of the body and type the contact id.
				entry.setLabel(address);
				entry.setInfo(AppState.getContactName(getBaseContext(), address));
				entry.setName(cur.getString(4));
				// Bodies of up to 14 characters are kept whole; a 20-character body becomes its
				// first 14 characters followed by "...".
				if (cur.getString(4).length() < 15) {
					entry.setNumber(cur.getString(4));
				} else {
					entry.setNumber(cur.getString(4).substring(0, 14) + "...");
				}

				entry.setType(AppState.getContactId(getBaseContext(), address));
			} else {
				entry = null;
			}
		}

		cur.close();
		return entry;
	}

	/**
	 * Does the same as loadLastSmsByThread but selects by sender address, binding it as a
	 * selection argument. It has no null-address check and a different preview cut-off.
	 */
	private NumberRecord loadLastSmsByAddress(Context context, String m_Number) {
		Uri smsaUri = Uri.parse("content://sms");
		NumberRecord entry = null;

		Cursor curs = context.getContentResolver().query(smsaUri,
				new String[] { "thread_id", "address", "person", "date", "body", "type" }, "address=? AND type=1",
				new String[] { m_Number }, "date desc " + "limit 1");
		if (curs == null) {
			return null;
		}

		if (curs.getCount() > 0) {
			curs.moveToFirst();
			entry = new NumberRecord();
			String number = curs.getString(1);
			entry.setLabel(number);
			entry.setInfo(AppState.getContactName(getBaseContext(), number));
			entry.setName(curs.getString(4));
			// Here the cut is at 20: a 19-character body is kept whole, while a 25-character body
			// becomes 14 characters plus "...".
			if (curs.getString(4).length() < 20) {
				entry.setNumber(curs.getString(4));
			} else {
				entry.setNumber(curs.getString(4).substring(0, 14) + "...");
			}

			entry.setType(AppState.getContactId(getBaseContext(), number));
		}

		curs.close();
		return entry;
	}

	/**
	 * Returns null for a null or empty list, otherwise the items joined by ";": ["111","222"]
	 * gives "111;222" with no trailing separator.
	 */
	private static String joinNumbers(List numbers) {
		String result = null;
		if (numbers == null) {
			return result;
		}

		if (numbers.isEmpty())
			return result;

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < numbers.size(); i++) {
			sb.append((String) numbers.get(i));
			if (i + 1 < numbers.size())
				sb.append(";");
		}

		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	private static List splitNumbers(String numbers) {
		List res = new ArrayList();
		if (numbers == null || numbers.length() <= 0)
			return res;

		StringTokenizer st = new StringTokenizer(numbers, ";");
		if (st.countTokens() <= 0)
			return res;

		while (st.hasMoreElements()) {
			String item = st.nextToken();
			res.add(item);
		}
		return res;
	}

	@SuppressWarnings("deprecation")
	private void loadCallLog(Context context) {
		// Both lists are cleared so that a repeated load starts from scratch instead of appending
		// or skipping numbers left from a previous pass.
		callList.clear();
		seenNumbers.clear();
		// Newest calls come first, so the row kept for each number is that number's latest call.
		Cursor managedCursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, android.provider.CallLog.Calls.DATE + " DESC");
		int number = managedCursor.getColumnIndex(android.provider.CallLog.Calls.NUMBER);
		int dd = managedCursor.getColumnIndex(android.provider.CallLog.Calls.DATE);
		int ctype = managedCursor.getColumnIndex(android.provider.CallLog.Calls.TYPE);
		int count = managedCursor.getCount();

		if (count > 0) {
			managedCursor.moveToFirst();
			for (int i = 0; i < count; ++i) {
				String phoneNumber = managedCursor.getString(number);
				if (seenNumbers.contains(phoneNumber)) {
					// Skip if dup in history
				} else {
					NumberRecord entry = new NumberRecord();
					seenNumbers.add(phoneNumber);
					entry.setLabel(phoneNumber);
					entry.setInfo(AppState.getContactName(getBaseContext(), phoneNumber));
					Date date = new Date(managedCursor.getLong(dd));

					// The number field is reused to show the date text, and type holds the
					// call-log call type rather than a contact id.
					entry.setNumber(AppState.formatDate(date));
					int cc = managedCursor.getInt(ctype);
					entry.setType(cc);
					callList.add(entry);
				}

				managedCursor.moveToNext();
			}
		}
		managedCursor.close();
	}

	@SuppressWarnings("deprecation")
	private void loadSmsThreads(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		smsList.clear();
		// Addresses saved by the previous successful load; they are used only in the else branch
		// below.
		List processed = null;
		String sprocessed = settings.getString("SmsResentList", null);
		processed = splitNumbers(sprocessed);
		// The provider is asked every time, so new senders appear; the cached senders serve only
		// when it gives no answer.
		Uri uri = Uri.parse("content://sms/conversations");
		// Only the 20 highest thread ids are examined.
		Cursor cur = context.getContentResolver().query(uri, new String[] { "thread_id" }, null, null, "thread_id desc limit 20");
		if (cur != null) {
				List sr = new ArrayList();
				int count = cur.getCount();
				if (count > 0) {
					cur.moveToFirst();

					for (int i = 0; i < count; ++i) {
						long thread_id = cur.getLong(0);
						NumberRecord lastSms = loadLastSmsByThread(context, thread_id);
						if (lastSms != null) {
							smsList.add(lastSms);
							// Only senders that yielded a record are collected, so the saved
							// preference matches what is shown.
							sr.add(lastSms.getLabel());
						}
						cur.moveToNext();
					}

					// The cache is rewritten only when at least one conversation was returned; an
					// empty answer keeps the old value.
					SharedPreferences.Editor editor = settings.edit();
					String fres = joinNumbers(sr);
					editor.putString("SmsResentList", fres);
					editor.commit();
				}

				cur.close();

		} else {
			// processed comes from splitNumbers and so is never null; an empty cache leaves the
			// list empty.
			if (!processed.isEmpty()) {
				for (int i = 0; i < processed.size(); ++i) {
					String m_Number = (String) processed.get(i);
					NumberRecord lastSms = loadLastSmsByAddress(context, m_Number);
					if (lastSms != null) {
						smsList.add(lastSms);
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_main);

		Button back__button = (Button) findViewById(R.id.back_multi_log);
		back__button.setOnClickListener(new BlackListExitListener(this));
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		listType = settings.getInt("type_blacklist", 0);

		Button btnCreateMsg = (Button) findViewById(R.id.btnCreateMsg);
		// When scanLevel is 2 the "En" variant of each title string is used.
		if (listType == 1) {
			callList = new ArrayList();
			if (AppState.scanLevel == 2)
				btnCreateMsg.setText(StringIds.FromCallLogEn);
			else
				btnCreateMsg.setText(StringIds.FromCallLog);
		} else {
			smsList = new ArrayList();
			if (AppState.scanLevel == 2)
				btnCreateMsg.setText(StringIds.FromSmsEn);
			else
				btnCreateMsg.setText(StringIds.FromInbox);
		}

		seenNumbers = new ArrayList();
		// The list is passed to the adapter before it is filled, and the loaders below then add to
		// that same list object.
		if (listType == 1)
			adapter = new BlackListAdapter(this, this, callList);
		else
			adapter = new BlackListAdapter(this, this, smsList);

		ListView tlst = (ListView) findViewById(R.id.lstThreads);
		tlst.setAdapter(adapter);
		tlst.setOnItemClickListener(new BlackListItemClickListener(this));
		if (listType == 1) {
			loadCallLog(this);
		} else {
			loadSmsThreads(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When LoginOk is nonzero, the back key sets it to 3. onPause then sees 3 and leaves the
		// value alone instead of resetting it to 0.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			int current = settings.getInt("LoginOk", 0);
			SharedPreferences.Editor editor = settings.edit();
			if (current != 0) {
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
		// Any exit other than the back key path, such as another app coming to the front, clears
		// LoginOk to 0.
		if (current != 3) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("LoginOk", 0);
			editor.commit();
		}
		super.onPause();
	}
}
