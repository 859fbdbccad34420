/*
 * Opens the BlackList screen after preparing the preferences it reads. It sets an empty selected
 * number and list type 2, and raises LoginOk to 2 only when it is already positive.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.spam.BlackList;

final class OpenBlackListClickListener implements View.OnClickListener {
    private BMSActivity activity;

    OpenBlackListClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.selectedNumberPending = true;
        this.activity.prefsEditor.putString("selected_number", "");
        this.activity.prefsEditor.putInt("type_blacklist", 2);
        if (this.activity.prefs.getInt("LoginOk", 0) > 0) {
            this.activity.prefsEditor.putInt("LoginOk", 2);
        }
        // All edits are committed before the activity starts, so the new screen reads the updated
        // values.
        this.activity.prefsEditor.commit();
        this.activity.startActivity(new Intent(this.activity, BlackList.class));
    }
}
