package app.spam;

import android.view.View;

import app.main.AppState;
import app.main.StringIds;

/**
 * Click handler for the delete button of the second rule row. It opens a confirmation dialog naming
 * the rule value.
 */
final class SecondRuleDeleteClickListener implements View.OnClickListener {
    final TimeBlockRules rules;

    SecondRuleDeleteClickListener(TimeBlockRules timeblockrules) {
        rules = timeblockrules;
    }

    @Override
    public final void onClick(View view) {
        rules.ruleDatabase.open();
        rules.cursor = rules.ruleDatabase.queryNhcTimesBlock();
        rules.cursor.moveToFirst();
        // The row is picked by position. Start at the first row and step past one more when
        // rule1Deleted is false. The query is assumed to return enough rows, since move results are
        // not checked.
        if(!rules.rule1Deleted)
            rules.cursor.moveToNext();
        String s = rules.cursor.getString(0);
        rules.ruleDatabase.close();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(rules);
        builder.setTitle(StringIds.ProductName);
        if(AppState.scanLevel == 2)
            builder.setMessage((new StringBuilder(String.valueOf(StringIds.RemoveAction))).append(" ").append(rules.cursor.getString(0)).append(" ").append(StringIds.FromListQEn).toString());
        else
            builder.setMessage((new StringBuilder(String.valueOf(StringIds.Delete))).append(" ").append(rules.cursor.getString(0)).append(" ").append(StringIds.RemoveFromListQ).toString());
        rules.cursor.close();
        // The value read from the cursor is captured now, so the confirm step deletes exactly the
        // row shown in the message.
        builder.setPositiveButton("OK", new SecondRuleConfirmListener(this, s));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}
