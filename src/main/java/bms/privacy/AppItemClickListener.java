package bms.privacy;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the system's details screen of the app in the tapped row.
 */
final class AppItemClickListener implements AdapterView.OnItemClickListener {
    private Privacy activity;

    AppItemClickListener(Privacy activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AppEntry entry = (AppEntry) activity.entries.get(position);
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", entry.packageName, null)));
    }
}
