/*
 * Both ticking and unticking set the next SMS backup date a week ahead and save the monthly flag.
 * Both values go in one commit.
 */
package app.main;

import android.widget.CompoundButton;

import java.util.Calendar;

final class MonthlyBackupListener implements CompoundButton.OnCheckedChangeListener {
    private BMSActivity activity;

    MonthlyBackupListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	// Taking the time once means the date is measured from this toggle.
	long now = Calendar.getInstance().getTimeInMillis();
	// Next backup one week from now
	activity.prefsEditor.putLong("next_sms_backup_date", now + 604800000L);
	activity.prefsEditor.putBoolean("monthly_SMS_backup", isChecked);
	activity.prefsEditor.commit();
    }
}
