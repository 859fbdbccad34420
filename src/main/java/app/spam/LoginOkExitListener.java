/*
 * Closes the TimeBlockRules screen, first setting LoginOk to 3 when its stored value is positive;
 * a zero, negative or missing value stays unchanged.
 */
package app.spam;

import android.view.View;

final class LoginOkExitListener implements View.OnClickListener {
	private TimeBlockRules rules;

    LoginOkExitListener(TimeBlockRules timeblockrules) {
        rules = timeblockrules;
    }

    @Override
    public final void onClick(View view) {
        if(rules.prefs.getInt("LoginOk", 0) > 0)
        {
            rules.prefsEditor.putInt("LoginOk", 3);
            rules.prefsEditor.commit();
        }
        rules.finish();
    }
}
