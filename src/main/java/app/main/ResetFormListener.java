/*
 * Returns the time-block form to its starting state on click: the time-block layout is shown, the
 * spam and tx layouts are hidden, both time buttons read 00:00 AM, chanTrongNgayRadio is selected
 * with chanSangNgayButton disabled, and the seven op1 day checkboxes are cleared.
 */
package app.main;

import android.view.View;

final class ResetFormListener implements View.OnClickListener {
	private BMSActivity activity;

	ResetFormListener(BMSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.timeBlockLayout.setVisibility(View.VISIBLE);
		activity.spamLayout1.setVisibility(View.GONE);
		activity.changeStartOp1Button.setText("00:00 AM");
		activity.chanTrongNgayButton.setText("00:00 AM");
		activity.chanTrongNgayRadio.setChecked(true);
		activity.chanSangNgayRadio.setChecked(false);
		activity.chanSangNgayButton.setEnabled(false);
		// currentLevel goes back to 1 together with the visible reset.
		activity.currentLevel = 1;
		activity.txSpamLayout.setVisibility(View.GONE);
		
		activity.op1T2CheckBox.setChecked(false);
		activity.op1T3CheckBox.setChecked(false);
		activity.op1T4CheckBox.setChecked(false);
		activity.op1T5CheckBox.setChecked(false);
		activity.op1T6CheckBox.setChecked(false);
		activity.op1T7CheckBox.setChecked(false);
		activity.op1T8CheckBox.setChecked(false);
		
		// Checked only when timeblukc is 0 or absent; any other stored value unchecks it.
		if (activity.prefs.getInt("timeblukc", 0) == 0) {
			activity.timeBlockKnowCheckBox.setChecked(true);
		}
		else  {
			activity.timeBlockKnowCheckBox.setChecked(false);
		}
	}
}
