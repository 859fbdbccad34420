package bms.scan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import app.main.VirusDatabase;
import app.main.AppState;
import app.main.R;
import app.main.StringIds;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Scans installed applications and files for viruses.
 */
public final class Scanner {
	/**
	 * Error result.
	 * <br/>Value: -1/<i>minus one</i>
	 */
	private static int RESULT_ERROR = -1;

	/** 
	 * No virus found.
	 * <br/>Value: 0/<i>zero</i>
	 */
	private static int NOT_FOUND_;
	
	/**
	 * Diary state for an infected file that was deleted.<br/> 
	 * Value: 1/<i>one</i>
	 */ 
	private static int TYPE_FILE = 1; 
	
	/** 
	 * Diary state for an infected file that could not be deleted.
	 * <br/>Value: 2/<i>two</i>
	 */
	private static int TYPE_NEW = 2;
	
	/** 
	 * Diary state for an infected application. 
	 * <br/>Value: 3/<i>three</i>
	 */
	private static int TYPE_OLD = 3;
	
	/** 
	 * Set to 1 once an infection has been reported. 
	 * <br/>Value: 0/<i>zero</i>
	 */
	public static int appsScanned = 0;
	
	/**
	 * Number of applications and files scanned.
	 * <br/>Value: 0/<i>zero</i>
	 */
	public static int totalScanned = 0;
	
	/** 
	 * Attempts to detect signature for virus-infected application and displays date-time 
	 * stamped diary entry if found.  
	 * <br/><br/>
	 * <b>NOTE:</b> There is no diary logging for non virus-infected applications.<br/> 
	 *
	 * @param context Application context from where method is called.   
	 * @param applicationInfo The application to be scanned.
	 * @return int 3 if the application is infected, 0 if not, -1 on error.
	 */	
	public static int scanApp(Context context,ApplicationInfo applicationInfo){
		// The lookup key is the CRC of the package name and class name joined by a space; a null
		// class name is joined as the text "null".
		String appCrc = AppState.crc32Hex(applicationInfo.packageName 
				+ " " + applicationInfo.name);
		// Counted before the lookup, so apps that end in an error still add to the total.
		totalScanned++;
		String virusName;
		
		VirusDatabase db = new VirusDatabase(context);
		db.openExternalDatabase();
		// The kind argument is 1 for application lookups here and 2 in scanFile; a CRC miss
		// returns clean without reading the APK.
		boolean blocked = db.hasVirusCrc(appCrc,1);
		if(!blocked){
			db.close();
			return 0;
		}else{
			try {
				// A CRC hit only selects candidates; a null name means the full signature did not
				// match, so the app is reported clean.
				virusName = db.findVirusName(AppState.loadVirusSignature(applicationInfo.sourceDir,appCrc,1),1);
				if(virusName == null){
					db.close();
					return 0;
				}
			} catch (IOException e) {
				e.printStackTrace();
				db.close();
				// Read failures return -1, which callers do not count as an infection.
				return -1;
			}
		}
		
		Date d = new Date();
		// The history lives in the app's own database, which ScanDiary reads.
		db.close();
		db = new VirusDatabase(context).open();
		// Diary state 3 marks an application entry; the diary list checks whether such a package
		// is still installed.
		db.insertVirusDiary(virusName,applicationInfo.sourceDir,applicationInfo.packageName,
				d.getTime(),3);
		db.close();
		
		// scanLevel 2 picks the ...En strings; any other value uses the default set.
		if(AppState.scanLevel == 2){
			notifyInfected(context,StringIds.VirusDeviceEn,applicationInfo.loadLabel(context.getPackageManager()).toString(),virusName);
		}else{
			notifyInfected(context,StringIds.VirusAppMsg,applicationInfo.loadLabel(context.getPackageManager()).toString(),virusName);
		}
		// A flag, not a count: it stays 1 no matter how many infections follow.
		appsScanned = 1;
		// ScanController counts this in infectedCount only, since its infectedNew branch tests for
		// 1.
		return 3;
	}
	
	/** 
	 * Attempts to detect signature for virus-infected file and displays date-time 
	 * stamped diary entry if found.  
	 * <br/><br/>
	 * <b>NOTE 1:</b> A checksum of the first 20 bytes of the file is matched against the signatures first.<br/> 
	 * <b>NOTE 2:</b> There is no diary log generated for non virus-infected file or non-existent file.<br/>
	 *  
	 * @param context Application context from where method is called.
	 * @param path The path to file to be scanned.
	 * @return int 1 if the file is infected and was deleted, 2 if it is infected and could not 
	 * be deleted, 0 if no virus was found and -1 on error.
	 * @throws IOException Exception on access to file (rethrown).
	 */
	public static int scanFile(Context context,String path) throws IOException{
		String virusName;
		totalScanned++;
		File f = new File(path);
		if(!f.exists() || !f.isFile()){return -1;}
		if(!f.canRead()){
			return -1;
		}
		RandomAccessFile raf = new RandomAccessFile(path,"r");
		byte[] prefix = new byte[20];
		String filecrc;
		// Files under 100 bytes are treated as clean without a database lookup.
		if (f.length()<100){
			raf.close();
			return 0;
		}
		// read may return fewer than 20 bytes in one call; a shortfall is reported as an error,
		// not retried.
		if (raf.read(prefix,0,20) != 20){
			raf.close();
			return -1;
		}
		// Only the 20-byte prefix is hashed; the file is closed before the database work.
		filecrc = AppState.crc32Prefix(prefix);
		raf.close();
		VirusDatabase db = new VirusDatabase(context);
		db.openExternalDatabase();
		boolean blocked = db.hasVirusCrc(filecrc,2);
		if(!blocked){
			db.close();
			return 0;
		}else{
			try {
				virusName = db.findVirusName(AppState.loadVirusSignature(path,filecrc,2),2);
				if(virusName == null){
					db.close();
					return 0;
				}
			} catch (IOException e) {
				e.printStackTrace();
				db.close();
				return -1;
			}
		}
		
		String desc;
		int i;
		// desc is the path from its first '/': "/sdcard/a.apk" stays unchanged, "dir/a.apk"
		// becomes "/a.apk", and a path with no slash shows "...".
		i=path.indexOf('/');
		if(i != -1){
			desc = path.substring(i);
		}else{
			desc = "...";
		}
		
		
		// The user is notified before deletion is tried, so the notice does not say whether the
		// file was removed.
		if(AppState.scanLevel == 2){
			notifyInfected(context,StringIds.VirusSdCardEn,desc,virusName);
		}else{
			notifyInfected(context,StringIds.VirusOnSdCardMsg,desc,virusName);
		}
		appsScanned = 1;
		
		
		// The delete result picks diary state 1 or 2 and the return value, which must agree.
		boolean deleteSuccess = new File(path).delete();
		Date d = new Date();
		db.close();
		db = new VirusDatabase(context).open();
		if(deleteSuccess){
			db.insertVirusDiary(virusName,path,desc,d.getTime(),1);
		}else{
			db.insertVirusDiary(virusName,path,desc,d.getTime(),2);
		}
		db.close();
		
		if(deleteSuccess){
			return 1;
		}else{
			return 2;
		}
	}
	
	/** 
	 * Scans every installed application.
	 * 
	 * @param context Application context from where method is called. 
	 */
	public static void scanAll(Context context){          
	       List<ApplicationInfo> packages;
	       PackageManager pm;

	       pm = context.getPackageManager();
	       packages = pm.getInstalledApplications(0);
	       for (ApplicationInfo applicationInfo : packages) {
	    	   // Results are ignored; only the static counters record the work.
	    	   scanApp(context,applicationInfo);
	       }          	
	}
	
	/** 
	 * Traverses list of all files in specified directory of SD Card and sub-directories 
	 * recursively and scans each file.
	 * 
	 * @param context Application context from where method is called.  
	 * @param workingDir The SD Card folder(s) for file scanning.
	 * @throws IOException Exception on file access (rethrown).
	 */
	public static void scanDirectory(Context context,File workingDir) throws IOException{
		File[] lista;
		// listFiles returns null for a non-directory or on an I/O error, and that folder is
		// skipped without notice.
		lista = workingDir.listFiles();

		if (lista != null){
			for (File f : lista){
				if(!f.isDirectory()){
					// An IOException from any file aborts the whole walk, including the parent
					// folders.
					scanFile(context,f.getAbsolutePath());
				}else{
					scanDirectory(context,f);
				}
			}
		}
		
	}
	
	/**
	 * Creates notification to alert user upon a virus scan detection and updates the status line.
	 * @param context Application context from where method is called.  
	 * @param ticker The ticker text of the notification.  
	 * @param target The brief name of infected app or full path of file.
	 * @param virusName The name of virus as defined in virus signature database to alert user.
	 */
	private static void notifyInfected(Context context,String ticker,String target,String virusName){
		String type;
		Notification notification = new Notification(R.drawable.favicon,ticker,
				0L);
		
    	if(AppState.scanLevel == 2){
    		type = StringIds.InfectedWithEn;
    	}else{
    		type = StringIds.Infected;
    	}
    	RemoteViews notificationView = new RemoteViews(context.getPackageName(),
    			    R.layout.notify);
    
    	//Set the icon
    	notificationView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
    	//Set the text.
    	notificationView.setTextViewText(R.id.texttitnotify,StringIds.Brand);
    	String source;
    	if(AppState.scanLevel == 2){
    		source = StringIds.AutoScanEn;
    	}else{
    		source = StringIds.AutoScanLabel;
    	}
        // Body format: "<source>: <target> <type> : <virusName>".
        notificationView.setTextViewText(R.id.textnotify,source + ": "  
    			+ target + " " + type 
        		+ " : " + virusName);
        // Time stamp
        Calendar c = Calendar.getInstance();  
        // Minutes are zero-padded and hours are not, so 9 h 5 min shows "9:05".
        int h = c.get(Calendar.HOUR_OF_DAY);  
        String hs = Integer.toString(h);
        hs = hs + ":";
        int m = Calendar.getInstance().get(Calendar.MINUTE);  
        String ms = Integer.toString(m);
        if (ms.length() == 1){ms = "0" + ms;}
        hs = hs + ms;
        notificationView.setTextViewText(R.id.timetexttitnotify, hs);
        
        // Attach the view to the notification object
        notification.contentView = notificationView;
        
        notification.defaults |= Notification.DEFAULT_VIBRATE; 
        
        
        notification.vibrate = new long[] { 0, 100, 200, 300 };
    	
        notification.defaults |= Notification.DEFAULT_SOUND;
    	
        // An ongoing notification cannot be swiped away; this assignment replaces any earlier
        // flags.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
       	
    	Intent i = new Intent(context, ScanDiary.class);
    	
    	int requestCode = 0;
    	// FLAG_CANCEL_CURRENT with a fixed request code voids the intent of the previous notice.
    	PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, i, PendingIntent.FLAG_CANCEL_CURRENT); 
    	notification.contentIntent = contentIntent;
    	
    	NotificationManager m1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1411 is shared with ScanController, so each notice replaces the last.
        m1.notify(1411, notification);
        
        //we update the status line
        AppState.defaultStatus = source + ": " + target 
        	+ " " + type + " : " + virusName;
        
        AppState.updateWidget(context,ScanDiary.class);
	}

}
