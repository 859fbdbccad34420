/*
 * Starts the location log activity on click, first setting a positive "LoginOk" preference to 2
 * through the activity's shared editor.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.antithief.LocationLog;

final class LocationLogClickListener implements View.OnClickListener {
    private BMSActivity activity;

    LocationLogClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent location = new Intent(activity, LocationLog.class);
        if (activity.prefs.getInt("LoginOk", 0) > 0) {
            activity.prefsEditor.putInt("LoginOk", 2);
        }
        // Commits on every click, even when LoginOk was zero and nothing was put.
        activity.prefsEditor.commit();
        activity.startActivity(location);
    }
}
