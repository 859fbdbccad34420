package app.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the download page of the web service for the newer version.
 */
final class UpdateYesListener implements DialogInterface.OnClickListener {
    private BMSActivity activity;

    UpdateYesListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceKeys.URL_BASE + "index.php?task=download"));
        this.activity.startActivity(intent);
    }
}
