/*
 * Receiver tied to a SmsSpam screen. On each delivery it reloads the messages and refreshes the
 * adapter, then aborts the ordered broadcast so lower-priority receivers do not get it.
 */
package app.spam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SmsSpamReceiver extends BroadcastReceiver {
    private SmsSpam spam;
    
    SmsSpamReceiver(SmsSpam smsspam) {
        super();
        spam = smsspam;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        spam.reloadMessages();
        spam.adapter.notifyDataSetChanged();
        abortBroadcast();
    }
}
