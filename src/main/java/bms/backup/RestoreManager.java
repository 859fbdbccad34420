/*
 * Finds backup files under the external root's SMS and CONTACT folders and lets the user pick some
 * in a multi-choice dialog, or shows a toast when none are found. It also reads vCard data from a
 * Uri. restoreVCard makes a first pass that gathers a count and the properties, then
 * parseFirstContact parses again with the detected charset into an EntryCollector. parseVCard
 * tries VCardParserImpl, and on a version exception it reopens the Uri and retries with
 * VCardParserV30, turning most failures into false. Status text reaches the handler as a Bundle
 * message.
 */
package bms.backup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.Toast;

import app.main.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RestoreManager {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	List foundFiles;
	ProgressDialog  progressDialog;
	String          backupRoot;
	private Set     ignoredPaths;
	private BackupDialogListener pendingTask;
	final Handler   handler;
	Context         context;

	private RestoreManager(Context context) {
		backupRoot = (new StringBuilder(String.valueOf(Environment
				.getExternalStorageDirectory().getAbsolutePath()))).append(
				"/ACME/").toString();
		ignoredPaths = new HashSet();
		pendingTask  = new BackupDialogListener(this);
		handler 	 = new RestoreResultHandler(this);
		this.context = context;
	}

	/**
	 * A null charset builds the VCardBuilder with null charsets but parses the stream as
	 * iso-8859-1.
	 */
	final Uri parseFirstContact(Uri uri, String charset, VCardPropertyCollector propertyCollector) {
		VCardBuilder builder;
		String charsetString;
		if (charset != null) {
			builder = new VCardBuilder(charset, charset, false,
					-1073741823, null);
			charsetString = charset;
		} else {
			builder = new VCardBuilder(null, null, false,
					-1073741823, null);
			charsetString = "iso-8859-1";
		}

		final ContentResolver resolver = context.getContentResolver();
		EntryCollector collector = new EntryCollector(resolver);
		builder.setCollector(collector);
		try {
			// A VCardParseException is swallowed here, so the collector's results are still
			// checked afterwards. A false return from parseVCard gives null instead.
			if (!parseVCard(uri, charsetString, builder, propertyCollector, false))
				return null;
		} catch (VCardParseException vcardparseexception) {

		}
		ArrayList list =  collector.getResults();
		// A Uri is returned only when exactly one entry was collected, and zero or several give
		// null.
		return list != null && list.size() == 1 ? (Uri) list.get(0) : null;
	}

	private void prepareRestoreList() {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		// The list is reused and cleared, so repeated calls do not pile up names from earlier
		// runs.
		if (foundFiles != null)
			foundFiles.clear();
		else
			foundFiles = new ArrayList();
		try {
			// Option 1 lists the SMS folder, 2 the CONTACT folder and 3 both. Any other value,
			// including the default 0, lists nothing and ends in the toast.
			switch (prefs.getInt("option_retore", 0)) {
			case 1:
				collectFiles(new File((new StringBuilder(String
						.valueOf(backupRoot))).append("SMS").toString()));
				break;

			case 2:
				collectFiles(new File((new StringBuilder(String
						.valueOf(backupRoot))).append("CONTACT").toString()));
				break;

			case 3:
				collectFiles(new File((new StringBuilder(String
						.valueOf(backupRoot))).append("SMS").toString()));
				collectFiles(new File((new StringBuilder(String
						.valueOf(backupRoot))).append("CONTACT").toString()));
				break;
			}
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
		// An IOException stops collecting, but any names already found are still shown.
		if (foundFiles.size() > 0) {
			createRestoreDialog().show();
		} else {
			Toast toast = Toast.makeText(context,
					context.getString(R.string.non_file_to_restore), Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private void restoreVCard(Uri uri) {
		VCardEntryCounter counter = new VCardEntryCounter();
		VCardPropertyCollector propertyCollector = new VCardPropertyCollector();
		VCardListenerCollection listeners = new VCardListenerCollection(Arrays
				.asList(new VCardListener[] { counter, propertyCollector }));
		try {
			// The first pass has throwException set to true so that a VCardParseException reaches
			// the catch. The catch retries with the counter alone as listener and the collector
			// given to the parser.
			parseVCard(uri, "iso-8859-1", listeners, null, true);
		} catch (VCardParseException vcardparseexception) {
			try {
				parseVCard(uri, "iso-8859-1", counter, propertyCollector, false);
			} catch (VCardParseException vcardparseexception1) {
				Log.e("haha", (new StringBuilder("Must not reach here. "))
						.append(vcardparseexception1).toString());
			}
		}
		// The charset found in the first pass decides how parseFirstContact reads the same Uri
		// again.
		String charset = propertyCollector.getCharset();
		ArrayList arraylist = new ArrayList();
		parseFirstContact(uri, charset, propertyCollector);
	}

	static void importVCard(RestoreManager manager, Uri uri) {
		manager.restoreVCard(uri);
	}

	static void notifyStatus(RestoreManager manager, String message) {
		manager.notifyStatus(message);
	}

	private void collectFiles(File f) throws IOException {
		// listFiles returns null when the path is not a readable directory, which leaves the list
		// unchanged.
		if (f.listFiles() != null) {
			File chidrenList[] = f.listFiles();
			int size = chidrenList.length;
			for (int pos = 0; pos < size; pos++) {
				File child = chidrenList[pos];
				String canonicalPath = child.getCanonicalPath();
				if (!ignoredPaths.contains(canonicalPath)
						&& child.canRead()) {
					String fileName = child.getName();
					// Only the bare name is kept. createRestoreDialog rebuilds the folder from the
					// ".bms" or ".bmc" part of the name.
					foundFiles.add(fileName);
				}
			}

		}
	}

	private void notifyStatus(String message) {
		Message statusMsg = new Message();
		Bundle data = new Bundle();
		// The "data" value 5 marks a status message, and "extendStr" carries its text.
		data.putInt("data", 5);
		data.putString("extendStr", message);
		statusMsg.setData(data);
		handler.sendMessage(statusMsg);
	}

	/**
	 * Returns true once either parser has read the whole stream. An open or read IOException, an
	 * unsupported version or an import error return false. A VCardParseException is rethrown only
	 * when throwException is true.
	 */
	final boolean parseVCard(Uri uri, String charset,
			VCardListener listener, VCardPropertyCollector propertyCollector, boolean throwException)
			throws VCardParseException {
		
		ContentResolver resolver = context.getContentResolver();
		try {
			try {
				InputStream inStream = resolver.openInputStream(uri);
				VCardParserImpl parser = new VCardParserImpl(propertyCollector);
				try {
					try {
						parser.importRecords(inStream, charset, listener);
						return true;
					} catch (VCardVersionException vcardversionexception) {
						// retry the whole stream with the vCard 3.0 parser
						try {
							// The first stream is partly consumed, so it is closed and the Uri
							// reopened for the vCard 3.0 parser.
							inStream.close();
						} catch (IOException ex) {

						}
						// A VCardBuilder is reset so that entries from the failed first attempt
						// are not kept when the retry runs.
						if (listener instanceof VCardBuilder)
							((VCardBuilder) listener).reset();
						inStream = resolver.openInputStream(uri);
					}
					try {
						(new VCardParserV30()).importRecords(inStream, charset, listener);
						return true;
					} catch (VCardVersionException vcardversionexception1) {
						throw new BaseBackupException(
								"vCard with unspported version.");
					}
				} finally {
					// The finally block closes whichever stream is current, which after a retry is
					// the reopened one.
					if (inStream != null) {
						try {
							inStream.close();
						} catch (IOException ex) {

						}
					}
				}
			} catch (IOException ex) {
				Log.e("Backup Vcard file", ex.getMessage());
				return false;
			}
		} catch (BaseImportException baseimportexception) {
			if (baseimportexception instanceof VCardParseException && throwException)
				throw (VCardParseException) baseimportexception;
			return false;
		} catch (BaseBackupException e) {
			return false;
		}
	}

	private Dialog createRestoreDialog() {
		int size = foundFiles.size();
		ImportChoiceListener onClickListener = new ImportChoiceListener(
				this);
		android.app.AlertDialog.Builder dialogBuilder;
		dialogBuilder = (new android.app.AlertDialog.Builder(context)).setTitle(
				context.getString(R.string.choose_file_to_restore_))
				.setPositiveButton(R.string.OK, onClickListener).setOnCancelListener(pendingTask)
				.setNegativeButton(R.string.Cancel, pendingTask);
		CharSequence itemList[] = new CharSequence[size];
		int pos = 0;
		for (int i = 0; i < size; i++) {
			String fileName = (String) foundFiles.get(i);
			String fileDateLabel = null;
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(fileName);
			builder.append('\n');
			pos = builder.length();
			File f = null;
			// A name containing both extensions resolves to CONTACT because that check comes
			// second. A name with neither, or a missing file, gets the label " ".
			if (fileName.contains(".bms"))
				f = new File((new StringBuilder(String.valueOf(backupRoot)))
						.append("SMS/").append(fileName).toString());
			if (fileName.contains(".bmc"))
				f = new File((new StringBuilder(String.valueOf(backupRoot)))
						.append("CONTACT/").append(fileName).toString());
			if (f == null || !f.exists())
				fileDateLabel = " ";
			else {
				final Date date = new Date(f.lastModified());
				final String fileDate = "dd-MM-yyyy HH:mm:ss";
				fileDateLabel = (new SimpleDateFormat(fileDate)).format(date);
			}
			builder.append((new StringBuilder("(")).append(fileDateLabel)
					.append(")").toString());
			// Each item reads as the file name, then a new line, then "(dd-MM-yyyy HH:mm:ss)". The
			// span starts after the new line, so only the date part is drawn at 0.7 of the normal
			// size.
			final float size1 = 0.7F;
			android.text.style.RelativeSizeSpan rel = new android.text.style.RelativeSizeSpan(
					size1);
			builder.setSpan(rel, pos, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			itemList[i] = builder;
		}
		boolean checkedItems[] = null;
		// Passing null as checkedItems starts every item unchecked. OK goes to
		// ImportChoiceListener, while Cancel and dismissing both go to pendingTask.
		dialogBuilder.setMultiChoiceItems(itemList, checkedItems,
				onClickListener);
		return dialogBuilder.create();
	}

	/**
	 * This gives the same label as the dialog code: the file's modified time in that pattern, or "
	 * " when the name matches neither extension or the file is missing.
	 */
	private String fileDateLabel(String fileName) {
		File f = null;
		String fileDateLabel = null;
		if (fileName.contains(".bms"))
			f = new File((new StringBuilder(String.valueOf(backupRoot)))
					.append("SMS/").append(fileName).toString());
		if (fileName.contains(".bmc"))
			f = new File((new StringBuilder(String.valueOf(backupRoot)))
					.append("CONTACT/").append(fileName).toString());
		if (f == null)
			fileDateLabel = " ";
		else if (f.exists()) {
			Date date = new Date(f.lastModified());
			String fileDate = "dd-MM-yyyy HH:mm:ss";
			fileDateLabel = (new SimpleDateFormat(fileDate)).format(date);
		} else
			fileDateLabel = " ";
		return fileDateLabel;
	}

}
