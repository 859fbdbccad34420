/*
 * Lists installed non-system apps that request permissions in one group, chosen by the "type_show"
 * preference: 1 location, 2 phone state or owner data, 3 SMS, 4 contacts. onCreate titles the
 * header button for that group, attaches an AppEntryAdapter over the entries list and then runs
 * one loader that appends matching apps to that list. Each loader walks the full installed-package
 * list once and stops checking an app at its first matching permission, so an app appears at most
 * once. It also excludes this app's own package. Any other type value leaves the list empty.
 */
package bms.privacy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ListView;

import app.main.R;
import app.main.AppState;
import app.main.StringIds;

import java.util.ArrayList;
import java.util.List;

public class Privacy extends Activity {
	private static final String PACKAGE_SCHEME = "package";
	private static final String SETTINGS_APP_PKG_EXTRA = "com.android.settings.ApplicationPkgName";
	private static final String PKG_EXTRA = "pkg";
	private static final String SETTINGS_PACKAGE = "com.android.settings";
	private static final String APP_DETAILS_ACTIVITY = "com.android.settings.InstalledAppDetails";

	private AppEntryAdapter adapter;
	/**
	 * Read from "type_show" in onCreate; 1 to 4 select both the button text and the loader, any
	 * other value selects neither.
	 */
	private int showType;
	/**
	 * Backing list shared with the adapter; created fresh in each onCreate before the adapter and
	 * loaders touch it.
	 */
	ArrayList entries = null;

	/**
	 * Adds apps requesting fine or coarse location. System apps and this app itself
	 * are skipped.
	 */
	private void loadLocationApps() {
		PackageManager pm = getPackageManager();
		List pkgAppsList = pm.getInstalledPackages(
				PackageManager.GET_PERMISSIONS | PackageManager.PERMISSION_GRANTED);
		int size = pkgAppsList.size();
		for (int i = 0; i < size; i++) {
			PackageInfo appInfo = (PackageInfo) pkgAppsList.get(i);
			// Packages with the FLAG_SYSTEM bit set, such as preinstalled apps, are never listed.
			if ((appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				continue;
			// This app itself is not listed.
			if (appInfo.packageName.equals(getPackageName()))
				continue;
			String[] requestedPermissions = appInfo.requestedPermissions;
			boolean found = false;
			// requestedPermissions is null for a package that requests none, and such an app is
			// skipped.
			if (requestedPermissions != null){
				for (int j = 0; j < requestedPermissions.length; j++) {
					if 	(requestedPermissions[j].equals("android.permission.ACCESS_FINE_LOCATION") ||
						(requestedPermissions[j].equals("android.permission.ACCESS_COARSE_LOCATION"))) {
						found = true;
						// One match is enough; stopping here keeps an app that requests both
						// permissions from being added twice.
						break;
					}
				}
				if (found) {
					AppEntry entry = new AppEntry(this);
					// A null versionName would appear as "Version: null" through string
					// concatenation.
					entry.versionText = "Version: " + appInfo.versionName;
					entry.label = appInfo.applicationInfo.loadLabel(pm).toString();
					entry.icon = appInfo.applicationInfo.loadIcon(pm);
					entry.packageName = appInfo.packageName;
					entries.add(entry);
	
				}
			}
		}		
	}

	/**
	 * Same walk as loadLocationApps, matching READ_OWNER_DATA or READ_PHONE_STATE.
	 */
	private void loadPhoneStateApps() {
		PackageManager pm = getPackageManager();
		List pkgAppsList = pm.getInstalledPackages(
				PackageManager.GET_PERMISSIONS | PackageManager.PERMISSION_GRANTED);
		int size = pkgAppsList.size();
		for (int i = 0; i < size; i++) {
			PackageInfo appInfo = (PackageInfo) pkgAppsList.get(i);
			if ((appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				continue;
			if (appInfo.packageName.equals(getPackageName()))
				continue;
			String[] requestedPermissions = appInfo.requestedPermissions;
			boolean found = false;
			if (requestedPermissions != null){
				for (int j = 0; j < requestedPermissions.length; j++) {
					if 	((requestedPermissions[j].equals("android.permission.READ_OWNER_DATA")) ||
						(requestedPermissions[j].equals("android.permission.READ_PHONE_STATE"))) {
						found = true;
						break;
					}
				}
				if (found) {
					AppEntry entry = new AppEntry(this);
					entry.versionText = "Version: " + appInfo.versionName;
					entry.label = appInfo.applicationInfo.loadLabel(pm).toString();
					entry.icon = appInfo.applicationInfo.loadIcon(pm);
					entry.packageName = appInfo.packageName;
					entries.add(entry);
	
				}
			}
		}		
	}
	
	/**
	 * Same walk, matching any of the four SMS permissions. The entry is added before its package
	 * name is set, which changes nothing because the list holds the same object.
	 */
	private void loadSmsApps() {
		PackageManager pm = getPackageManager();
		List pkgAppsList = pm.getInstalledPackages(
				PackageManager.GET_PERMISSIONS | PackageManager.PERMISSION_GRANTED);
		int size = pkgAppsList.size();
		for (int i = 0; i < size; i++) {
			PackageInfo appInfo = (PackageInfo) pkgAppsList.get(i);
			if ((appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				continue;
			if (appInfo.packageName.equals(getPackageName()))
				continue;
			String[] requestedPermissions = appInfo.requestedPermissions;
			boolean found = false;
			if (requestedPermissions != null){
				for (int j = 0; j < requestedPermissions.length; j++) {
					if	((requestedPermissions[j].equals("android.permission.SEND_SMS")) ||
						(requestedPermissions[j].equals("android.permission.READ_SMS")) ||
						(requestedPermissions[j].equals("android.permission.RECEIVE_SMS")) ||
						(requestedPermissions[j].equals("android.permission.WRITE_SMS"))) {
						found = true;
						break;
					}
				}
				if (found) {
					AppEntry entry = new AppEntry(this);
					entry.versionText = "Version: " + appInfo.versionName;
					entry.label = appInfo.applicationInfo.loadLabel(pm).toString();
					entry.icon = appInfo.applicationInfo.loadIcon(pm);
					entries.add(entry);
					entry.packageName = appInfo.packageName;
				}
			}
		}		
	}

	/**
	 * Same walk, matching READ_CONTACTS or WRITE_CONTACTS.
	 */
	private void loadContactsApps() {
		PackageManager pm = getPackageManager();
		List pkgAppsList = pm.getInstalledPackages(
				PackageManager.GET_PERMISSIONS | PackageManager.PERMISSION_GRANTED);
		int size = pkgAppsList.size();
		for (int i = 0; i < size; i++) {
			PackageInfo appInfo = (PackageInfo) pkgAppsList.get(i);
			if ((appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				continue;
			if (appInfo.packageName.equals(getPackageName()))
				continue;
			String[] requestedPermissions = appInfo.requestedPermissions;
			boolean found = false;
			if (requestedPermissions != null){
				for (int j = 0; j < requestedPermissions.length; j++) {
					if 	((requestedPermissions[j].equals("android.permission.READ_CONTACTS")) ||
						(requestedPermissions[j].equals("android.permission.WRITE_CONTACTS"))) {
						found = true;
						break;
					}
				}
				if (found) {
					AppEntry entry = new AppEntry(this);
					entry.versionText = "Version: " + appInfo.versionName;
					entry.label = appInfo.applicationInfo.loadLabel(pm).toString();
					entry.icon = appInfo.applicationInfo.loadIcon(pm);
					entry.packageName = appInfo.packageName;
					entries.add(entry);
	
				}
			}
		}		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_main);
		Button backBtn = (Button) findViewById(R.id.back_multi_log);
		// Back writes "LoginOk" = 3 before finishing, through PrivacyCloseListener.
		backBtn.setOnClickListener(new PrivacyCloseListener(this));
		// Must exist before the adapter is built and before any loader adds to it.
		entries = new ArrayList();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Defaults to 0 when unset, which matches no case in either switch, so the screen opens
		// with an empty list.
		showType = prefs.getInt("type_show", 0);
		Button btnCreateMsg = (Button) findViewById(R.id.btnCreateMsg);
		switch (showType) {
		case 1:
			// A scanLevel of 2 picks the English string; any other level uses the default text.
			if (AppState.scanLevel == 2)
				btnCreateMsg.setText(StringIds.TrackLocationEn);
			else
				btnCreateMsg.setText(StringIds.TrackLocation);
			break;
		case 2:
			if (AppState.scanLevel == 2)
				btnCreateMsg.setText(StringIds.ReadIdentityEn);
			else
				btnCreateMsg.setText(StringIds.ReadIdentity);
			break;
		case 3:
			if (AppState.scanLevel == 2)
				btnCreateMsg.setText(StringIds.AccessMessagesEn);
			else
				btnCreateMsg.setText(StringIds.AccessMessages);
			break;
		case 4:
			if (AppState.scanLevel == 2)
				btnCreateMsg.setText(StringIds.AccessContactsEn);
			else
				btnCreateMsg.setText(StringIds.AccessContacts);
			break;
		default:
			break;
		}
		// The activity is passed both as owner, for the inflater service, and as the adapter's
		// context.
		this.adapter = new AppEntryAdapter(this, this, this.entries);
		ListView list = (ListView) findViewById(R.id.lstThreads);
		list.setAdapter(this.adapter);
		list.setOnItemClickListener(new AppItemClickListener(this));
		// Loading runs on the UI thread after the adapter is attached. The ArrayAdapter reads the
		// list's size when the list first lays out, so entries added here show without a change
		// notification.
		switch (showType) {
		case 1:
			loadLocationApps();
			break;
		case 2:
			loadPhoneStateApps();
			break;
		case 3:
			loadSmsApps();
			break;
		case 4:
			loadContactsApps();
			break;
		}
	}
}
