package bms.backup;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * OK of the content dialog: shows a progress dialog the user can't close and restores the files
 * on a RestoreThread.
 */
final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final RestoreChoiceListener choice;
    private final List files;

    RestoreConfirmListener(RestoreChoiceListener choice, List files) {
        this.choice = choice;
        this.files = files;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        choice.session.progressDialog = new ProgressDialog(choice.session.context);
        choice.session.progressDialog.setCancelable(false);
        choice.session.progressDialog.show();
        new RestoreThread(this, files).start();
    }
}
