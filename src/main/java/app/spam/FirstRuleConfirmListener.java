/*
 * Carries out a confirmed deletion of the first time-block rule. It removes the value captured by
 * FirstRuleDeleteClickListener from the rule database, lowers the numberrule count and re-exports
 * the rules through FilterBackup.
 */
package app.spam;

import android.content.DialogInterface;
import android.view.View;

import bms.backup2.FilterBackup;

final class FirstRuleConfirmListener implements android.content.DialogInterface.OnClickListener {
	private FirstRuleDeleteClickListener owner;
	private final String number;

	FirstRuleConfirmListener(FirstRuleDeleteClickListener deleteListener,
			String s) {
		owner = deleteListener;
		number = s;
	}
	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// Deletes the value chosen by FirstRuleDeleteClickListener. It hides line1 and rule1Layout
		// and sets rule1Deleted.
		owner.rules.ruleDatabase.open();
		owner.rules.ruleDatabase.deleteNhcTimesBlock(number);
		owner.rules.line1.setVisibility(View.GONE);
		owner.rules.rule1Layout.setVisibility(View.GONE);
		owner.rules.ruleDatabase.close();
		// A missing numberrule reads as 0 and is stored as -1; the count is not held at zero or
		// above.
		int j = owner.rules.prefs.getInt("numberrule", 0) - 1;
		owner.rules.prefsEditor.putInt("numberrule", j);
		owner.rules.prefsEditor.commit();
		FilterBackup.exportRules(owner.rules);
		// Set last; SecondRuleDeleteClickListener and ThirdRuleDeleteClickListener read it to
		// choose their cursor row.
		owner.rules.rule1Deleted = true;
	}
}
