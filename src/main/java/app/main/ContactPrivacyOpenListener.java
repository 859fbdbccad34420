/*
 * Opens the Privacy screen for contacts when the count shown in the contacts text view is not
 * zero, and otherwise shows a no-apps message in the current language. Before starting it, it
 * stores type_show 4, moves a positive LoginOk to 2 and commits.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.privacy.Privacy;

final class ContactPrivacyOpenListener implements View.OnClickListener {
    
    private BMSActivity activity;
    
    ContactPrivacyOpenListener(BMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // The count is read back from the label text, so the label must hold a plain integer.
        if (Integer.valueOf(activity.privacyContactsNumberTextView.getText().toString()).intValue() == 0) {
            if(AppState.scanLevel == 2){
                activity.showMessage(StringIds.NoAppsGroupEn);
            }else{
                activity.showMessage(StringIds.NoAppsInGroup);
            }
           
        }else{
            activity.prefsEditor.putInt("type_show", 4);
            if (activity.prefs.getInt("LoginOk", 0) > 0) {
                activity.prefsEditor.putInt("LoginOk", 2);
                activity.prefsEditor.commit();
            }
            activity.prefsEditor.commit();
            Intent myIntent1 = new Intent(activity, Privacy.class);
            activity.startActivity(myIntent1);
        }   
    }
}
