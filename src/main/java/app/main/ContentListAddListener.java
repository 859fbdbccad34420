/*
 * Adds the pending word to the blocked-content list from a dialog button. It then updates the
 * stored count, the content-list backup and the button label in the current language.
 */
package app.main;

import android.content.DialogInterface;

import bms.backup2.FilterBackup;

final class ContentListAddListener implements DialogInterface.OnClickListener {
    private BMSActivity activity;
    private final String number;

    ContentListAddListener(BMSActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        VirusDatabase database = new VirusDatabase(this.activity.getBaseContext());
        database.open();
        // The word is stored in lower case, so "Promo" is saved as "promo".
        long res = database.addNhcWord(this.number.toLowerCase());
        database.close();
        this.activity.addNewWordEditText.setText("");
        int numberContentlist = this.activity.prefs.getInt("number_contentlist", 0);
        // Only a result of 99 raises the count, commits it and exports the list; any other result
        // keeps and shows the old count.
        if (res == 99) {
            numberContentlist++;
            this.activity.prefsEditor.putInt("number_contentlist", numberContentlist);
            this.activity.prefsEditor.commit();
            FilterBackup.exportContentList(this.activity);
        }
        // scanLevel 2 picks the En label and message; every other level uses the other pair.
        if (AppState.scanLevel == 2) {
            this.activity.viewListWordButton.setText(new StringBuilder(String.valueOf(StringIds.ViewWordsEn)).append(" (").append(Integer.toString(numberContentlist)).append(")").toString());
            this.activity.showMessage(StringIds.AddedWordsListEn);
            return;
        }
        this.activity.viewListWordButton.setText(new StringBuilder(String.valueOf(StringIds.ViewBlockedWords)).append(" (").append(Integer.toString(numberContentlist)).append(")").toString());
        this.activity.showMessage(StringIds.AddedToWordsMsg);
    }
}
