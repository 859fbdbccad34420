package app.main;

import android.content.Intent;
import android.view.View;

import bms.scan.ScanDiary;

final class HistoryVirusClickListener implements View.OnClickListener {
    private BMSActivity activity;

    HistoryVirusClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent diary = new Intent(activity, ScanDiary.class);
        if (activity.prefs.getInt("LoginOk", 0) > 0) {
            activity.prefsEditor.putInt("LoginOk", 2);
        }
        activity.prefsEditor.commit();
        activity.startActivity(diary);
    }
}
