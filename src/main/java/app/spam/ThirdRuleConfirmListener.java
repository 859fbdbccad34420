/*
 * Carries out a confirmed deletion of the third time-block rule. It removes the value captured by
 * ThirdRuleDeleteClickListener from the rule database, lowers the numberrule count and re-exports
 * the rules through FilterBackup.
 */
package app.spam;

import android.content.DialogInterface;
import android.view.View;

import bms.backup2.FilterBackup;

final class ThirdRuleConfirmListener implements android.content.DialogInterface.OnClickListener {
	private ThirdRuleDeleteClickListener owner;
	private final String number;

	ThirdRuleConfirmListener(ThirdRuleDeleteClickListener deleteListener,
			String s) {
		owner = deleteListener;
		number = s;
	}
	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// Deletes the value chosen by ThirdRuleDeleteClickListener and hides rule3Layout. It sets
		// no rule-deleted flag.
		owner.rules.ruleDatabase.open();
		owner.rules.ruleDatabase.deleteNhcTimesBlock(number);
		owner.rules.rule3Layout.setVisibility(View.GONE);
		owner.rules.ruleDatabase.close();
		// A missing numberrule reads as 0 and is stored as -1; the count is not held at zero or
		// above.
		int j = owner.rules.prefs.getInt("numberrule", 0) - 1;
		owner.rules.prefsEditor.putInt("numberrule", j);
		owner.rules.prefsEditor.commit();
		FilterBackup.exportRules(owner.rules);
	}
}
