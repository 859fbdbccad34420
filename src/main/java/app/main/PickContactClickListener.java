/*
 * Launches the system contact picker with request code 1, first moving a positive LoginOk
 * preference to 2.
 */
package app.main;

import android.content.Intent;
import android.view.View;

final class PickContactClickListener implements View.OnClickListener {
    
    private BMSActivity activity;
    
    PickContactClickListener(BMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
        pickContactIntent.setType("vnd.android.cursor.dir/contact");
        
        if (activity.prefs.getInt("LoginOk", 0) > 0) {
            activity.prefsEditor.putInt("LoginOk", 2);
        }
        activity.prefsEditor.commit();
        // The chosen contact comes back to the activity's onActivityResult with request code 1;
        // the commit above runs even when LoginOk was left unchanged.
        activity.startActivityForResult(pickContactIntent, 1);
    }
}
