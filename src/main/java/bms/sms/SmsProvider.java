package bms.sms;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Lookups in the phone's SMS store.
 */
public final class SmsProvider {

	/**
	 * Returns the thread of the newest message from or to the address, or 0 when there is none.
	 */
	public static long findThreadIdByAddress(Context context, String address) {
		long threadId = 0;
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms"),
				new String[] { "thread_id" }, "address=?", new String[] { address }, "date desc");
		if (cursor == null)
			return threadId;
		if (cursor.moveToFirst())
			threadId = cursor.getLong(0);
		cursor.close();
		return threadId;
	}
}
