/*
 * Shows the tapped spam message in a dialog from a shared AlertDialog.Builder and records it as
 * SmsSpam.draft, the record that DeleteSmsListener later deletes. The message shows info, or the
 * label when info is empty, then " : " and the name. Any exception is swallowed.
 */
package app.spam;

import android.view.View;
import android.widget.AdapterView;

import app.main.NumberRecord;

final class SpamItemClickListener implements AdapterView.OnItemClickListener {
    private SmsSpam spam;
    private final android.app.AlertDialog.Builder dialog;

    SpamItemClickListener(SmsSpam smsspam, android.app.AlertDialog.Builder builder) {
        spam = smsspam;
        dialog = builder;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            spam.draft = (NumberRecord)spam.messages.get(i);
            if(spam.draft.getInfo().equals("")) 
                dialog.setMessage((new StringBuilder(String.valueOf(spam.draft.getLabel()))).append(" : ").append(spam.draft.getName()).toString());
             else 
                dialog.setMessage((new StringBuilder(String.valueOf(spam.draft.getInfo()))).append(" : ").append(spam.draft.getName()).toString());
            dialog.setTitle("Spam message");
            dialog.show();
        }
        catch(Exception exception) {
        }
    }
}
