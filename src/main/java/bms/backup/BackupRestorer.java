/*
 * Lists local backup files, shows them in a multi-choice chooser and unpacks a chosen backup
 * container into separate section files; it also parses vCard data into contacts through a content
 * resolver. showRestoreChoices scans the BACKUP folder under backupDir into fileNames, sorts the
 * names and shows a dialog whose listeners hold a reference back to this object. restoreBackup
 * then splits one container into Sms.bk, Con.bk and Call.bk. For vCards, parseVCardFile first
 * parses once to learn the charset, then hands it to readSingleContact, which parses again with a
 * builder that stores the entries. Progress text reaches the UI only as messages to handler.
 */
package bms.backup;

import android.app.AlertDialog;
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
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BackupRestorer {

    Context context;

    /**
     * Root for every path this class builds; backup files are looked up in its "BACKUP/"
     * subfolder.
     */
    String backupDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ACME/";

    /**
     * Receives the code-5 status messages built by sendExtendedMessage.
     */
    final Handler handler = new ProgressHandler(this);

    public BackupRestorer(Context cx) {
        context = cx;

        // Fills the three labels in the order SMS, call log, contacts, and picks the "En" strings
        // when AppState.scanLevel is 2.
        if (AppState.scanLevel == 2) {
            labels[0] = StringIds.SmsEn;
            labels[1] = StringIds.CallLogEn;
            labels[2] = StringIds.ContactsEn;
        }
        else {
            labels[0] = StringIds.SmsLabel;
            labels[1] = StringIds.CallLogLabel;
            labels[2] = StringIds.ContactsLabel;
        }
        selectedIndex = 0;

    }

    /**
     * Names of the listed backup files, without their folder. The field is null until
     * showRestoreChoices first runs; each later call clears and refills it.
     */
    List fileNames;
    /** files whose canonical paths are here are left out of the listed backup file names */
    private Set skipNames = new HashSet();

    /**
     * Parses the vCard at vcardUri with a VCardBuilder that feeds an EntryCollector on the app's
     * content resolver, and returns the single Uri it produced. A null defaultCharset falls back
     * to "iso-8859-1" for reading, while the builder then gets null charsets. The result is null
     * when parseVCard reports failure, or when the collector returns no result or more than one. A
     * VCardParseException is swallowed, and the collector is still read after it.
     */
    final Uri readSingleContact(Uri vcardUri, String defaultCharset, VCardPropertyCollector vCardPropertyCollector) {
        String vcardCharset;
        VCardBuilder monitor;
        if (defaultCharset != null) {
            vcardCharset = defaultCharset;
            monitor = new VCardBuilder(defaultCharset, defaultCharset, false, -1073741823, null);
        } else {
            vcardCharset = "iso-8859-1";
            monitor = new VCardBuilder(null, null, false, -1073741823, null);
        }

        ContentResolver vcardResolver = context.getContentResolver();
        EntryCollector entryCollector = new EntryCollector(vcardResolver);
        monitor.setCollector(entryCollector);

        Uri contactUri = null;
        try {
            if (!parseVCard(vcardUri, vcardCharset, monitor, vCardPropertyCollector, false)) {
                // fail to read a record
                return contactUri;
            }
        }
        catch (VCardParseException e) {
        }

        ArrayList contactUriList = entryCollector.getResults();
        if (contactUriList != null && contactUriList.size() == 1) {
            contactUri = (Uri)contactUriList.get(0);
        }
        return contactUri;
    }

    /**
     * The first pass feeds both a VCardEntryCounter and a VCardPropertyCollector through one
     * listener collection with disallowVCard4 set, so a VCardParseException reaches this method
     * instead of turning into false. On that exception the file is parsed again with the counter
     * as the listener and the collector as the parser's property collector, and the flag off. The
     * collector's charset, which may be null, then drives the second parse in readSingleContact.
     */
    private void parseVCardFile(Uri vcardUri) {

        VCardEntryCounter counter = new VCardEntryCounter();
        VCardPropertyCollector vcardCollector = new VCardPropertyCollector();
        VCardListenerCollection monitors = new VCardListenerCollection(Arrays.asList(new VCardListener[]{counter, vcardCollector}));
        try {
            parseVCard(vcardUri, "iso-8859-1", monitors, null, true);
        } catch (VCardParseException e) {
            // parse again with the counter and collector directly, without rethrowing parse errors
            try {
                parseVCard(vcardUri, "iso-8859-1", counter, vcardCollector, false);
            } catch (VCardParseException e2) {
                Log.e("haha", "Must not reach here. " + e2);
            }
        }

        String charsetString = vcardCollector.getCharset();

        new ArrayList();
        readSingleContact(vcardUri, charsetString, vcardCollector);
    }

    /**
     * These static wrappers let other classes in this package reach the private parseVCardFile and
     * sendExtendedMessage.
     */
    static void importVCard(BackupRestorer restorer, Uri vcardUri) {
        restorer.parseVCardFile(vcardUri);
    }

    static void notifyStatus(BackupRestorer restorer, String extText) {
        restorer.sendExtendedMessage(extText);
    }

    /**
     * Adds the plain name of each readable regular file directly inside scanTarget to fileNames;
     * subfolders are not entered. A file whose canonical path is in skipNames is dropped before
     * any other test. When listFiles returns null, for example for a missing folder, nothing is
     * added. An IOException from getCanonicalPath ends the scan and goes to the caller. Because
     * only names are stored, later code rebuilds the paths with backupDir + "BACKUP/".
     */
    private void collectFileNames(File scanTarget) throws IOException {
        String filename;
        if (scanTarget.listFiles() != null) {
            File[] files = scanTarget.listFiles();
            for (File f : files) {
                filename = f.getCanonicalPath();
                if (skipNames.contains(filename)) {
                    continue;
                }
                if (f.isDirectory()) {
                    continue;
                }
                if (!f.canRead()) {
                    continue;
                }
                filename = f.getName();
                {
                    fileNames.add(filename);
                }
            }
        }
    }

    /**
     * Posts code 5 with the text under "extendStr", the same keys that BackupMessageHandler's
     * progress-text case reads.
     */
    private void sendExtendedMessage(String extText) {
        Message msg = new Message();
        Bundle msgData = new Bundle();
        msgData.putInt("data", 5);
        msgData.putString("extendStr", extText);
        msg.setData(msgData);
        handler.sendMessage(msg);
    }

    /**
     * Opens vcardUri through the content resolver and imports it with VCardParserImpl. On
     * VCardVersionException the stream is closed, a VCardBuilder listener is reset, and the file
     * is reopened and imported with VCardParserV30. The method returns true on success. It returns
     * false on I/O errors, on other import errors and when neither parser accepts the version. A
     * VCardParseException reaches the caller only when disallowVCard4 is set.
     */
    final boolean parseVCard(Uri vcardUri, String charsetString, VCardListener monitor, VCardPropertyCollector vCardPropertyCollector, boolean disallowVCard4) throws VCardParseException
    {
        ContentResolver vcardResolver = context.getContentResolver();

        try
        {
            InputStream is = null;
            try {
                is = vcardResolver.openInputStream(vcardUri);
                ImportParser parser = new VCardParserImpl(vCardPropertyCollector);
                try {
                    parser.importRecords(is, charsetString, monitor);
                } catch (VCardVersionException e) {
                    try {
                        is.close();
                    } catch (IOException e2) {
                    }
                    if (monitor instanceof VCardBuilder) {
                        ((VCardBuilder) monitor).reset();
                    }

                    is = vcardResolver.openInputStream(vcardUri);
                    try {
                        new VCardParserV30().importRecords(is, charsetString, monitor);
                    } catch (VCardVersionException e2) {
                        // The BaseBackupException clause below catches this and returns false.
                        throw new BaseBackupException("vCard with unspported version.");
                    }
                }
            }
            finally {
                // Closes whichever stream is current, including the reopened one, and also runs
                // when the exception above is thrown.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ioEx) {
                    }
                }
            }
            return true;
        }

        catch (IOException ioex) {
            Log.e("Backup Vcard file", ioex.getMessage());
            return false;
        }

        catch (BaseImportException ie) {
            // Other import exceptions, and parse errors while the flag is off, end in false.
            if (ie instanceof VCardParseException && disallowVCard4) {
                throw (VCardParseException) ie;
            }
            return false;
        }

        catch (BaseBackupException be) {
            return false;
        }
    }

    /**
     * Returns the last-modified time of BACKUP/filename in the form "dd-MM-yyyy HH:mm:ss", or a
     * single space when the name has no ".bms" in it or the file does not exist;
     * buildSelectionDialog repeats this logic inline.
     */
    private String formatFileDate(String filename)
    {
        String dateStr = " ";
        File f = null;
        if (filename.contains(".bms")) {
            f = new File(backupDir+"BACKUP/"+filename);
        }
        if (f == null) {
            return dateStr;
        }
        else if (f.exists()) {
            Date date=new Date(f.lastModified());
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            dateStr = sdf.format(date);
        }
        return dateStr;
    }

    /**
     * Sorts fileNames in place, in descending string order, by swapping pairs: for each position
     * j, any later entry that compares greater is swapped into j. Example: [a, c, b] becomes [c,
     * a, b] when a is compared with c; then j=1 swaps a and b, which gives [c, b, a]. It makes
     * about n²/2 comparisons.
     */
    private void sortFileNames() {
        int count = fileNames.size();
        for (int j = 0; j < count - 1; ++j) {
            for (int i = j + 1; i < count; ++i) {
                String str1 = (String) fileNames.get(j);
                String str2 = (String) fileNames.get(i);
                if (str1.compareTo(str2) < 0) {
                    fileNames.set(i, str1);
                    fileNames.set(j, str2);
                }
            }
        }
    }

    /**
     * The constructor sets this to 0.
     */
    int selectedIndex;

    /**
     * Builds a multi-choice list with one item per fileNames entry, in list order, so item i
     * stands for fileNames.get(i). Each item is the name, a line break, and the file's modified
     * time in parentheses drawn at 70% size; a name without ".bms", or a missing file, shows "(
     * )". No item starts checked. One RestoreChoiceListener handles both item toggles and the
     * positive button, and dialogListener handles cancel and the negative button.
     */
    private Dialog buildSelectionDialog() {
        int fileCount = fileNames.size();
        RestoreChoiceListener choiceListener = new RestoreChoiceListener(this);
        AlertDialog.Builder alBuilder = new AlertDialog.Builder(context);
        if (AppState.scanLevel == 2) {
            alBuilder.setPositiveButton(StringIds.OkEn, choiceListener);
        }
        else {
            alBuilder.setPositiveButton(StringIds.OkText, choiceListener);
        }
        alBuilder.setOnCancelListener(dialogListener);
        if (AppState.scanLevel == 2) {
            alBuilder.setNegativeButton(StringIds.CancelEn, dialogListener);
        }
        else {
            alBuilder.setNegativeButton(StringIds.CancelText, dialogListener);
        }

        if (AppState.scanLevel == 2) {
            alBuilder.setTitle(StringIds.SelectBackupFileEn);
        }
        else {
            alBuilder.setTitle(StringIds.SelectBackupToRestore);
        }

        String firstLine;

        CharSequence[] choices;
        choices = new CharSequence[fileCount];

        for (int i = 0; i < fileCount; i++) {
            firstLine = (String) fileNames.get(i);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(firstLine);
            builder.append('\n');
            // start marks the first character after the line break, so the size span covers only
            // the time in parentheses.
            int start = builder.length();
            String timeFile = " ";
            File f = null;
            if (firstLine.contains(".bms")) {
                f = new File(backupDir+"BACKUP/"+firstLine);
            }
            if (f != null && f.exists()) {
                Date date=new Date(f.lastModified());
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                timeFile = sdf.format(date);
            }
            builder.append("("+timeFile+")");
            builder.setSpan(new RelativeSizeSpan(0.7f), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            choices[i] = builder;
        }
        alBuilder.setMultiChoiceItems(choices, null, choiceListener);
        return alBuilder.create();
    }

    /**
     * Splits BACKUP/fileName into three files in the same folder. The expected layout is a 4-byte
     * tag equal to the bytes of BackupCreator.FILE_TAG, then three big-endian ints giving the SMS,
     * contacts and call-log sizes, then those three sections in that order. The method returns
     * false if the file is missing, the tag differs or any exception occurs, including a file
     * shorter than its declared sizes. Sections written before a failure stay on disk, and
     * existing Sms.bk, Con.bk and Call.bk files are overwritten.
     */
    final boolean restoreBackup(String fileName) {
        File f = new File(backupDir + "BACKUP/" + fileName);
        if (!f.exists()) {
            return false;
        }
        else {
            RandomAccessFile backup = null;
            FileOutputStream temp = null;
            try {
                backup = new RandomAccessFile(backupDir + "BACKUP/" + fileName, "r");
                byte[] bkavHeader = new byte[4];
                backup.readFully(bkavHeader, 0, 4);
                if (!Arrays.equals(bkavHeader, BackupCreator.FILE_TAG.getBytes())) {
                    /*
                     * Invalid backup file header.
                     */
                    return false;
                }

                int smsSize = backup.readInt();
                int contactsSize = backup.readInt();
                int callSize = backup.readInt();

                // One buffer of the largest section size serves all three copies. For example,
                // sizes 10, 0 and 5 give a 10-byte buffer, a 10-byte Sms.bk, an empty Con.bk and a
                // 5-byte Call.bk.
                int maxSize = Math.max(Math.max(smsSize, callSize), contactsSize);
                byte[] readBuffer = new byte[maxSize];

                backup.readFully(readBuffer, 0, smsSize);
                temp = new FileOutputStream(backupDir + "BACKUP/Sms.bk");
                temp.write(readBuffer, 0, smsSize);
                temp.close();

                backup.readFully(readBuffer, 0, contactsSize);
                temp = new FileOutputStream(backupDir + "BACKUP/Con.bk");
                temp.write(readBuffer, 0, contactsSize);
                temp.close();

                backup.readFully(readBuffer, 0, callSize);
                temp = new FileOutputStream(backupDir + "BACKUP/Call.bk");
                temp.write(readBuffer, 0, callSize);
                temp.close();

                backup.close();

            } catch (Exception e) {
                // a short or damaged file: nothing to restore
                return false;
            } finally {
                // also on the early returns and errors above
                try {
                    if (backup != null) backup.close();
                    if (temp != null) temp.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

    /**
     * Handles cancel and negative-button events from the selection dialog and holds a reference
     * back to this restorer.
     */
    private BackupDialogListener dialogListener = new BackupDialogListener(this);

    /**
     * showRestoreChoices reloads these on every call.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    ProgressDialog progressDialog;

    CharSequence[] labels = new CharSequence[3];

    /** The parts to restore, set by ChoiceListener: 1 SMS, 2 call log, 4 contacts. */
    int backupFlags;

    /**
     * Reloads the default shared preferences and an editor, rebuilds fileNames from the BACKUP
     * folder, then shows either the sorted chooser or a toast saying there is nothing to restore.
     * An IOException during the scan only prints its stack trace, and then neither a dialog nor a
     * toast appears.
     */
    final public void showRestoreChoices() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        if (fileNames != null) {
            fileNames.clear();
        }
        else {
            fileNames = new ArrayList();
        }
        try {
            collectFileNames(new File(backupDir + "BACKUP"));
            if (fileNames.size() > 0) {
                sortFileNames();
                Dialog d = buildSelectionDialog();
                d.show();
            }
            else {
                if (AppState.scanLevel == 2) {
                    Toast msgToast = Toast.makeText(context, StringIds.NoRestoreFileEn, Toast.LENGTH_LONG);
                    msgToast.show();
                }
                else {
                    Toast msgToast = Toast.makeText(context, StringIds.NoRestoreFile, Toast.LENGTH_LONG);
                    msgToast.show();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
