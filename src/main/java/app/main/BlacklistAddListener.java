/*
 * Adds the pending number to the blacklist when the dialog button is pressed. It takes and clears
 * the saved contact name, prefixes the country code and stores the entry with the activity's block
 * type. It then updates the stored count, the blacklist backup and the button label.
 */
package app.main;

import android.content.DialogInterface;

import bms.backup2.FilterBackup;

final class BlacklistAddListener implements DialogInterface.OnClickListener {
    private BMSActivity activity;
    private final String number;

    BlacklistAddListener(BMSActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        VirusDatabase database = new VirusDatabase(this.activity.getBaseContext());
        // The name is read and then cleared in the preferences, so it attaches to this one entry
        // only.
        String name = this.activity.prefs.getString("selected_name", "");
        this.activity.prefsEditor.putString("selected_name", "");
        this.activity.prefsEditor.commit();
        String countryCode = this.activity.prefs.getString("countrycode", "");
        String number = this.number;
        database.open();
        // Numbers that already start with the country code are kept. A leading 0 is replaced, so
        // with code "+44" the number "0123" becomes "+44123". Any other number without "+" gets
        // the code prepended.
        if (!number.startsWith(countryCode)) {
            if (number.startsWith("0")) {
                number = countryCode + number.substring(1, number.length());
            } else if (!number.startsWith("+")) {
                number = countryCode + number;
            }
        }
        // The block type is the bitmask that FilterChoiceListener builds from the dialog's two
        // choices.
        long res = database.addBlacklistEntry(number, name, this.activity.blockType);
        database.close();
        this.activity.addPhoneBlacklistEditText.setText("");
        int numberBlacklist = this.activity.prefs.getInt("number_blacklist", 0);
        // Only a result of 99 raises the count, commits it and exports the blacklist; any other
        // result shows the old count unchanged.
        if (res == 99) {
            numberBlacklist++;
            this.activity.prefsEditor.putInt("number_blacklist", numberBlacklist);
            this.activity.prefsEditor.commit();
            FilterBackup.exportBlacklist(this.activity);
        }
        if (AppState.scanLevel == 2) {
            this.activity.viewBlacklistButton.setText(new StringBuilder(String.valueOf(StringIds.ViewBlacklistEn)).append(" (").append(Integer.toString(numberBlacklist)).append(")").toString());
            this.activity.showMessage(StringIds.AddedBlacklistEn);
            return;
        }
        this.activity.viewBlacklistButton.setText(new StringBuilder(String.valueOf(StringIds.ViewBlacklist)).append(" (").append(Integer.toString(numberBlacklist)).append(")").toString());
        this.activity.showMessage(StringIds.AddedToBlacklistMsg);
    }
}
