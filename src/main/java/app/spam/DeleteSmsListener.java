/*
 * Confirmation handler that deletes the SMS held in SmsSpam.draft from the VirusDatabase table,
 * keyed by the draft's label and name. It then reloads the spam list and refreshes the adapter so
 * the row disappears.
 */
package app.spam;

import android.content.DialogInterface;

import app.main.VirusDatabase;

final class DeleteSmsListener implements android.content.DialogInterface.OnClickListener{
	private SmsSpam spam;

    DeleteSmsListener(SmsSpam smsspam) {
        spam = smsspam;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String sAddress = spam.draft.getLabel();
        String sDate = spam.draft.getName();
        VirusDatabase smsTable = new VirusDatabase(spam.getBaseContext());
        smsTable.open();
        smsTable.deleteSms(sAddress, sDate);
        smsTable.close();
        spam.reloadMessages();
        spam.adapter.notifyDataSetChanged();
    }
}
