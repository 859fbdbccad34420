package app.main;

import android.view.View;

final class ResetFormListener implements View.OnClickListener {
	private BMSActivity activity;

	ResetFormListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.resetPanel.setVisibility(View.VISIBLE);
		activity.listPanel.setVisibility(View.GONE);
		activity.startTimeText.setText("00:00 AM");
		activity.endTimeText.setText("00:00 AM");
		activity.timeBlockOnCheck.setChecked(true);
		activity.timeBlockOffCheck.setChecked(false);
		activity.scheduleButton.setEnabled(false);
		activity.panelState = 1;
		activity.extraPanel.setVisibility(View.GONE);
		
		activity.optionCheck1.setChecked(false);
		activity.optionCheck2.setChecked(false);
		activity.optionCheck3.setChecked(false);
		activity.optionCheck4.setChecked(false);
		activity.optionCheck5.setChecked(false);
		activity.optionCheck6.setChecked(false);
		activity.optionCheck7.setChecked(false);
		
		if (activity.prefs.getInt("timeblukc", 0) == 0) {
			activity.noTimeBlockCheck.setChecked(true);
		}
		else  {
			activity.noTimeBlockCheck.setChecked(false);
		}
	}
}
