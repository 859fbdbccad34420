/*
 * Carries out a confirmed deletion of the second time-block rule. It removes the value captured by
 * SecondRuleDeleteClickListener from the rule database, lowers the numberrule count and re-exports
 * the rules through FilterBackup.
 */
package app.spam;

import android.content.DialogInterface;
import android.view.View;

import bms.backup2.FilterBackup;

final class SecondRuleConfirmListener implements android.content.DialogInterface.OnClickListener {
	private SecondRuleDeleteClickListener owner;
	private final String number;

	SecondRuleConfirmListener(SecondRuleDeleteClickListener deleteListener,
			String s) {
		owner = deleteListener;
		number = s;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// Deletes the value chosen by SecondRuleDeleteClickListener. It hides rule2Layout and line2 and
		// sets rule2Deleted.
		owner.rules.ruleDatabase.open();
		owner.rules.ruleDatabase.deleteNhcTimesBlock(number);
		owner.rules.rule2Layout.setVisibility(View.GONE);
		owner.rules.line2.setVisibility(View.GONE);
		owner.rules.ruleDatabase.close();
		// A missing numberrule reads as 0 and is stored as -1; the count is not held at zero or
		// above.
		int j = owner.rules.prefs.getInt("numberrule", 0) - 1;
		owner.rules.prefsEditor.putInt("numberrule", j);
		owner.rules.prefsEditor.commit();
		FilterBackup.exportRules(owner.rules);
		// ThirdRuleDeleteClickListener reads rule2Deleted to choose its cursor row.
		owner.rules.rule2Deleted = true;
	}
}
