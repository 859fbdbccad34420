package bms.backup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import app.main.AppState;
import app.main.StringIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Restore from the server: lists the account's backup files, downloads the chosen one and puts
 * all its parts back, the way BackupRestorer does for the SD card.
 */
public final class BackupManager implements DialogInterface.OnClickListener {
    List fileNames;
    Context context;
    ProgressDialog progressDialog;
    SharedPreferences prefs;
    final Handler handler = new BackupMessageHandler(this);
    String backupDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ACME/";
    private final BackupRestorer restorer;

    public BackupManager(Context context) {
        this.context = context;
        restorer = new BackupRestorer(context);
    }

    /** Asks the server for the list on a ListFilesThread; the handler shows it. */
    public final void reloadBackupList() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        fileNames = new ArrayList();
        showProgress(StringIds.VendorServer);
        new ListFilesThread(this).start();
    }

    private void showProgress(String from) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage((AppState.scanLevel == 2 ? StringIds.RestoreFromEn : StringIds.RestoreFromLabel) + " " + from);
        progressDialog.show();
    }

    /** Newest first: the names start with their date. */
    final void sortFileNames() {
        java.util.Collections.sort(fileNames, java.util.Collections.reverseOrder());
    }

    final Dialog buildSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(AppState.scanLevel == 2 ? StringIds.SelectBackupFileEn : StringIds.SelectBackupToRestore);
        builder.setItems((CharSequence[]) fileNames.toArray(new CharSequence[0]), this);
        builder.setNegativeButton(AppState.scanLevel == 2 ? StringIds.CancelEn : StringIds.CancelText, null);
        return builder.create();
    }

    /** A file picked from the list: download and restore it. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = (String) fileNames.get(which);
        showProgress(name);
        new FileDownloadThread(this, name).start();
    }

    /**
     * Puts back the parts of the downloaded BACKUP/SERVER/fileName. A weekly backup holds a
     * single part, told by its extension (.bms SMS, .bmc contacts, .bmh call log).
     */
    final void restoreBackup(String fileName) {
        String dir = backupDir + "BACKUP/";
        if (!restorer.restoreBackup("SERVER/" + fileName)) {
            String part = fileName.endsWith(".bmc") ? "Con.bk" : fileName.endsWith(".bmh") ? "Call.bk" : "Sms.bk";
            new File(dir + "SERVER/" + fileName).renameTo(new File(dir + part));
        }
        String vcard = context.getFilesDir() + "/decompress.vcf";
        if (ArchiveUtils.decompress(context, dir + "Con.bk", vcard) != -1) {
            BackupRestorer.importVCard(restorer, Uri.parse("file://" + vcard));
            new File(vcard).delete();
        }
        ArchiveUtils.importSms(context, dir + "Sms.bk");
        ArchiveUtils.importCallLog(context, dir + "Call.bk");
        new File(dir + "Sms.bk").delete();
        new File(dir + "Con.bk").delete();
        new File(dir + "Call.bk").delete();
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("data", 6);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
