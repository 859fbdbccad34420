package bms.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {
	private TelephonyManager	telephonyManager;

	@Override
	public void onReceive (Context context, Intent intent) {

		telephonyManager = (TelephonyManager) context.getSystemService (Context.TELEPHONY_SERVICE);

		// Only a ringing call that carries its number is passed on (the host also sends one
		// without it). The number goes under "phoneNo", the key CallBlockService reads.
		if (telephonyManager.getCallState () == TelephonyManager.CALL_STATE_RINGING) {

			String incomingNumber = intent.getExtras ().getString (TelephonyManager.EXTRA_INCOMING_NUMBER);
			if (incomingNumber == null)
				return;

			Intent service = new Intent (context, CallBlockService.class);

			service.putExtra ("phoneNo", incomingNumber);

			context.startService (service);
		}

	}
}
