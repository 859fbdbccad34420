/*
 * Receives a broadcast whose data names a package and finds the installed application with that
 * name. It scans the app with Scanner.scanApp and, only when the scan returns 0, writes a one-item
 * row to VirusDatabase's diary. It then posts an ongoing notification through
 * showInstallNotification. That notification opens ScanDiary when tapped, and the method also sets
 * AppState.defaultStatus and refreshes the widget. Texts switch to the English set when
 * AppState.scanLevel is 2.
 */
package bms.scan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.RemoteViews;

import app.main.R;
import app.main.AppState;
import app.main.StringIds;
import app.main.VirusDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PackageObserver extends BroadcastReceiver {
	private String TAG = "New install package";
	private static int notificationId = 0x1221;
	private static int pendingCount =0;
	/**
	 * Builds the notification from the notify layout: brand title, the status followed by the
	 * safe-software suffix, and the current time.
	 */
	private static void showInstallNotification(Context context,
			String contentTitle, String contentStatus) {
		int icon = R.drawable.favicon;
		CharSequence tickerText = contentTitle;
		long when = 0;

		Notification notification = new Notification(icon, tickerText, when);
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.notify);
		contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
		contentView.setTextViewText(R.id.texttitnotify, StringIds.Brand);
		if (AppState.scanLevel == 2) {
			contentView.setTextViewText(R.id.textnotify, contentStatus + " "
					+ StringIds.IsSafeEn);
		} else {
			contentView.setTextViewText(R.id.textnotify, contentStatus + " "
					+ StringIds.SafeSoftwareSuffix);
		}
		
		// Hour is not zero-padded but minutes are, so 9:05 shows as "9:05" and 14:30 as "14:30".
		String hourText = new StringBuilder(String.valueOf(Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))).append(":").toString();
		String minuteText = Integer.toString(Calendar.getInstance().get(Calendar.MINUTE));
		// Pads single-digit minutes, for example 7 becomes "07".
		if (minuteText.length() == 1)
			minuteText = new StringBuilder("0").append(minuteText).toString();
		contentView.setTextViewText(R.id.timetexttitnotify, new StringBuilder(String.valueOf(hourText)).append(minuteText).toString());
		
		notification.contentView = contentView;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.vibrate = new long[] { 0, 100, 200, 300 };

		notification.defaults |= Notification.DEFAULT_SOUND;
		// Assigned rather than OR-ed, so FLAG_ONGOING_EVENT is the only flag and the user cannot
		// swipe the notification away.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		Intent notificationIntent = new Intent(context, ScanDiary.class);
		// FLAG_CANCEL_CURRENT drops any earlier matching pending intent before creating this one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = contentIntent;
		NotificationManager notificationManager = (NotificationManager) context
		.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 1411 is also used by ScanDiary.onCreate, so each post replaces that single
		// notification instead of adding another.
		notificationManager.notify(1411, notification);
		AppState.defaultStatus = StringIds.Version;
		AppState.updateWidget(context, ScanDiary.class);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		PackageManager pm = context.getPackageManager();
		// For data "package:com.example.app", the text after the first colon, "com.example.app",
		// is kept below.
		String packageName = intent.getData().toString();

		int index = packageName.indexOf(':');
		// Data without a colon is ignored.
		if (index == -1)
			return;
		
		packageName = packageName.substring(index + 1);
		// The package named bms.main is skipped, compared ignoring case.
		if (packageName.equalsIgnoreCase("bms.main"))
			return;
		Log.v(TAG, packageName);
		// Walks every installed application and compares names instead of looking the package up
		// directly; flag 0 requests no extra metadata.
		List allPackages = pm.getInstalledApplications(0);
		int size = allPackages.size();
		for (int i = 0; i < size; i++) {
			ApplicationInfo info = (ApplicationInfo) allPackages.get(i);
			if (!info.packageName.equalsIgnoreCase(packageName))
				continue;
			int type = Scanner.scanApp(context, info);
			// Only a scan result of 0 goes on to the diary and notification; any other result
			// skips this app.
			if (type != 0)
				continue;
			
			VirusDatabase mdb = null;
			mdb = new VirusDatabase(context);
	        mdb.open();
	        Date date = new Date();
	        DateFormat df = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
	        String totalScanned = null;
	        String report = null;
			if (AppState.scanLevel == 2) {
		        // The diary row records one item scanned, zero detected and zero disinfected, in
		        // two text fields shaped like those ScanResultHandler writes.
		        totalScanned = new StringBuilder(String.valueOf(StringIds.TotalScannedEn)).append(" ").append(Integer.toString(1)).toString(); 
		        report = new StringBuilder(String.valueOf(StringIds.DetectedEn)).append(" ").append(Integer.toString(0)).toString();
		        report = new StringBuilder(String.valueOf(report)).append("\n").append(StringIds.DisinfectedEn).append(" ").append(Integer.toString(0)).toString(); 
			}
			else {
				totalScanned = new StringBuilder(String.valueOf(StringIds.TotalFilesScanned)).append(" ").append(Integer.toString(1)).toString();
		        report = new StringBuilder(String.valueOf(StringIds.DetectedLabel)).append(" ").append(Integer.toString(0)).toString();
		        report = new StringBuilder(String.valueOf(report)).append("\n").append(StringIds.DisinfectedLabel).append(" ").append(Integer.toString(0)).toString(); 
			}
	        // Stores the formatted "HH:mm:ss dd-MM-yyyy" text and the epoch milliseconds together
	        // with 0.
	        mdb.insertVirusDiary(totalScanned, report, df.format(date), date.getTime(), 0);
	        mdb.close();
			if (AppState.scanLevel == 2) {
				showInstallNotification(context, StringIds.ScanPackageEn
					+ info.loadLabel(pm), StringIds.ReportLabelColon
					+ " " + info.loadLabel(pm));
			}
			else {
				showInstallNotification(context, StringIds.ScanVirusForPackage
					+ info.loadLabel(pm), StringIds.NotificationLabel
					+ " " + info.loadLabel(pm));
			}
		}
	}
}
