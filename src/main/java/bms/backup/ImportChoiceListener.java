package bms.backup;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

final class ImportChoiceListener implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {

    private Set checked;
    private int selected;
    final RestoreManager host;

    public ImportChoiceListener(RestoreManager restoreManager) {
        host = restoreManager;
        selected = 0;
        checked = new HashSet();
    }

    /**
     * Chooses by substring, not suffix. A name containing both ".bmc" and ".bms" is both restored
     * as contacts and imported as SMS.
     */
    private void importFile(String str) {
        if (str.contains(".bmc")) {
            String str2 = host.context.getFilesDir() + "/decompress.vcf";
            // -1 means decompression failed, so nothing is restored and no temporary file is
            // deleted.
            if (ArchiveUtils.decompress(host.context, new StringBuilder(String.valueOf(host.backupRoot)).append("CONTACT/").append(str).toString(), str2) != -1) {
                RestoreManager.importVCard(host, Uri.parse("file://" + str2));
                new File(str2).delete();
            }
        }
        if (str.contains(".bms")) {
            ArchiveUtils.importSms(host.context, new StringBuilder(String.valueOf(host.backupRoot)).append("SMS/").append(str).toString());
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is the positive button and -2 the negative. Other values are item indexes.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            if (checked != null) {
                ArrayList arrayList = new ArrayList();
                int size = host.foundFiles.size();
                // Files are queued in foundFiles order, not in the order they were tapped.
                for (int i2 = 0; i2 < size; i2++) {
                    if (checked.contains(i2)) {
                        arrayList.add(host.foundFiles.get(i2));
                    }
                }
                // The progress dialog is non-cancelable and shown before the worker starts.
                host.progressDialog = new ProgressDialog(host.context);
                host.progressDialog.setCancelable(false);
                host.progressDialog.show();
                new RestoreWorker(this, arrayList).start();
                return;
            }
            host.foundFiles.get(selected);
        } else if (i != DialogInterface.BUTTON_NEGATIVE) {
            selected = i;
            if (checked != null) {
                if (checked.contains(i)) {
                    checked.remove(i);
                } else {
                    checked.add(i);
                }
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        // Toggles only when the stored state differs from the checkbox, so repeated callbacks with
        // the same state cannot flip checked out of step.
        if (checked != null && checked.contains(i) != z) {
            onClick(dialogInterface, i);
        }
    }
}
