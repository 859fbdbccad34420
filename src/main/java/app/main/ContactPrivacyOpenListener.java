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
        if (Integer.valueOf(activity.contactPrivacyCountText.getText().toString()).intValue() == 0) {
            if(AppState.scanLevel == 2){
                activity.showMessage(StringIds.emptyListLang2);
            }else{
                activity.showMessage(StringIds.emptyListLang1);
            }
           
        }else{
            activity.editor.putInt("type_show", 4);
            if (activity.preferences.getInt("LoginOk", 0) > 0) {
                activity.editor.putInt("LoginOk", 2);
                activity.editor.commit();
            }
            activity.editor.commit();
            Intent myIntent1 = new Intent(activity, Privacy.class);
            activity.startActivity(myIntent1);
        }   
    }
}
