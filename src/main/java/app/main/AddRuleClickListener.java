/*
 * Checks the time-block rule form and, if it passes, stores the rule through VirusDatabase, raises
 * the numberrule count in settings and exports the rules with FilterBackup. The checks run in this
 * order: the time order (mode 1 only), a non-empty name, fewer than three rules, and at least one
 * day bit in AppState.updateState. Each refusal shows a message in the language set by
 * AppState.scanLevel, where 2 means English.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import bms.backup2.FilterBackup;

final class AddRuleClickListener implements View.OnClickListener {
    private BMSActivity activity;

    AddRuleClickListener(BMSActivity activity) {
	this.activity = activity;
    }

    public final void onClick(View v) {
	String ruleName;

	// Only mode 1 is checked here. Any other currentLevel, such as 2 from the next-day option,
	// goes straight to the name check.
	switch (activity.currentLevel) {
	    case 1:
		// The rule is refused when errorCount is not below retryCount, for example 600 and 540, or
		// 600 and 600.
		if (AppState.errorCount >= AppState.retryCount) {
		    if (AppState.scanLevel == 2) {
			ruleName = StringIds.EndTimeErrorEn;
		    }else
		    {ruleName = StringIds.EndTimeError;
		    }

		    activity.showMessage(ruleName);
		    return;
		}
	}

	ruleName = activity.blockTimeNameEditText.getText().toString();
	int ruleCount = activity.prefs.getInt("numberrule", 0);

	if (ruleName.length() == 0) {
	    if (AppState.scanLevel == 2) {
		activity.showMessage(StringIds.MustEnterRuleNameEn);
	    } else {
		activity.showMessage(StringIds.MustNameRule);
	    }
	} else {
	    // numberrule counts the stored rules. At 0, 1 or 2 a new rule may be added; at 3 or more
	    // it is refused.
	    if (ruleCount >= 3) {
		if (AppState.scanLevel == 2) {
		    activity.showMessage(StringIds.MaxRulesEn);
		} else {
		    activity.showMessage(StringIds.MaxThreeRules);
		}
	    } else {
		// updateState is the day bitmask set by the day check boxes, and 0 means no day is ticked.
		if (AppState.updateState == 0) {
		    if (AppState.scanLevel == 2) {
			activity.showMessage(StringIds.MustChooseDayEn);
		    } else {
			activity.showMessage(StringIds.MustChooseDay);
		    }
		} else {
		    VirusDatabase db = new VirusDatabase(activity.getBaseContext());
		    db.open();

		    String ruleText;
		    // The insert gets the name, day mask, errorCount, retryCount and currentLevel. A
		    // result of -1 is reported as a name clash, and the database is closed before the
		    // early return.
		    if (db.insertNhcTimesBlock(activity.blockTimeNameEditText.getText().toString(), AppState.updateState, AppState.errorCount, AppState.retryCount, activity.currentLevel) == -1) {
			if (AppState.scanLevel == 2) {
			    ruleText = StringIds.RuleExistsEn;
			}else
			{ruleText = StringIds.RuleNameExists;
			}
			    activity.showMessage(ruleText);
			    db.close();
			    return;

		    } else {
			// The count is committed before the label below reads it back, so going from 2 to 3
			// shows "(3)".
			activity.prefsEditor.putInt("numberrule", ruleCount + 1);
			activity.prefsEditor.commit();

			FilterBackup.exportRules(activity);
		    }

		    db.close();

		    // The form is reset once the rule is added; a refused name stays for the user to change.
		    // The count shown is read back from settings after the commit.
		    activity.blockTimeNameEditText.setText("");
		    activity.op1T2CheckBox.setChecked(false);
		    activity.op1T3CheckBox.setChecked(false);
		    activity.op1T4CheckBox.setChecked(false);
		    activity.op1T5CheckBox.setChecked(false);
		    activity.op1T6CheckBox.setChecked(false);
		    activity.op1T7CheckBox.setChecked(false);
		    activity.op1T8CheckBox.setChecked(false);

		    activity.changeStartOp1Button.setText("00:00");
		    activity.chanTrongNgayButton.setText("00:00");
		    activity.chanSangNgayButton.setText("00:00");

		    if (AppState.scanLevel == 2) {
			ruleText = StringIds.ViewRulesEn + " (" + Integer.toString(activity.prefs.getInt("numberrule", 0)) + ")";
			activity.viewTimeRuleButton.setText(ruleText);
			activity.showMessage(StringIds.AddedRuleEn);
		    } else {
			ruleText = StringIds.ViewRules + " (" + Integer.toString(activity.prefs.getInt("numberrule", 0)) + ")";
			activity.viewTimeRuleButton.setText(ruleText);
			activity.showMessage(StringIds.AddedToRuleList);
		    }

		    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.blockTimeNameEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	    }
	}
    }
}
