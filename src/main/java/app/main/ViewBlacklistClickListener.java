/*
 * Opens the ViewList screen with "type_show" set to 1, first raising LoginOk to 2 when it is
 * already positive. The edits are committed before the screen starts so it reads them.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.spam.ViewList;

final class ViewBlacklistClickListener implements View.OnClickListener {
    private BMSActivity activity;

    ViewBlacklistClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.prefs.getInt("LoginOk", 0) > 0) {
            this.activity.prefsEditor.putInt("LoginOk", 2);
        }
        this.activity.prefsEditor.putInt("type_show", 1);
        this.activity.prefsEditor.commit();
        this.activity.startActivity(new Intent(this.activity, ViewList.class));
    }
}
