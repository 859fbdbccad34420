/*
 * Stores and queries an SQLite database that holds malware signatures, a scan diary, a
 * blocked-call log, saved SMS, number blacklists and whitelists, spam keywords, SMS block rules
 * and auto-reply texts. Call open() or openExternalDatabase() first, because every method works
 * through the shared database field and only a few of them check it for null. Most write methods
 * first query for a row keyed on a natural column such as name or phoneNo, then either update that
 * row or insert a new one. The public query methods return open cursors, and the caller must close
 * them.
 */
package app.main;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.telephony.TelephonyManager;

import bms.scan.ScanEntry;

import java.io.File;

public final class VirusDatabase {
	/**
	 * open() passes this name to the helper, while openExternalDatabase() passes a full file path
	 * instead.
	 */
	private static final String DATABASE_NAME = "BAIS";

	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_KEYWORD = "keyword";
	private static final String TABLE_BLOCK_RULE = "blockRule";
	private static final String TABLE_SMS_RULE_WORD = "smsRuleWord";
	private static final String TABLE_SMS_RULE_PHONE_NO = "smsRulePhoneNo";
	private static final String TABLE_SMS_STORE = "smsStore";
	private static final String TABLE_VIRUS = "virus";

	private static final String TABLE_VIRUS_DIARY = "virusdiary";

	private static final String TABLE_AUTOREPLY_MODE = "autoreplymode";
	private static final String TABLE_CALL_BLOCK_LOG = "callBlockLog";

	private static final String TABLE_NHC_TIMES_BLOCK = "nhcTimesBlock";
	private static final String TABLE_NHC_BLACKLIST = "nhcBlacklist";
	private static final String TABLE_NHC_WHITELIST = "nhcWhitelist";
	private static final String TABLE_NHC_WORDS = "nhcWords";

	private static final String CREATE_BLOCK_RULE = "CREATE table "
			+ TABLE_BLOCK_RULE
			+ "(_id integer primary key autoincrement,"
			+ "name text,"
			+ "timeAfter integer,"
			+ "timeBefore integer,"
			+ "inContact integer,"
			+ "type integer,"
			+ "choosed integer);";

	private static final String CREATE_KEYWORD = "CREATE table " + TABLE_KEYWORD
			+ " (_id integer primary key autoincrement,"
			+ "name text not null," + "spamSmsNo integer,"
			+ "notSpamSmsNo integer);";

	/**
	 * Join table from block rules to phone numbers. The composite primary key allows each number
	 * only once per rule, and addRulePhoneNo checks for the same pair before it inserts.
	 */
	private static final String CREATE_SMS_RULE_PHONE_NO = "CREATE table "
			+ TABLE_SMS_RULE_PHONE_NO + "(ruleId REFERENCES "
			+ TABLE_BLOCK_RULE + "(_id),"
			+ "phoneNo text, PRIMARY KEY (phoneNo,ruleId));";

	/**
	 * Join table from block rules to keywords, with one row per (wordId, ruleId) pair.
	 * queryRuleWords joins through it to read the keyword names back.
	 */
	private static final String CREATE_SMS_RULE_WORD = "CREATE table "
			+ TABLE_SMS_RULE_WORD + "(ruleId REFERENCES " + TABLE_BLOCK_RULE
			+ "(_id)," + "wordId REFERENCES " + TABLE_KEYWORD
			+ "(_id), PRIMARY KEY (wordId,ruleId));";

	private static final String CREATE_SMS_STORE = "CREATE table "
			+ TABLE_SMS_STORE + "(_id integer primary key autoincrement,"
			+ "thread_id numeric," + "address text," + "date numeric,"
			+ "body text);";

	/**
	 * Signature rows. insertVirus treats the two CRCs plus the four hash parts as a row's
	 * identity, while findVirusName matches one CRC chosen by type plus the four hash parts.
	 */
	private static final String CREATE_VIRUS = "CREATE table " + TABLE_VIRUS
			+ "(_id integer primary key," + "name text,"
			+ "crcPackage text,crcBinary text," + "hashTop text,"
			+ "hashMiddle1 text," + "hashMiddle2 text," + "hashEnd text);";

	private static final String CREATE_AUTOREPLY_MODE = "CREATE table "
			+ TABLE_AUTOREPLY_MODE + "(_id integer primary key,"
			+ "replyStr text," + "onfocus integer);";

	/**
	 * The status column holds small codes. resolveVirusDiary changes rows from status 3 to status
	 * 1, and insertVirusDiary trims the table to about 31 rows.
	 */
	private static final String CREATE_VIRUS_DIARY = "CREATE table "
			+ TABLE_VIRUS_DIARY + "(_id integer primary key," + "name text,"
			+ "path text," + "virusname text," + "date long," + "status int);";

	/**
	 * time holds milliseconds. insertCallBlockLog compares it against a 30 * 1000 window.
	 */
	private static final String CREATE_CALL_BLOCK_LOG = "CREATE table "
			+ TABLE_CALL_BLOCK_LOG
			+ "(_id integer primary key," + "phoneNumber text,"
			+ "time long);";

	private static final String CREATE_NHC_TIMES_BLOCK = "CREATE table "
			+ TABLE_NHC_TIMES_BLOCK + " (_id integer primary key autoincrement,"
			+ "name text,"
			+ "timeDay integer,"
			+ "startTime integer,"
			+ "endTime integer,"
			+ "type integer);";

	private static final String CREATE_NHC_BLACKLIST = "CREATE table "
			+ TABLE_NHC_BLACKLIST + " (_id integer primary key autoincrement,"
			+ "phoneNo text,"
			+ "name text,"
			+ "typeBlock integer);";

	private static final String CREATE_NHC_WHITELIST = "CREATE table "
			+ TABLE_NHC_WHITELIST + " (_id integer primary key autoincrement,"
			+ "phoneNo text,"
			+ "name text,"
			+ "typeBlock integer);";

	private static final String CREATE_NHC_WORDS = "CREATE table "
			+ TABLE_NHC_WORDS + " (_id integer primary key autoincrement,"
			+ "words text);";

	private final Context context;

	/**
	 * Both fields stay null until open() runs, or until openExternalDatabase() finds its file.
	 * Methods that use database without a null check throw NullPointerException if called before
	 * that.
	 */
	private BlockDatabaseHelper databaseHelper;
	private SQLiteDatabase database;

	public VirusDatabase(Context context) {
		this.context = context;
	}

	public final VirusDatabase open() {
		// A new helper is built on every call, so calling open() twice replaces the fields and
		// leaves the earlier helper unreferenced.
		databaseHelper = new BlockDatabaseHelper(context, DATABASE_NAME);
		database = databaseHelper.getWritableDatabase();

		return this;
	}

	/**
	 * Opens the database only if the file already exists in the BKAV directory of the app's own
	 * files, which other apps cannot write; the directory itself is created either way. When the
	 * file is absent, database and databaseHelper stay as they were, so the methods that check
	 * database for null fall back to their defaults.
	 */
	public final VirusDatabase openExternalDatabase() {
		String DATABASEDIR = context.getFilesDir().getAbsolutePath()
				+ "/BKAV/";
		File dir = new File(DATABASEDIR);
		if (!dir.exists())
			dir.mkdirs();
		String DB_FILE_NAME = "bmbsvrdb";
		File file = new File(DATABASEDIR + DB_FILE_NAME);
		if (file.exists()) {
			databaseHelper = new BlockDatabaseHelper(context, DATABASEDIR
					+ DB_FILE_NAME);
			database = databaseHelper.getWritableDatabase();
		}
		return this;
	}

	public final void close() {
		try {
			// The empty catch also absorbs the NullPointerException raised when neither open
			// method has set databaseHelper. The database field keeps its old reference after
			// closing.
			databaseHelper.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the stored spam or non-spam count for an exact keyword name, taking column 2 or column
	 * 3 of the first match. Returns -1 when the keyword is absent or the query returns no cursor.
	 */
	private int getKeywordSmsCount(String keyword, boolean isSpam) {
		String[] columns = { BaseColumns._ID, "name", "spamSmsNo",
				"notSpamSmsNo" };
		String where = "name=?";
		String[] whereArgs = { String.valueOf(keyword) };
		Cursor cursor = database.query(TABLE_KEYWORD, columns, where, whereArgs,
				null, null, null);
		int result = -1;
		if (cursor == null) {
			return result;
		}
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			if (isSpam) {
				result = cursor.getInt(2);
			} else {
				result = cursor.getInt(3);
			}

			cursor.close();
		}
		return result;
	}

	/**
	 * Links a rule to a keyword. Returns 1 if the pair already exists, so the return value is not
	 * always a row id. Otherwise it returns the id from insert, or 0 when the query gives no
	 * cursor.
	 */
	private long addRuleWord(long ruleId, long wordId) {
		ContentValues args = new ContentValues();
		long result = 0;

		String[] columns = { "ruleId", "wordId" };
		String where = "ruleId=" + Long.toString(ruleId) + " AND wordID="
				+ Long.toString(wordId);
		Cursor cursor = database.query(TABLE_SMS_RULE_WORD, columns, where,
				null, null, null, null);

		if (cursor == null) {
			return result;
		}

		if (cursor.getCount() > 0) {
			cursor.close();
			return 1;
		}

		args.put("ruleId", ruleId);
		args.put("wordId", wordId);
		result = database.insert(TABLE_SMS_RULE_WORD, null, args);

		cursor.close();
		return result;
	}

	/**
	 * Adds the given counts to an existing keyword row instead of replacing them. For example, a
	 * keyword stored with spamSmsNo 3, saved again with 2, ends at 5. Returns the existing _id on
	 * update or the new row id on insert.
	 */
	private long saveKeyword(String keyword, int spamSmsNo, int notSpamSmsNo) {
		ContentValues args = new ContentValues();
		long result = 0;

		String[] columns = { BaseColumns._ID, "name", "spamSmsNo",
				"notSpamSmsNo" };
		String where = "name=?";
		String[] whereArgs = { String.valueOf(keyword) };
		Cursor cursor = database.query(TABLE_KEYWORD, columns, where, whereArgs,
				null, null, null);

		if (cursor == null) {
			return result;
		}

		args.put("name", keyword);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			args.put("spamSmsNo", cursor.getInt(2) + spamSmsNo);
			args.put("notSpamSmsNo", cursor.getInt(3) + notSpamSmsNo);
			// The update targets the matched row by _id, so only the first row with this name
			// changes even if several share it.
			database.update(TABLE_KEYWORD, args,
					BaseColumns._ID + "=" + cursor.getLong(0), null);
			result = cursor.getLong(0);
		} else {
			args.put("spamSmsNo", spamSmsNo);
			args.put("notSpamSmsNo", notSpamSmsNo);
			result = database.insert(TABLE_KEYWORD, null, args);
		}
		cursor.close();

		return result;
	}

	/**
	 * Upserts a block rule keyed on the name and type pair, so the same name may exist once per
	 * type. Returns the row's _id in both branches; on insert this is whatever insert reports.
	 */
	private long saveBlockRule(String name, int timeAfter, int timeBefore,
			int inContact, int type, int choosed) {
		ContentValues args = new ContentValues();
		long result = 0;

		String[] columns = { BaseColumns._ID, "name", "timeAfter",
				"timeBefore", "inContact", "type", "choosed" };
		// The name is bound as an argument, while type is an int concatenated into the SQL.
		String where = "name=? and type="
				+ Integer.toString(type);
		String[] whereArgs = { String.valueOf(name) };
		Cursor cursor = database.query(TABLE_BLOCK_RULE, columns, where, whereArgs,
				null, null, null);

		if (cursor == null) {
			return result;
		}

		args.put("name", name);
		args.put("timeAfter", timeAfter);
		args.put("timeBefore", timeBefore);
		args.put("inContact", inContact);
		args.put("type", type);
		args.put("choosed", choosed);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			database.update(TABLE_BLOCK_RULE, args,
					BaseColumns._ID + "=" + cursor.getLong(0), null);
			result = cursor.getLong(0);
		} else {
			result = database.insert(TABLE_BLOCK_RULE, null, args);
		}

		cursor.close();

		return result;
	}

	/**
	 * Changes only the choosed flag of the rule with this _id, and does nothing if no such row
	 * exists.
	 */
	private void setBlockRuleChoosed(long id, int choosed) {
		ContentValues args = new ContentValues();

		String[] columns = { BaseColumns._ID, "choosed" };
		String where = BaseColumns._ID + "=" + id;

		Cursor cursor = database.query(TABLE_BLOCK_RULE, columns, where, null,
				null, null, null);
		if (cursor == null) {
			return;
		}

		args.put("choosed", choosed);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			database.update(TABLE_BLOCK_RULE, args,
					BaseColumns._ID + "=" + cursor.getLong(0), null);
		}

		cursor.close();
	}

	/**
	 * Returns null when no rule has this id, but returns the open cursor otherwise, and the caller
	 * must close it. If the query itself yields null, null is also returned.
	 */
	private Cursor queryBlockRule(long id) {
		String[] columns = { BaseColumns._ID, "name", "timeAfter",
				"timeBefore", "inContact", "type", "choosed" };
		String where = BaseColumns._ID + "=" + id;

		Cursor cursor = database.query(TABLE_BLOCK_RULE, columns, where, null,
				null, null, null);

		if ((cursor != null) && (cursor.getCount() <= 0)) {
			return null;
		}

		return cursor;
	}

	private boolean hasRulePhoneNo(long ruleId, String phoneNo) {
		boolean result = false;
		Cursor cursor = database.rawQuery("select phoneNo from "
				+ TABLE_SMS_RULE_PHONE_NO + " where phoneNo=? and ruleId="
				+ Long.toString(ruleId), new String[] { String.valueOf(phoneNo) });

		if (cursor == null) {
			return result;
		}

		if (cursor.getCount() > 0) {
			result = true;
		}

		cursor.close();
		return result;
	}

	/**
	 * The preference store maps the network country ISO to a dialing prefix; "error" is the
	 * default used when no prefix is stored for that country. With no prefix the number is looked
	 * up exactly as given. With a prefix, for example "+84", the number "+84912345678" is first
	 * looked up as is, then as "0912345678".
	 */
	private boolean matchRulePhoneNo(Context context, long ruleId,
			String phoneNo) {
		boolean hasNo = false;
		// The network country comes from the telephony service on every call, so the result
		// depends on the network the device is on at that moment.
		String networkCountryIso = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE))
				.getNetworkCountryIso();
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		String phoneCode = sharedPreferences
				.getString(networkCountryIso, "error");
		if ("error".equals(phoneCode)) {
			hasNo = hasRulePhoneNo(ruleId, phoneNo);
		} else {
			if (phoneNo.startsWith(phoneCode)) {
				hasNo = hasRulePhoneNo(ruleId, phoneNo);
			}
			// Fall back to the number with the country code replaced by a leading zero
			if (!hasNo) {
				// String.replace swaps every occurrence of phoneCode in the number, not only its
				// first characters. The lookup also runs when the number does not start with
				// phoneCode, in which case the number may be unchanged.
				hasNo = hasRulePhoneNo(ruleId,
						phoneNo.replace(phoneCode, "0"));
			}
		}
		return hasNo;
	}

	/**
	 * Mirrors addRuleWord for phone numbers. Returns 1 for an existing pair, 0 when no cursor
	 * comes back, and otherwise the insert result.
	 */
	private long addRulePhoneNo(long ruleId, String phoneNo) {
		ContentValues args = new ContentValues();
		long result = 0;

		String[] columns = { "ruleId", "phoneNo" };
		String where = "ruleId=" + Long.toString(ruleId) + " AND phoneNo=?";
		String[] whereArgs = { String.valueOf(phoneNo) };
		Cursor cursor = database.query(TABLE_SMS_RULE_PHONE_NO, columns, where,
				whereArgs, null, null, null);

		if (cursor == null) {
			return result;
		}

		if (cursor.getCount() > 0) {
			cursor.close();
			return 1;
		}

		args.put("ruleId", ruleId);
		args.put("phoneNo", phoneNo);
		result = database.insert(TABLE_SMS_RULE_PHONE_NO, null, args);

		cursor.close();

		return result;
	}

	/**
	 * Despite its name, start is used as the LIMIT count. The query returns that many stored
	 * messages, newest _id first.
	 */
	private Cursor queryRecentSms(int start) {
		String where = "select " + BaseColumns._ID + ",thread_id"
				+ ",address,date,body from " + TABLE_SMS_STORE
				+ " order by _id DESC limit " + Integer.toString(start);
		Cursor cursor = database.rawQuery(where, null);
		return cursor;
	}

	private Cursor queryRulePhoneNos(long ruleId) {
		String[] columns = { "phoneNo", "ruleId" };
		String where = "ruleId=" + Long.toString(ruleId);
		Cursor cursor = database.query(TABLE_SMS_RULE_PHONE_NO, columns, where,
				null, null, null, null);
		return cursor;
	}

	private Cursor queryBlockRulesByType(int type) {
		String[] columns = { "_id", "name", "timeAfter", "timeBefore",
				"inContact", "type", "choosed" };
		String where = "type=" + Integer.toString(type);
		Cursor cursor = database.query(TABLE_BLOCK_RULE, columns, where, null,
				null, null, null);
		return cursor;
	}

	private boolean deleteBlockRule(long id) {
		String where = "_id=" + Long.toString(id);
		return database.delete(TABLE_BLOCK_RULE, where, null) > 0;
	}

	/**
	 * Joins keyword to smsRuleWord to list the keyword names attached to one rule. Rows for rules
	 * or keywords that no longer exist simply drop out of the join.
	 */
	private Cursor queryRuleWords(long ruleId) {
		String where = "select keyword.name from keyword, smsRuleWord where keyword._id=smsRuleWord.wordId and smsRuleWord.ruleId="
				+ Long.toString(ruleId);
		Cursor cursor = database.rawQuery(where, null);
		return cursor;
	}

	private boolean hasNhcWord(String word) {
		String[] columns = { "words" };
		String where = "words=?";
		String[] whereArgs = { String.valueOf(word) };
		Cursor cursor = database.query(TABLE_NHC_WORDS, columns, where, whereArgs,
				null, null, null);

		if (cursor == null) {
			return false;
		}

		return (cursor.getCount() > 0);
	}

	/**
	 * deleteKeyword removes only the keyword row. Links in smsRuleWord that still reference its
	 * _id are not touched here.
	 */
	private long deleteKeyword(String keyword) {
		return database
				.delete(TABLE_KEYWORD, "name=?", new String[] { String.valueOf(keyword) });
	}

	private int deleteRuleWords(long ruleId) {
		return database.delete(TABLE_SMS_RULE_WORD, "ruleId=" + ruleId, null);
	}

	/**
	 * Upserts by reply text. On update it returns the number of rows changed (1), and on insert it
	 * returns the new row id, so callers cannot tell the two cases apart by value.
	 */
	private long saveAutoReply(String replyStr, int onfocus) {
		ContentValues args = new ContentValues();
		long result = 0;

		String[] columns = { BaseColumns._ID, "replyStr", "onfocus" };
		String where = "replyStr=?";
		String[] whereArgs = { String.valueOf(replyStr) };
		Cursor cursor = database.query(TABLE_AUTOREPLY_MODE, columns, where,
				whereArgs, null, null, null);

		if (cursor == null) {
			return result;
		}

		args.put("replyStr", replyStr);
		args.put("onfocus", onfocus);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			result = database.update(TABLE_AUTOREPLY_MODE, args,
					BaseColumns._ID + "=" + cursor.getLong(0), null);
		} else {
			result = database.insert(TABLE_AUTOREPLY_MODE, null, args);
		}

		cursor.close();

		return result;
	}

	private int deleteRulePhoneNos(long ruleId) {
		return database.delete(TABLE_SMS_RULE_PHONE_NO, "ruleId=" + ruleId,
				null);
	}

	private long deleteAutoReply(String replyStr) {
		return database.delete(TABLE_AUTOREPLY_MODE, "replyStr=?",
				new String[] { String.valueOf(replyStr) });
	}

	/**
	 * Clears onfocus on the first row that has it set, then sets onfocus on the rows whose text
	 * equals replyStr, leaving at most that text active. The same ContentValues is reused, and the
	 * second put overwrites onfocus from 0 to 1.
	 */
	private void setAutoReplyActive(String replyStr) {
		ContentValues args = new ContentValues();

		String columns[] = { BaseColumns._ID, "replyStr", "onfocus" };
		String where = "onfocus=1";
		Cursor cursor = database.query(TABLE_AUTOREPLY_MODE, columns, where,
				null, null, null, null);

		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.moveToFirst();
			args.put("onfocus", 0);
			database.update(TABLE_AUTOREPLY_MODE, args, BaseColumns._ID + "="
					+ cursor.getLong(0), null);

			cursor.close();
		}

		args.put("onfocus", 1);
		database.update(TABLE_AUTOREPLY_MODE, args, "replyStr=?",
				new String[] { String.valueOf(replyStr) });

		cursor.close();
	}

	/**
	 * Looks a rule up by name only, across all types, and reads the first match. True only when
	 * its choosed value is exactly 1.
	 */
	private boolean isBlockRuleChosen(String name) {
		boolean result = false;
		String columns[] = { "name", "choosed" };
		String where = "name=?";
		String[] whereArgs = { String.valueOf(name) };
		Cursor cursor = database.query(TABLE_BLOCK_RULE, columns, where, whereArgs,
				null, null, null);

		if (cursor == null) {
			return result;
		}

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			int choosed = cursor.getInt(1);
			if (choosed == 1) {
				result = true;
			}
			cursor.close();
		}

		return result;
	}

	private Cursor queryAutoReplies() {
		String columns[] = { BaseColumns._ID, "replyStr", "onfocus" };
		Cursor cursor = database.query(TABLE_AUTOREPLY_MODE, columns, null,
				null, null, null, null);
		return cursor;
	}

	/**
	 * Returns the text of the first row with onfocus=1, falling back to the built-in default when
	 * none is active.
	 */
	private String getActiveAutoReply() {
		String result = "I am busy now";
		String columns[] = { BaseColumns._ID, "replyStr", "onfocus" };
		String where = "onfocus=1";
		Cursor cursor = database.query(TABLE_AUTOREPLY_MODE, columns, where,
				null, null, null, null);

		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.moveToFirst();
			result = cursor.getString(1);
		}

		if (cursor != null) {
			cursor.close();
		}

		return result;
	}

	/**
	 * Inserts a time-block entry only if no entry has this name. Returns -1 when the name exists,
	 * otherwise the insert result.
	 */
	public final long insertNhcTimesBlock(String name, int timeDay,
			int startTime, int endTime, int type) {
		long result = -1;
		String columns[] = { "name", "timeDay", "startTime", "endTime", "type" };
		String where = "name=?";
		String[] whereArgs = { String.valueOf(name) };
		Cursor cursor = database.query(TABLE_NHC_TIMES_BLOCK, columns, where,
				whereArgs, null, null, null);

		if (cursor.getCount() > 0) {
			return result;
		}

		ContentValues args = new ContentValues();
		args.clear();
		args.put("name", name);
		args.put("timeDay", timeDay);
		args.put("startTime", startTime);
		args.put("endTime", endTime);
		args.put("type", type);
		result = database.insert(TABLE_NHC_TIMES_BLOCK, null, args);

		return result;
	}

	/**
	 * Requires non-null name, path and virusName and an open database, returning 0 otherwise. The
	 * ascending _id order puts the oldest entry first for the trim step below.
	 */
	public final long insertVirusDiary(String name, String path,
			String virusName, long date, int status) {
		Cursor cursor;
		int counter;
		long result = 0;

		if ((name == null) || (path == null) || (virusName == null)
				|| (database == null)) {
			return result;
		}

		String columns[] = { BaseColumns._ID, "name", "path", "virusname",
				"date", "status" };
		String where = null;
		String where_args[] = null;
		String order_by = BaseColumns._ID + " ASC";

		cursor = database.query(TABLE_VIRUS_DIARY, columns, where, where_args,
				null, null, order_by);
		if (cursor == null) {
			return result;
		}

		// Keep the diary small: drop the oldest entry once it grows past 30 rows
		if (cursor.getCount() > 30) {
			cursor.moveToFirst();
			counter = cursor.getInt(0);
			database.delete(TABLE_VIRUS_DIARY, BaseColumns._ID + "="
					+ Integer.toString(counter), null);
		}

		ContentValues args = new ContentValues();
		args.put("name", name);
		args.put("path", path);
		args.put("virusname", virusName);
		args.put("date", date);
		args.put("status", status);
		result = database.insert(TABLE_VIRUS_DIARY, null, args);

		cursor.close();

		return result;
	}

	/**
	 * Returns 0 when phoneNumber is null, when no cursor comes back, or when the block is
	 * suppressed. Otherwise it returns the new row id.
	 */
	public final long insertCallBlockLog(String phoneNumber, 
			long blockTime) {
		long result = 0;
		if (phoneNumber == null) {
			return result;
		}

		String columns[] = { BaseColumns._ID, "phoneNumber", "time" };
		String where = "phoneNumber=?";
		String[] whereArgs = { phoneNumber };
		// The LIMIT is appended inside the order-by text, so only the newest entry for this number
		// is fetched.
		String order_by = BaseColumns._ID + " DESC limit 1";
		Cursor cursor = database.query(TABLE_CALL_BLOCK_LOG, columns, where,
				whereArgs, null, null, order_by);
		
		if (cursor == null)
			return result;
		
		// Skip logging repeated blocks of the same number within 30 seconds
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			// For example, with a last logged time of 100000 ms, a block at 125000 is skipped
			// because it is before 130000, while one at 130000 is logged.
			if (blockTime < cursor.getLong(2)+30*1000)
			{
			    cursor.close();
			    return 0;
			}
		}
		ContentValues args = new ContentValues();
		args.put("phoneNumber", phoneNumber);
		args.put("time", blockTime);
		
		result = database.insert(TABLE_CALL_BLOCK_LOG, null, args);
		cursor.close();
		
		return result;
	}

	/**
	 * The cursor from the full-table query is never read. A null cursor only makes the call return
	 * 0 before the insert.
	 */
	public final long insertSms(SmsRecord smsRecord) {
		long result = 0;

		if (null == smsRecord) {
			return result;
		}

		Cursor cursor;
		String columns[] = { BaseColumns._ID, "thread_id", "address", "date",
				"body" };
		String where = null;
		String where_args[] = null;

		cursor = database.query(TABLE_SMS_STORE, columns, where, where_args,
				null, null, null);
		if (cursor == null) {
			return result;
		}

		ContentValues args = new ContentValues();

		args.put("thread_id", smsRecord.threadId);
		args.put("address", smsRecord.address);
		args.put("date", smsRecord.date);
		args.put("body", smsRecord.body);

		result = database.insert(TABLE_SMS_STORE, null, args);

		cursor.close();

		return result;

	}

	public final boolean deleteNhcTimesBlock(String name) {
		return database.delete(TABLE_NHC_TIMES_BLOCK, "name=?",
				new String[] { String.valueOf(name) }) > 0;
	}

	/**
	 * Deletes every stored message that matches both address and body exactly.
	 */
	public final boolean deleteSms(String address, String body) {
		boolean result;
		result = database.delete(TABLE_SMS_STORE, "address=? and body=?",
				new String[] { String.valueOf(address), String.valueOf(body) }) > 0;
		return result;
	}

	/**
	 * Both number and time must match exactly, so the caller needs the stored millisecond value,
	 * for example one read through queryCallBlockLog.
	 */
	public final boolean deleteCallBlockLog(String phoneNumber, long time) {
		return database.delete(TABLE_CALL_BLOCK_LOG, "phoneNumber=? and time="
				+ Long.toString(time),
				new String[] { String.valueOf(phoneNumber) }) > 0;
	}

	/**
	 * Inserts a signature unless a row with the same two CRCs and four hash parts already exists;
	 * name is not part of that match. Returns 0 for a duplicate, for null required arguments, or
	 * when no database is open.
	 */
	public final long insertVirus(String name, String crcPackage,
			String crcBinary, String hashTop, String hashMiddle1,
			String hashMiddle2, String hashEnd) {
		long result = 0;
		Cursor cursor;
		String columns[] = { "name", "crcPackage", "crcBinary", "hashTop",
				"hashMiddle1", "hashMiddle2", "hashEnd" };
		String where = "crcPackage=? AND crcBinary=? AND hashTop=?"
				+ " AND hashMiddle1=? AND hashMiddle2=? AND hashEnd=?";
		String[] whereArgs = { String.valueOf(crcPackage),
				String.valueOf(crcBinary), hashTop, hashMiddle1, hashMiddle2,
				hashEnd };

		if ((name == null) || (hashTop == null) || (hashEnd == null)
				|| (hashMiddle1 == null) || (hashMiddle2 == null)
				|| (database == null)) {
			return result;
		}

		cursor = database.query(TABLE_VIRUS, columns, where, whereArgs, null, null,
				null);
		if (cursor == null) {
			return result;
		}

		if (cursor.getCount() > 0) {
			cursor.close();
			return result;
		}

		ContentValues args = new ContentValues();
		args.put("name", name);
		args.put("crcPackage", crcPackage);
		args.put("crcBinary", crcBinary);
		args.put("hashTop", hashTop);
		args.put("hashMiddle1", hashMiddle1);
		args.put("hashMiddle2", hashMiddle2);
		args.put("hashEnd", hashEnd);
		result = database.insert(TABLE_VIRUS, null, args);

		cursor.close();

		return result;
	}

	/**
	 * Upserts a whitelist entry by phone number. Returns the updated-row count when the number
	 * exists, 99 when a new row was inserted (the insert's own id is discarded), and 0 when no
	 * cursor comes back.
	 */
	public final long addWhitelistEntry(String phoneNo, String name,
			int typeBlock) {
		long result = 0;
		Cursor cursor;
		String where = "phoneNo=?";
		String[] whereArgs = { String.valueOf(phoneNo) };
		String[] columns = { "phoneNo", "name", "typeBlock" };

		cursor = database.query(TABLE_NHC_WHITELIST, columns, where, whereArgs, null, null, null);
		if (cursor == null) {
			return result;
		}

		ContentValues args = new ContentValues();
		args.clear();
		args.put("phoneNo", phoneNo);
		args.put("name", name);
		args.put("typeBlock", typeBlock);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			result = database.update(TABLE_NHC_WHITELIST, args, "phoneNo=?",
					new String[] { cursor.getString(0) });
		} else {
			result = 99;
			database.insert(TABLE_NHC_WHITELIST, null, args);
		}

		return result;
	}

	/**
	 * Same contract as addWhitelistEntry, applied to the blacklist table: 99 means a new row was
	 * inserted.
	 */
	public final long addBlacklistEntry(String phoneNo, String name,
			int typeBlock) {
		long result = 0;
		Cursor cursor;
		String where = "phoneNo=?";
		String[] whereArgs = { String.valueOf(phoneNo) };
		String[] columns = { "phoneNo", "name", "typeBlock" };

		cursor = database.query(TABLE_NHC_BLACKLIST, columns, where, whereArgs,
				null, null, null);

		if (cursor == null) {
			return result;
		}

		ContentValues args = new ContentValues();

		args.clear();
		args.put("phoneNo", phoneNo);
		args.put("name", name);
		args.put("typeBlock", typeBlock);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			result = database.update(TABLE_NHC_BLACKLIST, args, "phoneNo=?",
					new String[] { cursor.getString(0) });
		} else {
			result = 99;
			database.insert(TABLE_NHC_BLACKLIST, null, args);
		}

		return result;
	}

	/**
	 * Adds a word only if it is not already stored. Returns 99 on insert and 0 when it exists or
	 * no cursor comes back.
	 */
	public final long addNhcWord(String words) {
		long result = 0;
		Cursor cursor;
		String where = "words=?";
		String[] whereArgs = { String.valueOf(words) };
		String[] columns = { "words" };

		cursor = database.query(TABLE_NHC_WORDS, columns, where, whereArgs, null,
				null, null);
		if (cursor == null) {
			return result;
		}

		ContentValues args = new ContentValues();
		args.clear();
		args.put("words", words);

		if (cursor.getCount() == 0) {
			result = 99;
			database.insert(TABLE_NHC_WORDS, null, args);
		}

		return result;
	}

	/**
	 * Changes the type of every time-block entry with this name, and silently does nothing if none
	 * exists.
	 */
	public final void updateNhcTimesBlockType(String name, int type) {
		ContentValues args = new ContentValues();

		args.clear();
		args.put("type", type);

		database.update(TABLE_NHC_TIMES_BLOCK, args, "name=?",
				new String[] { String.valueOf(name) });
	}

	/**
	 * Builds an SmsRecord from the first message whose address and body both match, passing thread
	 * id, address, date and body in that order. Returns null when nothing matches.
	 */
	public final SmsRecord findSms(String address, String body) {
		Cursor cursor;
		String columns[] = { BaseColumns._ID, "thread_id", "address", "date",
				"body" };
		String where = "address=? and body=?";
		String[] whereArgs = { String.valueOf(address), String.valueOf(body) };

		cursor = database.query(TABLE_SMS_STORE, columns, where, whereArgs, null,
				null, null);

		if (cursor == null) {
			return null;
		}

		if (cursor.getCount() <= 0) {
			return null;
		}

		cursor.moveToFirst();

		SmsRecord smsRecord = new SmsRecord(cursor.getLong(1),
				cursor.getString(2), cursor.getLong(3), cursor.getString(4));

		cursor.close();

		return smsRecord;
	}

	/**
	 * type 1 matches crcPackage, and any other type matches crcBinary. In both branches the four
	 * hash columns are bound, in order, to getVirusName, getAction, getDate and getPackageName of
	 * the entry. Returns the name of the first matching signature, or null.
	 */
	public final String findVirusName(ScanEntry scanEntry, int type) {
		Cursor cursor;
		if (database == null) {
			return null;
		}

		if (type == 1) {
			String columns[] = { "name" };
			String where = "crcPackage=? AND hashTop=? AND hashMiddle1=?"
					+ " AND hashMiddle2=? AND hashEnd=?";
			String[] whereArgs = { String.valueOf(scanEntry.getName()),
					String.valueOf(scanEntry.getVirusName()),
					String.valueOf(scanEntry.getAction()),
					String.valueOf(scanEntry.getDate()),
					String.valueOf(scanEntry.getPackageName()) };

			cursor = database.query(TABLE_VIRUS, columns, where, whereArgs, null,
					null, null);
		} else {
			String columns[] = { "name" };
			String where = "crcBinary=? AND hashTop=? AND hashMiddle1=?"
					+ " AND hashMiddle2=? AND hashEnd=?";
			String[] whereArgs = { String.valueOf(scanEntry.getPath()),
					String.valueOf(scanEntry.getVirusName()),
					String.valueOf(scanEntry.getAction()),
					String.valueOf(scanEntry.getDate()),
					String.valueOf(scanEntry.getPackageName()) };

			cursor = database.query(TABLE_VIRUS, columns, where, whereArgs, null,
					null, null);
		}

		if (cursor == null) {
			return null;
		}

		String result = null;

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			result = cursor.getString(0);
		}
		cursor.close();

		return result;
	}

	/**
	 * Checks whether any signature has this CRC: type 1 checks the package CRC, and any other
	 * value checks the binary CRC. False when no database is open.
	 */
	public final boolean hasVirusCrc(String crc, int type) {
		Cursor cursor;
		boolean result = false;

		if (database == null) {
			return result;
		}

		if (type == 1) {
			String columns[] = { "crcPackage" };
			String where = "crcPackage=?";

			cursor = database.query(TABLE_VIRUS, columns, where,
					new String[] { String.valueOf(crc) }, null, null, null);
		} else {
			String columns[] = { "crcBinary" };
			String where = "crcBinary=?";

			cursor = database.query(TABLE_VIRUS, columns, where,
					new String[] { String.valueOf(crc) }, null, null, null);
		}

		if (cursor == null) {
			return result;
		}

		if (cursor.getCount() > 0) {
			result = true;
		}
		cursor.close();

		return result;
	}

	public final boolean deleteNhcWord(String words) {
		return database.delete(TABLE_NHC_WORDS, "words=?",
				new String[] { String.valueOf(words) }) > 0;
	}

	/**
	 * Scans every blacklist row. A row matches when the number starts with the stored number, or
	 * when the number has at least 9 characters and the stored number ends with its last 9. For a
	 * matching row, typeBlock 1 accepts stored types 1 and 3, and typeBlock 2 accepts 2 and 3. Any
	 * other typeBlock never returns true.
	 */
	public final boolean isBlacklisted(String phoneNo, int typeBlock) {
		Cursor cursor;
		String columns[] = { "phoneNo", "name", "typeBlock" };
		String name;
		int tb = 0;
		boolean result = false;

		cursor = database.query(TABLE_NHC_BLACKLIST, columns, null, null, null, null, null);
		if (cursor == null) {
			return result;
		}
		try {

		int count = cursor.getCount();
		if (count <= 0) {
			return false;
		}

		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			name = cursor.getString(0);
			// Match on prefix, or on the last nine digits of the number
			if (phoneNo.startsWith(name)) {
				result = true;
			} else if ((phoneNo.length() <= 8)
					|| (!name.endsWith(phoneNo.substring(phoneNo.length() - 9,
							phoneNo.length()))))
				result = false;
			else {
				result = true;
			}
			if (result)
			{
				tb = cursor.getInt(2);
				switch (typeBlock)
				{
				case 1:
					if ((tb == 1)||(tb == 3))
					{
						return true;
					}
					break;
				case 2:
					if ((tb == 2)||(tb == 3))
					{
						return true;
					}
					break;
				}
			}
			cursor.moveToNext();
		}

		return false;
		} finally {
		cursor.close();
		}
	}

	/**
	 * Uses the same prefix or last-9-digit match as isBlacklisted, but ignores typeBlock and
	 * returns true on the first matching row.
	 */
	public final boolean isWhitelisted(String phoneNo) {
		Cursor cursor;
		String columns[] = { "phoneNo", "name", "typeBlock" };
		String n;
		boolean result = false;

		cursor = database
				.query(TABLE_NHC_WHITELIST, columns, null, null, null, null, null);
		if (cursor == null) {
			return result;
		}
		try {
		int count = cursor.getCount();
		if (count <= 0) {
			return result;
		}

		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			n = cursor.getString(0);
			if (phoneNo.startsWith(n)) {
				return true;
			}
			else if ((phoneNo.length() <= 8)
					|| (!n.endsWith(phoneNo.substring(phoneNo.length() - 9,
							phoneNo.length()))))
				result = false;
			else
			{
				return true;
			}
			cursor.moveToNext();
		}

		return false;
		} finally {
		cursor.close();
		}
	}

	public final boolean deleteWhitelistEntry(String phoneNo) {
		return database.delete(TABLE_NHC_WHITELIST, "phoneNo=?",
				new String[] { String.valueOf(phoneNo) }) > 0;
	}

	public final boolean deleteBlacklistEntry(String phoneNo) {
		return database.delete(TABLE_NHC_BLACKLIST, "phoneNo=?",
				new String[] { String.valueOf(phoneNo) }) > 0;
	}

	/**
	 * Sets status 1 on every diary row for this name, path and virusName that currently has status
	 * 3. Null arguments do nothing.
	 */
	public final void resolveVirusDiary(String name, String path,
			String virusName) {
		Cursor cursor;
		String where;
		ContentValues values = new ContentValues();

		if ((name == null) || (path == null) || (virusName == null)) {
			return;
		}

		String columns[] = { BaseColumns._ID, "name", "path", "virusname",
				"date", "status" };
		where = "name=? AND path=? AND virusname=? AND status="
				+ Integer.toString(3);
		String[] whereArgs = { name, path, virusName };
		String order_by = BaseColumns._ID + " DESC";

		cursor = database.query(TABLE_VIRUS_DIARY, columns, where, whereArgs, null,
				null, order_by);

		if (cursor == null) {
			return;
		}

		// name is written back with its matched value, so only status actually changes.
		values.put("name", name);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			int size = cursor.getCount();
			for (int i = 0; i < size; i++) {
				values.put("status", 1);
				// Each row is updated by its own _id as the cursor walks all matches.
				database.update(TABLE_VIRUS_DIARY, values,
						BaseColumns._ID + "=" + cursor.getInt(0), null);
				cursor.moveToNext();
			}
		}

		cursor.close();
	}

	/**
	 * Returns all stored messages, newest first. The caller closes the cursor.
	 */
	public final Cursor querySms() {
		String order_by = BaseColumns._ID + " DESC";
		return database.query(TABLE_SMS_STORE, new String[] { BaseColumns._ID,
				"thread_id", "address", "date", "body" }, null, null, null,
				null, order_by);
	}

	/**
	 * The columns omit _id, so the cursor cannot back an adapter that requires an _id column.
	 */
	public final Cursor queryNhcTimesBlock() {
		String[] columns = { "name", "timeDay", "startTime", "endTime",
				"type" };
		return database.query(TABLE_NHC_TIMES_BLOCK, columns, null, null,
				null, null, null);
	}

	public final Cursor queryNhcWhitelist() {
		String[] columns = { "phoneNo", "name", "typeBlock" };
		return database.query(TABLE_NHC_WHITELIST, columns, null, null, null,
				null, null);
	}

	public final Cursor queryNhcBlacklist() {
		String[] columns = { "phoneNo", "name", "typeBlock" };

		return database.query(TABLE_NHC_BLACKLIST, columns, null, null, null,
				null, null);
	}

	/**
	 * Returns the whole diary newest first, which is at most about 31 rows because of the trim in
	 * insertVirusDiary.
	 */
	public final Cursor queryVirusDiary() {
		String[] columns = { BaseColumns._ID, "name", "path", "virusname",
				"date", "status" };
		String where = null;
		String where_args[] = null;
		String order_by = BaseColumns._ID + " DESC";
		return database.query(TABLE_VIRUS_DIARY, columns, where, where_args,
				null, null, order_by);
	}

	public final Cursor queryNhcWords() {
		String[] columns = { "words" };
		return database.query(TABLE_NHC_WORDS, columns, null, null, null, null,
				null);
	}
	
	/**
	 * Returns the full call log, newest entry first by _id.
	 */
	public final Cursor queryCallBlockLog() {
		String[] columns = { BaseColumns._ID, "phoneNumber", "time" };
		String where = null;
		String where_args[] = null;
		String order_by = BaseColumns._ID+" DESC";
		return database.query(TABLE_CALL_BLOCK_LOG, columns, where,
				where_args, null, null, order_by);
	}

	/**
	 * Counts signature rows by fetching the name column of every row. Returns 0 when no database
	 * is open.
	 */
	public final long getVirusCount() {
		if (database == null) {
			return 0;
		}

		Cursor cursor = database.query(TABLE_VIRUS, new String[] { "name" },
				null, null, null, null, null);

		return cursor.getCount();
	}

    // ==== additions: core ====
    // ==== additions: mainA ====
    // ==== additions: mainB ====
    // ==== additions: setup ====
    // ==== additions: antitheft ====
    // ==== additions: scan ====
    // ==== additions: spam ====
    // ==== additions: backup ====
}
