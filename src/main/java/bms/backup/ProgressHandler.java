package bms.backup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.main.AppState;
import app.main.StringIds;

final class ProgressHandler extends Handler {

    private BackupRestorer host;

    ProgressHandler(BackupRestorer backupRestorer) {
        host = backupRestorer;
    }

    /**
     * The "data" int picks the action: 5 updates the progress text with "extendStr", 6 closes
     * progress and shows a success alert, and 7 only closes progress. Other values are ignored.
     */
    @Override
    public final void handleMessage(Message message) {
        Bundle data = message.getData();
        switch (data.getInt("data")) {
            case 5:
                // The progress dialog may be null or already dismissed by the time the message is
                // handled.
                if (host.progressDialog != null && host.progressDialog.isShowing()) {
                    String string = data.getString("extendStr");
                    // scanLevel 2 selects the En strings here and ProductName as the title below.
                    if (AppState.scanLevel == 2) {
                        host.progressDialog.setMessage(StringIds.RestoreFromEn + " " + string);
                    } else {
                        host.progressDialog.setMessage(StringIds.RestoreFromLabel + " " + string);
                    }
                }
                break;
            case 6:
                if (host.progressDialog != null && host.progressDialog.isShowing()) {
                    host.progressDialog.dismiss();
                }
                // The alert is shown even if no progress dialog existed.
                AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
                if (AppState.scanLevel == 2) {
                    builder.setTitle(StringIds.ProductName);
                } else {
                    builder.setTitle(StringIds.AppName);
                }
                if (AppState.scanLevel == 2) {
                    builder.setMessage(StringIds.RestoreSuccessEn);
                } else {
                    builder.setMessage(StringIds.RestoreSuccess);
                }
                builder.setPositiveButton("OK", null);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();
                break;
            case 7:
                if (host.progressDialog != null && host.progressDialog.isShowing()) {
                    host.progressDialog.dismiss();
                }
        }
    }
}
