/*
 * Adds the pending number to the whitelist from a dialog button. It takes and clears the saved
 * contact name, prefixes the country code and stores the entry with type 0. It then updates the
 * stored count, the whitelist backup and the button label.
 */
package app.main;

import android.content.DialogInterface;

import bms.backup2.FilterBackup;

final class WhitelistAddListener implements DialogInterface.OnClickListener {
    private BMSActivity activity;
    private final String number;

    WhitelistAddListener(BMSActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        VirusDatabase database = new VirusDatabase(this.activity.getBaseContext());
        // Reading and then clearing "selected_name" means the name attaches to this entry only.
        String name = this.activity.prefs.getString("selected_name", "");
        this.activity.prefsEditor.putString("selected_name", "");
        this.activity.prefsEditor.commit();
        String countryCode = this.activity.prefs.getString("countrycode", "");
        String number = this.number;
        database.open();
        // Numbers that already have the country code are kept as is. A leading 0 is replaced, so
        // code "+44" and "0123" give "+44123". Numbers without "+" get the code in front.
        if (!number.startsWith(countryCode)) {
            if (number.startsWith("0")) {
                number = countryCode + number.substring(1, number.length());
            } else if (!number.startsWith("+")) {
                number = countryCode + number;
            }
        }
        long res = database.addWhitelistEntry(number, name, 0);
        database.close();
        this.activity.addPhoneWhitelistEditText.setText("");
        int numberWhitelist = this.activity.prefs.getInt("number_whitelist", 0);
        // Only a result of 99 raises and commits the count and exports the whitelist; any other
        // result shows the unchanged count.
        if (res == 99) {
            numberWhitelist++;
            this.activity.prefsEditor.putInt("number_whitelist", numberWhitelist);
            this.activity.prefsEditor.commit();
            FilterBackup.exportWhitelist(this.activity);
        }
        // scanLevel 2 picks the En label and message; every other level uses the other pair.
        if (AppState.scanLevel == 2) {
            this.activity.viewWhitelistButton.setText(new StringBuilder(String.valueOf(StringIds.ViewWhitelistEn)).append(" (").append(Integer.toString(numberWhitelist)).append(")").toString());
            this.activity.showMessage(StringIds.AddedWhitelistEn);
            return;
        }
        this.activity.viewWhitelistButton.setText(new StringBuilder(String.valueOf(StringIds.ViewWhitelist)).append(" (").append(Integer.toString(numberWhitelist)).append(")").toString());
        this.activity.showMessage(StringIds.AddedToWhitelistMsg);
    }
}
