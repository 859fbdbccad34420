/*
 * Stand-in for the phone's own SMS store (authority "sms"), call log ("call_log") and contacts
 * ("com.android.contacts") providers, which Robolectric does not have. One in-memory SQLite
 * database per registered authority really stores what is inserted. Paths served:
 *   sms: content://sms[/inbox|/sent|/draft|/outbox][/#] (the box sets and filters "type"),
 *        content://sms/conversations (thread_id, msg_count, date, snippet; query only)
 *   call_log: content://call_log/calls[/#]
 *   com.android.contacts: raw_contacts[/#], data[/#], data/phones[/#], contacts[/#] (one contact per
 *        raw contact, same id; deleting it deletes its raw contact and data), contacts/#/photo (data15 of
 *        its photo row), phone_lookup/NUMBER.
 * Tests and the start call DeviceProviders.register().
 */
package stubs.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;

public class DeviceProviders extends ContentProvider {
	private static final String PHONE = "mimetype='vnd.android.cursor.item/phone_v2'";
	private static final String NAME = "vnd.android.cursor.item/name";
	/** authority:path (numeric id left out) -> query table, write table, filter. */
	private static final Map<String, String[]> ROUTES = new HashMap<>();
	static {
		ROUTES.put("sms:", new String[] { "sms", "sms", null });
		String[] boxes = { "inbox", "sent", "draft", "outbox" };
		for (int i = 0; i < boxes.length; i++)
			ROUTES.put("sms:" + boxes[i], new String[] { "sms", "sms", "type=" + (i + 1) });
		ROUTES.put("sms:conversations", new String[] { "(SELECT thread_id, COUNT(*) AS msg_count, MAX(date) AS date,"
				+ " body AS snippet FROM sms GROUP BY thread_id)", null, null });
		ROUTES.put("call_log:calls", new String[] { "calls", "calls", null });
		ROUTES.put("com.android.contacts:raw_contacts", new String[] { "raw_contacts", "raw_contacts", null });
		ROUTES.put("com.android.contacts:contacts", new String[] { "contacts", "raw_contacts", null });
		ROUTES.put("com.android.contacts:contacts/photo", new String[] { "(SELECT raw_contact_id AS _id, data15 FROM data"
				+ " WHERE mimetype = 'vnd.android.cursor.item/photo')", null, null });
		ROUTES.put("com.android.contacts:data", new String[] { "dataview", "data", null });
		ROUTES.put("com.android.contacts:data/phones", new String[] { "dataview", "data", PHONE });
	}
	private SQLiteDatabase db;

	/** Registers one provider for each of the three authorities with Robolectric. */
	public static void register() {
		for (String authority : new String[] { "sms", "call_log", "com.android.contacts" })
			Robolectric.setupContentProvider(DeviceProviders.class, authority);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
				+ " person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER, read INTEGER DEFAULT 0,"
				+ " status INTEGER DEFAULT -1, type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT,"
				+ " service_center TEXT, locked INTEGER DEFAULT 0, error_code INTEGER DEFAULT 0, seen INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER,"
				+ " duration INTEGER, type INTEGER, new INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT)");
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
				+ " account_type TEXT, deleted INTEGER DEFAULT 0, starred INTEGER DEFAULT 0)");
		StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " raw_contact_id INTEGER, mimetype TEXT, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0");
		for (int i = 1; i <= 14; i++)
			data.append(", data").append(i).append(" TEXT");
		db.execSQL(data.append(", data15 BLOB)").toString());
		db.execSQL("CREATE TRIGGER raw_gone AFTER DELETE ON raw_contacts BEGIN"
				+ " DELETE FROM data WHERE raw_contact_id = old._id; END");
		db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, r._id AS name_raw_contact_id, r.starred AS starred,"
				+ " (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + NAME + "') AS display_name,"
				+ " EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND " + PHONE + ") AS has_phone_number,"
				+ " r._id AS lookup, NULL AS photo_id FROM raw_contacts r WHERE r.deleted = 0");
		db.execSQL("CREATE VIEW dataview AS SELECT d.*, d.raw_contact_id AS contact_id, c.display_name AS display_name,"
				+ " c.has_phone_number AS has_phone_number, d.data1 AS number, d.data2 AS type, d.data3 AS label"
				+ " FROM data d JOIN contacts c ON c._id = d.raw_contact_id");
		return true;
	}

	/** The route for a uri, with its id (a numeric path segment) added to the filter; null if none. */
	private static String[] route(Uri uri) {
		List<String> segs = uri.getPathSegments();
		StringBuilder key = new StringBuilder(uri.getAuthority()).append(':');
		String id = null;
		for (String s : segs) {
			if (s.matches("\\d+"))
				id = s;
			else
				key.append(key.charAt(key.length() - 1) == ':' ? "" : "/").append(s);
		}
		String[] r = ROUTES.get(key.toString());
		if (r == null)
			return null;
		return new String[] { r[0], r[1], and(r[2], id == null ? null : "_id=?"), id };
	}

	/** The selection arguments with the id of the uri, if any, first (its "_id=?" comes first). */
	private static String[] args(String[] r, String[] args) {
		if (r.length < 4 || r[3] == null)
			return args;
		String[] all = new String[(args == null ? 0 : args.length) + 1];
		all[0] = r[3];
		if (args != null)
			System.arraycopy(args, 0, all, 1, args.length);
		return all;
	}

	private static String and(String a, String b) {
		if (a == null || a.isEmpty())
			return b;
		return b == null || b.isEmpty() ? a : "(" + a + ") AND (" + b + ")";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		List<String> segs = uri.getPathSegments();
		String[] r;
		if (segs.size() == 2 && segs.get(0).equals("phone_lookup")) {
			// One row per stored phone number that matches the looked-up number loosely.
			StringBuilder ids = new StringBuilder("-1");
			Cursor all = db.rawQuery("SELECT _id, data1 FROM data WHERE " + PHONE, null);
			while (all.moveToNext())
				if (PhoneNumberUtils.compare(all.getString(1), segs.get(1)))
					ids.append(',').append(all.getLong(0));
			all.close();
			r = new String[] { "(SELECT contact_id AS _id, display_name, number, type, label, lookup, photo_id,"
					+ " _id AS data_id FROM dataview JOIN (SELECT _id AS cid, lookup, photo_id FROM contacts) ON cid = contact_id)",
					null, "data_id IN (" + ids + ")" };
		} else if ((r = route(uri)) == null) {
			return null;
		}
		Cursor c = db.query(r[0], projection, and(r[2], selection), args(r, args), null, null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String[] r = route(uri);
		if (r == null || r[1] == null)
			return null;
		ContentValues v = new ContentValues(values);
		if (r[1].equals("sms")) {
			if (!v.containsKey("type") && r[2] != null)
				v.put("type", Integer.parseInt(r[2].substring(5)));
			if (!v.containsKey("date"))
				v.put("date", System.currentTimeMillis());
			if (!v.containsKey("thread_id")) {
				// Messages of one address share a thread; a new address opens the next one.
				Cursor t = db.rawQuery("SELECT IFNULL((SELECT thread_id FROM sms WHERE address = ? LIMIT 1),"
						+ " (SELECT IFNULL(MAX(thread_id), 0) + 1 FROM sms))", new String[] { v.getAsString("address") });
				t.moveToFirst();
				v.put("thread_id", t.getLong(0));
				t.close();
			}
		}
		long id = db.insert(r[1], "_id", v);
		if (id < 0)
			return null;
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		String[] r = route(uri);
		int n = r == null || r[1] == null ? 0 : db.delete(r[1], and(r[2], selection), args(r, args));
		if (n > 0)
			getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		String[] r = route(uri);
		int n = r == null || r[1] == null ? 0 : db.update(r[1], values, and(r[2], selection), args(r, args));
		if (n > 0)
			getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
