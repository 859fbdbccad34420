/*
 * Counts, off the UI thread, the installed non-system apps that request contact, SMS, phone-state
 * or location permissions. Each app counts at most once per group. The activity's counter is reset
 * and then raised once per app, with mainRunnable posted after each app and once at the end;
 * flagSet is false during the loop and true afterwards. The controller's needsSync flag ends the
 * loop early. The four totals are posted to the privacy views as strings of at least two digits.
 */
package app.main;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

final class PermissionScanThread extends Thread {
    /**
     * Gives access to the activity and to the needsSync stop flag.
     */
    private ToggleTextClickListener controller;

    PermissionScanThread(ToggleTextClickListener controller) {
	super();
	this.controller = controller;
    }

    public final void run() {
	boolean contactPermission = true;
	boolean smsPermission = true;
	boolean phonePermission = true;
	boolean locationPermission = true;

	int contactCount = 0;
	int smsCount = 0;
	int phoneCount = 0;
	int locationCount = 0;

	controller.activity.counter = 0;
	controller.activity.flagSet = false;

	List<PackageInfo> packages = controller.activity.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
	PackageManager pm = controller.activity.getPackageManager();
	Iterator<PackageInfo> packageIter = packages.iterator();
	while (packageIter.hasNext()) {
	    PackageInfo packageInfo = packageIter.next();
	    // Skip system apps and this app itself
	    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || packageInfo.packageName.equals(controller.activity.getPackageName())) {
		continue;
	    }

	    String[] permissions = packageInfo.requestedPermissions;
	    controller.activity.counter++;

	    // The flags are reset for each app, so an app listing both READ_CONTACTS and
	    // WRITE_CONTACTS adds only 1 to contactCount.
	    contactPermission = true;
	    smsPermission = true;
	    phonePermission = true;
	    locationPermission = true;

	    controller.activity.mainHandler.post(controller.activity.mainRunnable);

	    // requestedPermissions is null for an app that asks for none; that app still counts in
	    // counter.
	    if (permissions != null) {
		for (int j = 0; j < permissions.length; j++) {
		    if (permissions[j].equals("android.permission.READ_CONTACTS") || permissions[j].equals("android.permission.WRITE_CONTACTS")) {
			if (contactPermission) {
			    contactPermission = false;
			    contactCount++;
			}
		    }

		    if (permissions[j].equals("android.permission.SEND_SMS") || permissions[j].equals("android.permission.READ_SMS") || permissions[j].equals("android.permission.WRITE_SMS") || permissions[j].equals("android.permission.RECEIVE_SMS")) {
			if (smsPermission) {
			    smsPermission = false;
			    smsCount++;
			}
		    }

		    if (permissions[j].equals("android.permission.READ_OWNER_DATA") || permissions[j].equals("android.permission.READ_PHONE_STATE")) {
			if (phonePermission) {
			    phonePermission = false;
			    phoneCount++;
			}
		    }

		    if (permissions[j].equals("android.permission.ACCESS_FINE_LOCATION") || permissions[j].equals("android.permission.ACCESS_COARSE_LOCATION")) {
			if (locationPermission) {
			    locationPermission = false;
			    locationCount++;
			}
		    }

		    try {
			// Waits 10 ms per permission entry, so an app with 20 entries takes at least 200 ms.
			sleep(10);
		    } catch (InterruptedException e) {
			e.printStackTrace();
		    }
		}
	    }

	    // This is checked only after the current app's list is done, so a stop request waits for
	    // that app to finish.
	    if (controller.needsSync) {
		break;
	    }
	}

	String text = Integer.toString(locationCount);
	// Pads one digit to two: 7 becomes "07", 12 stays "12", and 123 keeps three digits.
	if (text.length() == 1) {
	    text = "0" + text;
	}
	final String locationText = text;

	text = Integer.toString(phoneCount);
	if (text.length() == 1) {
	    text = "0" + text;
	}
	final String phoneText = text;

	text = Integer.toString(smsCount);
	if (text.length() == 1) {
	    text = "0" + text;
	}
	final String smsText = text;

	text = Integer.toString(contactCount);
	if (text.length() == 1) {
	    text = "0" + text;
	}
	final String contactText = text;
	// The views belong to the UI thread, so the counts are set there.
	controller.activity.mainHandler.post(new Runnable() {
	    public void run() {
		controller.activity.privacyTrackNumberTextView.setText(locationText);
		controller.activity.privacyInfoNumberTextView.setText(phoneText);
		controller.activity.privacyMsgNumberTextView.setText(smsText);
		controller.activity.privacyContactsNumberTextView.setText(contactText);
	    }
	});

	controller.activity.flagSet = true;
	// scanTimeout takes the app count only if the scan was not stopped and found at least one app,
	// for example 42.
	if (!controller.needsSync && AppState.scanTimeout != controller.activity.counter && controller.activity.counter > 0) {
	    AppState.scanTimeout = controller.activity.counter;
	}
	// Runs mainRunnable once more now that flagSet is true.
	controller.activity.mainHandler.post(controller.activity.mainRunnable);
    }
}
