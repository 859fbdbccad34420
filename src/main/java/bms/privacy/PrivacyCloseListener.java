/*
 * Closes the privacy screen after writing 3 to "LoginOk", the value that ScanDiary.onPause leaves
 * unchanged.
 */
package bms.privacy;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class PrivacyCloseListener implements View.OnClickListener {
    private Privacy activity;

    PrivacyCloseListener(Privacy activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity.getBaseContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("LoginOk", 3);
        // commit writes synchronously, so the value is stored before finish runs.
        editor.commit();
        this.activity.finish();
    }
}
