/*
 * On any broadcast it receives, it starts the AutoProtect service and records the SDK level and
 * device model in AppState.
 */
package app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class Boot extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	    context.startService(new Intent(context,AutoProtect.class));
	    AppState.sdkVersion = new Integer(Build.VERSION.SDK);
	    AppState.deviceModel = android.os.Build.MODEL;
	}

}
