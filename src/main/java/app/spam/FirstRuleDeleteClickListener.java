/*
 * Reads the first row of the time-block rule query and asks for confirmation before deleting it.
 * Its first column goes to FirstRuleConfirmListener, which does the deletion. The wording of the
 * message depends on AppState.scanLevel.
 */
package app.spam;

import android.view.View;

import app.main.AppState;
import app.main.StringIds;

/**
 * Click handler for the delete button of the first rule row.
 */
final class FirstRuleDeleteClickListener implements View.OnClickListener {
    final TimeBlockRules rules;

    FirstRuleDeleteClickListener(TimeBlockRules timeblockrules) {
        rules = timeblockrules;
    }

    @Override
    public final void onClick(View view) {
        rules.ruleDatabase.open();
        // The cursor is kept in the shared rules.cursor field. It is read again for the message
        // after the database is closed, and closed once the message is built.
        rules.cursor = rules.ruleDatabase.queryNhcTimesBlock();
        rules.cursor.moveToFirst();
        // The first row is taken as is, which requires at least one rule to exist.
        String deleteNumber = rules.cursor.getString(0);
        rules.ruleDatabase.close();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(rules);
        builder.setTitle(StringIds.ProductName);
        // Level 2 builds "RemoveAction value FromListQEn"; any other level builds "Delete value
        // RemoveFromListQ", with the parts joined by spaces.
        if(AppState.scanLevel == 2)
            builder.setMessage((new StringBuilder(String.valueOf(StringIds.RemoveAction))).append(" ").append(rules.cursor.getString(0)).append(" ").append(StringIds.FromListQEn).toString());
        else
            builder.setMessage((new StringBuilder(String.valueOf(StringIds.Delete))).append(" ").append(rules.cursor.getString(0)).append(" ").append(StringIds.RemoveFromListQ).toString());
        rules.cursor.close();
        builder.setPositiveButton("OK", new FirstRuleConfirmListener(this, deleteNumber));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}
