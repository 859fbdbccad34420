/*
 * Turns integer status codes posted by worker threads into UI actions for a BackupManager. Each
 * message carries its code in its bundle under the key "data", and handleMessage switches on that
 * code: -1 reports a failed server call, 1 shows the backup file chooser or a no-file toast, 5
 * changes the progress dialog text, 6 announces a finished restore, and 7 only closes the progress
 * dialog. Most cases first dismiss the owner's progress dialog, guarded by a null and isShowing
 * check, so a message that arrives after the dialog is gone does nothing to it. Any other code is
 * ignored.
 */
package bms.backup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.main.AppState;
import app.main.StringIds;

final class BackupMessageHandler extends Handler {

    /**
     * The manager whose progress dialog, context, file list and dialog builder every case works
     * on.
     */
    private BackupManager owner;

    BackupMessageHandler(BackupManager _owner) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this object
        // must be built on a thread that has one, and every toast and dialog below is shown on
        // that thread.
        super();
        owner = _owner;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        Bundle msgData = msg.getData();
        // getInt returns 0 for a message without a "data" entry, and 0 matches no case, so such a
        // message is dropped.
        switch (msgData.getInt("data")) {
        case -1: // the server call failed
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            Toast.makeText(owner.context, AppState.scanLevel == 2 ? StringIds.ConnectionErrorEn : StringIds.ConnectionError, Toast.LENGTH_LONG).show();
            break;

        case 1: // the list of files have been built - show dialog
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            // The worker fills owner.fileNames before it sends code 1, so this size check sees the
            // finished list; an empty list gives a toast instead of an empty chooser.
            if (owner.fileNames.size() > 0) {
                owner.sortFileNames();
                Dialog d = owner.buildSelectionDialog();
                d.show();
            }
            else {
                if (AppState.scanLevel == 2) {
                    Toast msgToast = Toast.makeText(owner.context, StringIds.NoRestoreFileEn, Toast.LENGTH_LONG);
                    msgToast.show();
                }
                else {
                    Toast msgToast = Toast.makeText(owner.context, StringIds.NoRestoreFile, Toast.LENGTH_LONG);
                    msgToast.show();
                }
            }
            break;

        case 5: // update the text on the progress dialog according to the type
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                // The text comes from the "extendStr" key and is put after a label and a space.
                String dialogText = msgData.getString("extendStr");
                if (AppState.scanLevel == 2) {
                    owner.progressDialog.setMessage(StringIds.RestoreFromEn + " " +dialogText);
                }
                else {
                    owner.progressDialog.setMessage(StringIds.RestoreFromLabel + " " +dialogText);
                }
            }
            break;

        case 6: // MessageHandler - open dialog Restore completed
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            AlertDialog.Builder msgBox = new AlertDialog.Builder(owner.context);
            if (AppState.scanLevel == 2) {
                msgBox.setTitle(StringIds.ProductName);
            }
            else {
                msgBox.setTitle(StringIds.AppName);
            }
            if (AppState.scanLevel == 2) {
                msgBox.setMessage(StringIds.RestoreSuccessEn);
            }
            else {
                msgBox.setMessage(StringIds.RestoreSuccess);
            }
            // With a null listener, OK only closes the box.
            msgBox.setPositiveButton("OK", null);
            msgBox.setIcon(android.R.drawable.ic_dialog_alert);
            msgBox.show();
            break;

        case 7: // MessageHandler - dismiss progress dialog
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            break;
        }
    }
};
