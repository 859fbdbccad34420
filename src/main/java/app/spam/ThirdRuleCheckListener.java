package app.spam;

import android.widget.CompoundButton;

import bms.backup2.FilterBackup;

/**
 * Syncs the third rule's checkbox with the stored rule row.
 */
final class ThirdRuleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener{
	private TimeBlockRules rules;

    ThirdRuleCheckListener(TimeBlockRules timeblockrules) {
        rules = timeblockrules;
    }

    // The sign of the stored value tracks whether the rule is enabled; flipping it toggles the rule.
    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Only a sign change is written. A value of zero matches neither branch, so nothing is
        // stored; rule3Value follows the stored sign.
        if(flag)
        {
            if(rules.rule3Value < 0)
            {
                rules.ruleDatabase.open();
                rules.ruleDatabase.updateNhcTimesBlockType(rules.rule3Name, -rules.rule3Value);
                rules.rule3Value = -rules.rule3Value;
                rules.ruleDatabase.close();
                // The backup is exported only after a write, so an unchanged state causes no
                // export.
                FilterBackup.exportRules(rules);
            }
        } else
        if(rules.rule3Value > 0)
        {
            rules.ruleDatabase.open();
            rules.ruleDatabase.updateNhcTimesBlockType(rules.rule3Name, -rules.rule3Value);
            rules.rule3Value = -rules.rule3Value;
            rules.ruleDatabase.close();
            FilterBackup.exportRules(rules);
        }
    }
}
