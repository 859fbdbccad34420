package app.spam;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;

import app.main.SmsRecord;
import app.main.VirusDatabase;
import bms.sms.SmsProvider;

final class RestoreSmsListener implements android.content.DialogInterface.OnClickListener{
	private SmsSpam spam;

    RestoreSmsListener(SmsSpam smsspam) {
        spam = smsspam;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The draft's label and name are the lookup key: address and body.
        String sAddress = spam.draft.getLabel();
        String sDate = spam.draft.getName();
        VirusDatabase smsTable = new VirusDatabase(spam.getBaseContext());
        smsTable.open();
        // findSms must return a record; a null result would throw below.
        SmsRecord sms = smsTable.findSms(sAddress, sDate);
        ContentValues values = new ContentValues();
        values.put("address", sms.getAddress());
        values.put("body", sms.getBody());
        values.put("date", sms.getDate());
        // thread_id is set only when a thread was found. A zero leaves the field out of the
        // insert.
        long threadId = SmsProvider.findThreadIdByAddress(spam.getBaseContext(), sms.getAddress());
        if(threadId != 0L)
            values.put("thread_id", threadId);
        // Inserts into the inbox before deleting from the spam table, so a failed insert keeps
        // the stored copy.
        if (spam.getContentResolver().insert(Uri.parse("content://sms/inbox"), values) != null)
            smsTable.deleteSms(sAddress, sDate);
        smsTable.close();
        spam.reloadMessages();
        spam.adapter.notifyDataSetChanged();
    }
}
