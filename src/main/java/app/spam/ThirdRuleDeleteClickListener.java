package app.spam;

import android.view.View;

import app.main.AppState;
import app.main.StringIds;

/**
 * Click handler for the delete button of the third rule row. It confirms, then hands the value to
 * ThirdRuleConfirmListener.
 */
final class ThirdRuleDeleteClickListener implements View.OnClickListener {
    final TimeBlockRules rules;

    ThirdRuleDeleteClickListener(TimeBlockRules timeblockrules) {
        rules = timeblockrules;
    }

    @Override
    public final void onClick(View view) {
        rules.ruleDatabase.open();
        rules.cursor = rules.ruleDatabase.queryNhcTimesBlock();
        // The row offset depends on both flags. Each of rule1Deleted and rule2Deleted that is false skips
        // one row, so the result is row 0, 1 or 2. The query must return at least that many rows.
        rules.cursor.moveToFirst();
        if(!rules.rule1Deleted)
        {
            rules.cursor.moveToNext();
        }
        if(!rules.rule2Deleted)
        {
            rules.cursor.moveToNext();
        }
        // Captured before the dialog so the confirm step deletes this exact value.
        String deleteNumber = rules.cursor.getString(0);
        rules.ruleDatabase.close();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(rules);
        builder.setTitle(StringIds.ProductName);
        if(AppState.scanLevel == 2)
            builder.setMessage((new StringBuilder(String.valueOf(StringIds.RemoveAction))).append(" ").append(rules.cursor.getString(0)).append(" ").append(StringIds.FromListQEn).toString());
        else
            builder.setMessage((new StringBuilder(String.valueOf(StringIds.Delete))).append(" ").append(rules.cursor.getString(0)).append(" ").append(StringIds.RemoveFromListQ).toString());
        rules.cursor.close();
        android.content.DialogInterface.OnClickListener confirmListener = new ThirdRuleConfirmListener(this, deleteNumber);
        builder.setPositiveButton("OK", confirmListener);
        builder.setNegativeButton("Cancel", null);
        builder.show();
        rules.ruleDatabase.close();
    }
}
