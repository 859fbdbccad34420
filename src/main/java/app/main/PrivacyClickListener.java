/*
 * Opens the privacy screen with "type_show" set to 3 when the count shown in the activity's
 * message-number text view is not zero. When that count is zero, it shows a message instead,
 * chosen by whether the global scan level is 2.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.privacy.Privacy;

final class PrivacyClickListener implements View.OnClickListener {
    private BMSActivity activity;


    PrivacyClickListener(BMSActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        // Throws NumberFormatException if the view text is not a plain integer.
        int blackListNumber =
                Integer.valueOf(activity.privacyMsgNumberTextView.getText().toString()).intValue();
        if (blackListNumber == 0) {
            if (AppState.scanLevel == 2) {
                activity.showMessage(StringIds.NoAppsGroupEn);
            } else {
                activity.showMessage(StringIds.NoAppsInGroup);
            }
        } else {
            // Put before the commits below, so whichever commit runs also saves this value.
            activity.prefsEditor.putInt("type_show", 3);
            if (activity.prefs.getInt("LoginOk", 0) > 0) {
                activity.prefsEditor.putInt("LoginOk", 2);
                activity.prefsEditor.commit();
            }

            activity.prefsEditor.commit();
            Intent privacy = new Intent(activity, Privacy.class);
            activity.startActivity(privacy);
        }
    }
}
