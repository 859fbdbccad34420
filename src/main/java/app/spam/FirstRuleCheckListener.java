package app.spam;

import android.widget.CompoundButton;

import bms.backup2.FilterBackup;

/**
 * Syncs the first rule's checkbox with the stored rule row.
 */
final class FirstRuleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener{
	private TimeBlockRules rules;

    FirstRuleCheckListener(TimeBlockRules timeblockrules) {
        rules = timeblockrules;
    }

    // The sign of the stored value tracks whether the rule is enabled; flipping it toggles the rule.
    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Only a sign change is written. A value of zero matches neither branch, so nothing is
        // stored; rule1Value follows the stored sign.
        if(flag)
        {
            if(rules.rule1Value < 0)
            {
                rules.ruleDatabase.open();
                rules.ruleDatabase.updateNhcTimesBlockType(rules.rule1Name, -rules.rule1Value);
                rules.rule1Value = -rules.rule1Value;
                rules.ruleDatabase.close();
                // The backup is exported only after a write, so an unchanged state causes no
                // export.
                FilterBackup.exportRules(rules);
            }
        } else
        if(rules.rule1Value > 0)
        {
            rules.ruleDatabase.open();
            rules.ruleDatabase.updateNhcTimesBlockType(rules.rule1Name, -rules.rule1Value);
            rules.rule1Value = -rules.rule1Value;
            rules.ruleDatabase.close();
            FilterBackup.exportRules(rules);
        }
    }
}
