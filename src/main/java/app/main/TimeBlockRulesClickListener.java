/*
 * On click, starts the time-block rules activity in a new task, after setting a positive "LoginOk"
 * preference to 2 and committing the activity's shared editor.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.spam.TimeBlockRules;

final class TimeBlockRulesClickListener implements View.OnClickListener {
    private BMSActivity activity;


    TimeBlockRulesClickListener(BMSActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        Intent timeblock = new Intent(activity, TimeBlockRules.class);
        if (activity.prefs.getInt("LoginOk", 0) > 0) {
            activity.prefsEditor.putInt("LoginOk", 2);
        }
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
        timeblock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.prefsEditor.commit();
        activity.startActivity(timeblock);
    }
}
