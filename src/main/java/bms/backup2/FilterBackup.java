/*
 * Backs up four lists held in VirusDatabase to text files under SecureApp/Config on external
 * storage, and restores them: a blacklist, a whitelist, a keyword list and a list of timed
 * blocking rules. Each export method walks a database cursor, writes one field per line and then
 * passes the file to ArchiveUtils.compress. Each import method has ArchiveUtils.decompress write a
 * plain copy to decompress.txt, reads it back in fixed groups of lines, adds each complete group
 * to the database and stores the count in the default SharedPreferences. An export and its import
 * must agree on the group size: three lines per phone entry, one per keyword, five per rule. All
 * imports share the single decompress.txt path, so two imports running at once would overwrite
 * each other's copy.
 */
package bms.backup2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;

import app.main.VirusDatabase;
import bms.backup.ArchiveUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Has only static methods and no fields, so each call opens its own VirusDatabase and builds its
 * own paths.
 */
public final class FilterBackup {

	// Backup Blacklist
	/**
	 * Ham nay se export danh sach den tu database ra file
	 */
	public static void exportBlacklist(Context context) {
		// Check SDCARD
		String state = Environment.getExternalStorageState();
		// Base folder; "Config/" is appended only inside the mounted branch, so on unmounted
		// storage the file path below points directly into SecureApp/.
		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecureApp/";
		// Folders are created and the old backup removed only when storage is mounted and
		// writable.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File f = new File(folder);
			if (!f.exists()) {
				f.mkdirs();
			}
			folder += "Config/";
			f = new File(folder);
			if (!f.exists()) {
				f.mkdirs();
			}
			// Removes the previous bl.bmm before a new one is written below.
			File temp = new File(folder + "bl.bmm");
			if (temp.exists()) {
				temp.delete();
			}
		}

		// Declared outside the try so the finally block can close it whichever way the try ends.
		PrintWriter writer = null;
		try {
			VirusDatabase db = new VirusDatabase(context);
			Cursor c;
			db.open();
			c = db.queryNhcBlacklist();
			// Opens the file without append, so writing always starts from an empty file.
			writer = new PrintWriter(new FileWriter(folder + "bl.bmm"));
			// Each row becomes three lines: phone, content and the integer column as decimal text;
			// a row ("0901", "spam", 1) is written as "0901", "spam", "1".
			while (c.moveToNext()) {
				writer.println(c.getString(0));
				writer.println(c.getString(1));
				writer.println(Integer.toString(c.getInt(2)));
			}
			c.close();
			db.close();
			writer.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				writer.close();
			}
			// Runs even when the query or the write threw, so compress gets whatever bl.bmm holds
			// at that point.
			ArchiveUtils.compress(context, folder + "bl.bmm");
		}

	}

	/**
	 * Ham nay se import danh sach den tu file import vao database
	 */
	public static void importBlacklist(Context context) {
		// Kept outside the loop because one entry spans three lines and is built up over three
		// iterations.
		String phone = null;
		String content = null;
		int variant = 0;
		// check sdcard
		String state = Environment.getExternalStorageState();
		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecureApp/";
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			folder += "Config/";
			File temp = new File(folder + "bl.bmm");
			// No backup file means nothing to restore; this check is skipped when storage is not
			// mounted.
			if (!temp.exists())
				return;
		}

		// Temporary plain-text copy; every import method uses this same name.
		String result = folder + "decompress.txt";

		try {
			// A result of -1 from decompress ends the import before the database is opened.
			if (ArchiveUtils.decompress(context, folder + "bl.bmm", result) == -1)
				return;
			BufferedReader reader = new BufferedReader(new FileReader(result));
			String line = null;
			int i = 0;
			// mo database
			VirusDatabase db = new VirusDatabase(context);
			db.open();
			// A damaged file whose number line is not a number is read as if it ended there.
			while ((line = reader.readLine()) != null && (i % 3 != 2 || line.matches("[-+]?\\d{1,9}"))) {
				// The line's position within its group of three picks the field: 0 phone, 1
				// content, 2 number.
				switch (i % 3) {
				case 0:
					phone = line;
					break;
				case 1:
					content = line;
					break;
				case 2:
					variant = Integer.valueOf(line);
					break;
				default:
					break;
				}
				// An entry is added only once its third line is read; a trailing group of one or
				// two lines is read but never added.
				if (i % 3 == 2) {
					db.addBlacklistEntry(phone, content, variant);
					i++;
				} else {
					i++;
				}
			}
			reader.close();
			db.close();
			// The temporary copy is removed only on the success path; an exception leaves it in
			// place.
			new File(result).delete();

			// Luu vao shared preferences
			SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = spref.edit();
			// i counts lines read, so i / 3 is the number of entries added: seven lines give i = 7
			// and 7 / 3 = 2.
			editor.putInt("number_blacklist", i / 3);
			// commit writes the preference synchronously before returning.
			editor.commit();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// White list backup
	/**
	 * Ham nay se export danh sach trang tu database ra file tuong ung
	 */
	public static void exportWhitelist(Context context) {
		// check sdcard
		String state = Environment.getExternalStorageState();
		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecureApp/";
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File f = new File(folder);
			if (!f.exists()) {
				f.mkdirs();
			}
			folder += "Config/";
			f = new File(folder);
			if (!f.exists()) {
				f.mkdirs();
			}

			// Removes the previous wl.bmm before the new file is written.
			File temp = new File(folder + "wl.bmm");
			if (temp.exists()) {
				temp.delete();
			}
		}

		Cursor c;
		PrintWriter writer = null;
		try {
			VirusDatabase db = new VirusDatabase(context);
			db.open();
			c = db.queryNhcWhitelist();
			// Same three-line layout as the blacklist: phone, content, integer.
			writer = new PrintWriter(new FileWriter(folder + "wl.bmm"));
			while (c.moveToNext()) {
				writer.println(c.getString(0));
				writer.println(c.getString(1));
				writer.println(Integer.toString(c.getInt(2)));
			}
			c.close();
			db.close();
			writer.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				writer.close();
			}
			// As with the blacklist, compression runs even after a failed write.
			ArchiveUtils.compress(context, folder + "wl.bmm");
		}
	}

	/**
	 * Ham nay se import danh sach trang tu file vao CSDL
	 */
	public static void importWhitelist(Context context) {
		String phone = null;
		String content = null;
		int loai = 0;
		// check sdcard
		String state = Environment.getExternalStorageState();
		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecureApp/";
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			folder += "Config/";
			File temp = new File(folder + "wl.bmm");
			// Returns early only when storage is mounted and wl.bmm is missing.
			if (!temp.exists())
				return;
		}

		String result = folder + "decompress.txt";

		try {
			// Shares decompress.txt with the other imports; a -1 result leaves the database
			// untouched.
			if (ArchiveUtils.decompress(context, folder + "wl.bmm", result) == -1)
				return;
			BufferedReader reader = new BufferedReader(new FileReader(result));
			String line = null;
			int i = 0;
			// mo database
			VirusDatabase db = new VirusDatabase(context);
			db.open();
			// A damaged file whose number line is not a number is read as if it ended there.
			while ((line = reader.readLine()) != null && (i % 3 != 2 || line.matches("[-+]?\\d{1,9}"))) {
				switch (i % 3) {
				case 0:
					phone = line;
					break;
				case 1:
					content = line;
					break;
				case 2:
					loai = Integer.valueOf(line);
					break;
				default:
					break;
				}
				// Adds the entry on the third line of each group; an incomplete last group is
				// dropped.
				if (i % 3 == 2) {
					db.addWhitelistEntry(phone, content, loai);
					i++;
				} else {
					i++;
				}
			}
			reader.close();
			db.close();
			new File(result).delete();

			// Luu vao shared preferences
			SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = spref.edit();
			// Stores the number of complete three-line groups under the whitelist counter key.
			editor.putInt("number_whitelist", i / 3);
			editor.commit();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// Content List backup
	/**
	 * Ham nay se export danh sach tu khoa ra file wol.bmm
	 */
	public static void exportContentList(Context context) {
		// Check SDCARD
		String state = Environment.getExternalStorageState();
		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecureApp/";
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File f = new File(folder);
			if (!f.exists()) {
				f.mkdirs();
			}
			folder += "Config/";
			f = new File(folder);
			if (!f.exists()) {
				f.mkdirs();
			}

			// Removes the previous wol.bmm before rewriting it.
			File temp = new File(folder + "wol.bmm");
			if (temp.exists()) {
				temp.delete();
			}
		}
		Cursor c;
		PrintWriter writer = null;
		try {
			VirusDatabase db = new VirusDatabase(context);
			db.open();
			c = db.queryNhcWords();
			writer = new PrintWriter(new FileWriter(folder + "wol.bmm"));
			while (c.moveToNext()) {
				// Only the first column is written, one keyword per line, so the file has no
				// grouping.
				writer.println(c.getString(0));
			}
			c.close();
			db.close();
			writer.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				writer.close();
			}
			// Compression runs in finally, after the writer is closed.
			ArchiveUtils.compress(context, folder + "wol.bmm");
		}
	}

	/**
	 * Ham nay se import danh sach tu khoa tu file wol.bmm
	 */
	public static void importContentList(Context context) {
		String content = null;
		// check sdcard
		String state = Environment.getExternalStorageState();
		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecureApp/";
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			folder += "Config/";
			File temp = new File(folder + "wol.bmm");
			// Returns when storage is mounted and wol.bmm is absent.
			if (!temp.exists())
				return;
		}

		String result = folder + "decompress.txt";

		try {
			if (ArchiveUtils.decompress(context, folder + "wol.bmm", result) == -1)
				return;
			BufferedReader reader = new BufferedReader(new FileReader(result));
			String line = null;
			int i = 0;
			// mo database
			VirusDatabase db = new VirusDatabase(context);
			db.open();
			// Every line is one keyword; no line can end reading early, since none is parsed as a
			// number.
			while ((line = reader.readLine()) != null) {
				content = line;
				// Empty lines are skipped and not counted, so i equals the number of words added,
				// not the number of lines read.
				if (content.length() > 0) {
					db.addNhcWord(content);
					i++;
				}
			}
			reader.close();
			db.close();
			new File(result).delete();
			SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = spref.edit();
			// Stores the number of words added from this file.
			editor.putInt("number_contentlist", i);
			editor.commit();
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// rule list backup
	/**
	 * Ham nay se export danh sach lua chon ra file tl.bmm
	 */
	public static void exportRules(Context context) {
		// check sdcard
		String state = Environment.getExternalStorageState();
		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecureApp/";
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File f = new File(folder);
			if (!f.exists()) {
				f.mkdirs();
			}
			folder += "Config/";
			f = new File(folder);
			if (!f.exists()) {
				f.mkdirs();
			}

			// Removes the previous tl.bmm before rewriting it.
			File temp = new File(folder + "tl.bmm");
			if (temp.exists()) {
				temp.delete();
			}
		}
		Cursor c;
		PrintWriter writer = null;
		try {
			VirusDatabase db = new VirusDatabase(context);
			db.open();
			c = db.queryNhcTimesBlock();
			writer = new PrintWriter(new FileWriter(folder + "tl.bmm"));
			while (c.moveToNext()) {
				// Each rule becomes five lines: the text column, then four integers; (x, 1, 8, 17,
				// 2) is written as "x", "1", "8", "17", "2".
				writer.println(c.getString(0));
				writer.println(Integer.toString(c.getInt(1)));
				writer.println(Integer.toString(c.getInt(2)));
				writer.println(Integer.toString(c.getInt(3)));
				writer.println(Integer.toString(c.getInt(4)));
			}
			c.close();
			db.close();
			writer.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				writer.close();
			}
			// Compression runs in finally even if the rule query failed.
			ArchiveUtils.compress(context, folder + "tl.bmm");
		}
	}

	/**
	 * Ham nay se import danh sach lua chon tu file tl.bmm vao database
	 */
	public static void importRules(Context context) {
		String content = null;
		int timeDay, startTime, endTime, type;
		// Start at zero and are overwritten line by line as each five-line group is read.
		type = startTime = endTime = timeDay = 0;
		// check sdcard
		String state = Environment.getExternalStorageState();
		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecureApp/";
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			folder += "Config/";
			File temp = new File(folder + "tl.bmm");
			if (!temp.exists())
				return;
		}

		String result = folder + "decompress.txt";

		try {
			if (ArchiveUtils.decompress(context, folder + "tl.bmm", result) == -1)
				return;
			BufferedReader reader = new BufferedReader(new FileReader(result));
			String line = null;
			int i = 0;
			// mo database
			VirusDatabase db = new VirusDatabase(context);
			db.open();
			// A damaged file whose number line is not a number is read as if it ended there.
			while ((line = reader.readLine()) != null && (i % 5 == 0 || line.matches("[-+]?\\d{1,9}"))) {
				// i % 5 maps to text, timeDay, startTime, endTime and type, the order exportRules
				// writes them in.
				switch (i % 5) {
				case 0:
					content = line;
					break;
				case 1:
					timeDay = Integer.valueOf(line);
					break;
				case 2:
					startTime = Integer.valueOf(line);
					break;
				case 3:
					endTime = Integer.valueOf(line);
					break;
				case 4:
					type = Integer.valueOf(line);
					break;
				default:
					break;
				}
				// A rule is inserted only after its fifth line, so a partial group at the end is
				// never inserted.
				if (i % 5 == 4) {
					db.insertNhcTimesBlock(content, timeDay, startTime, endTime, type);
					i++;
				} else {
					i++;
				}
			}
			reader.close();
			db.close();
			new File(result).delete();
			SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = spref.edit();
			// i / 5 gives the number of complete rules: twelve lines read give 12 / 5 = 2.
			editor.putInt("numberrule", i / 5);
			editor.commit();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
