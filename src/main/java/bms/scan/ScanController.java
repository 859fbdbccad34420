package bms.scan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.main.BMSActivity;
import app.main.AppState;
import app.main.R;
import app.main.StringIds;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * Controls status management and scanning tasks for SD Card files and installed packages.
 *
 */
public final class ScanController {
	/** 
	 * Value: <i>one</i>
	 */
	private static int STATE_IDLE = 1;
	/** 
	 * Value: <i>two</i>
	 */
	private static int STATE_RUNNING = 2;
	/** 
	 * Value: <i>three</i>
	 */
	private static int STATE_DONE = 3;
	/** 
	 * Value: <i>minus</i> one   
	 */
	private int STATE_UNSET = -1;
	/** 
	 * Value: <i>zero</i>
	 */
 	private int STATE_ZERO = 0;
 	/** 
	 * Value: <i>two</i>
	 */
 	private int STATE_TWO = 2;
 	/** 
	 * Value: <i>three</i>
	 */
 	private int STATE_THREE = 3;
 	/** 
 	 * Value: <i>one</i>
 	 */
 	private int STATE_ONE= 1;
 	/** Data directory name.<br/>  
	 * Value: <i>data</i>   
	 */
 	private static String DATA_DIR = "data";

 	int found = 0;
 	int scannedInDir = 0;
 	int infectedCount = 0;
 	int scannedCount = 0;
 	int infectedNew = 0;
 	int optionsScan;
 	boolean cancelled;
 	Context context;
 	SharedPreferences prefs;
 	SharedPreferences.Editor editor;
 	TextView labelView;
 	TextView infectedView;
 	TextView countView;
 	String currentLabel;
 	Button stopButton;
 	ProgressBar progressBar;
 	
	/**
	 * The scanning thread posts these runnables instead of touching views directly.
	 * updateCountTask runs DetectedCountUpdater and updateInfectedTask runs DisinfectedCountUpdater.
	 */
	final Runnable updateLabelTask = new ScanProgressUpdater(this);
	final Runnable updateCountTask = new DetectedCountUpdater(this);
 	final Runnable updateInfectedTask = new DisinfectedCountUpdater(this);
 	final Handler handler=new ScanResultHandler(this);	
	
	/**
	 * Constructor method.
	 
	 * @param context Context of calling activity or receiver.
	 * @param editor {@code SharedPreferences.Editor} The shared preferences editor.
	 * @param labelView {@code TextView} The status view.
	 * @param countView {@code TextView} The count of scanned files view.
	 * @param infectedView {@code TextView} The count of infected files view.
	 * @param stopButton {@code Button} The stop button view.
	 * @param progressBar {@code ProgressBar} The progress of scanned files view.
	 */
	public ScanController(Context context,SharedPreferences.Editor editor,
			final TextView labelView,final TextView countView,final TextView infectedView,final Button stopButton, final ProgressBar progressBar){         
		// prefs is assigned only in startScan; scanDirectory and scanPackages read it, so
		// startScan must run first.
		this.context = context;
		this.editor = editor;
		this.labelView = labelView;
		this.countView = countView;
		this.infectedView = infectedView;
		this.stopButton = stopButton;
		this.progressBar = progressBar;
	}
	
	/** Traverses all files and sub-folders and scans each file; detections are saved in the database.
	 * @param workingDir The SD Card folder(s) for file scanning.
	 * @return The number of infected files found directly in the folder.
	 * @throws IOException Exception on file access (rethrown).
	 */
	final int scanDirectory(File workingDir) throws IOException{
		File[] list;
		int result = 0;
		list = workingDir.listFiles();
		if(list != null){
		int detected = 0;
		for (File f : list){
			// The stop flag is checked before each entry, so a stop takes effect between files;
			// parent levels also stop at their next check.
			if(prefs.getInt("Scanning", 0) == -1){ // -1 means scanning was stopped
				break;
			}
			if(!f.isDirectory()){
				result=Scanner.scanFile(context,f.getAbsolutePath());
				
				// Positive results are infections (1 or 2 for files); only 1, a deleted file,
				// raises infectedNew. Errors (-1) still count as scanned.
				if(result > 0){
					detected++;
					infectedCount += 1;
					handler.post(updateCountTask);
					if (result == 1){
						infectedNew++;
						handler.post(updateInfectedTask);
					}
				}
				scannedInDir++;
				scannedCount++;
				// Long names keep their last 15 characters behind "...": "abcdefghijklmnopqrst"
				// shows "...fghijklmnopqrst".
				if(f.getName().length() <= 15){
					if(AppState.scanLevel == 2){
						currentLabel = StringIds.ScanningFilePathEn + f.getName();
					}else{
						currentLabel = StringIds.ScanningFilePath + f.getName();
					}
				}else{
					if(AppState.scanLevel == 2){
						currentLabel = StringIds.ScanningFilePathEn + "..." + f.getName().substring(f.getName().length()-15 , f.getName().length());
					}else{
						currentLabel = StringIds.ScanningFilePath + "..." + f.getName().substring(f.getName().length()-15 , f.getName().length());
					}
				}
				handler.post(updateLabelTask);
				
			}else{
				// Subfolder results are discarded, so the return covers direct files only, while
				// the counters include every level.
				this.scanDirectory(f);
			}
		}
		return detected;
		}
		return 0;
	}	
	
	
 	
 	/**
	 * Traverses list of all device installed applications and saves detections in database.
	 * @return The number of infected applications found.
	 */
	final int scanPackages(){          
	       List<ApplicationInfo> packages;
	       int result = 0;
	       int detected = 0;
	       
	       PackageManager pm = context.getPackageManager();
	       packages = pm.getInstalledApplications(0);
	       for (ApplicationInfo applicationInfo : packages) {
	    	   if(prefs.getInt("Scanning", 0) == -1){ // -1 means scanning was stopped
	    		   break;
	    	   }
	    	   // Infected apps return 3, so they raise infectedCount only.
	    	   result=Scanner.scanApp(context,applicationInfo);
				
			   if(result > 0){
					detected++;
					infectedCount += 1;
					handler.post(updateCountTask);
						if (result == 1){
						infectedNew++;
						handler.post(updateInfectedTask);
					}
			   	}
			   
				
	    	   scannedCount++;
	    	   String lt = applicationInfo.loadLabel(pm).toString();
	    	   if(lt.length() <= 15){
	    		   if(AppState.scanLevel == 2){
	    			   currentLabel = StringIds.ScanningPackageEn + lt;
				   }else{
					   currentLabel = StringIds.ScanningAppLabel + lt;
				   }
	    	   }else{
	    		   if(AppState.scanLevel == 2){
	    			   currentLabel = StringIds.ScanningPackageEn + "..." + lt.substring(lt.length()-15 , lt.length());
				   }else{
					   currentLabel = StringIds.ScanningAppLabel +"..." + lt.substring(lt.length()-15 , lt.length());
				   }
	    	   }	    	   
		       handler.post(updateLabelTask);
		   }
		return detected;
	       	
		}
	
	/**
	 * Creates notification to alert user upon completing scanning operation.
	 * @param context Context from where method is called. 
	 * @param ticker {@code String} The ticker text of the notification.  
	 * @param target {@code String} The notification text.
	 */
	static void showScanNotification(Context context,String ticker,String target){
		Notification notification = new Notification(R.drawable.favicon,ticker,
				0L);
		
    	RemoteViews notificationView = new RemoteViews(context.getPackageName(),
    			    R.layout.notify);
    
    	//Set the icon
    	notificationView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
    	//Set the text.
    	notificationView.setTextViewText(R.id.texttitnotify,StringIds.Brand);
        notificationView.setTextViewText(R.id.textnotify,target);
        Calendar c = Calendar.getInstance();  
        int h = c.get(Calendar.HOUR_OF_DAY);  
        String hs = Integer.toString(h);
        hs = hs + ":";
        int m = Calendar.getInstance().get(Calendar.MINUTE);  
        String ms = Integer.toString(m);
        if (ms.length() == 1){ms = "0" + ms;}
        hs = hs + ms;
        notificationView.setTextViewText(R.id.timetexttitnotify,  hs);
        // Attach the view to the notification object
        notification.contentView = notificationView;
        
        notification.defaults |= Notification.DEFAULT_VIBRATE; 
        
        
        notification.vibrate = new long[] { 0, 100, 200, 300 };
    	
        notification.defaults |= Notification.DEFAULT_SOUND;
    	
    	notification.flags = Notification.FLAG_ONGOING_EVENT;
    	
    	Intent i = new Intent(context, ScanDiary.class);
    	int requestCode = 0;
    	PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, i, PendingIntent.FLAG_CANCEL_CURRENT); 
    	notification.contentIntent = contentIntent;
		
    	NotificationManager m1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id as Scanner's detection notice, so this replaces it.
        m1.notify(1411, notification);
        
	}
	
	/**
	 * The directory that holds the files to scan.
	 */
	final File getSystemDir(){
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Updates the status, resets the counters and starts the scanning thread.
	 */	
	public final void startScan(){
		
		if(AppState.scanLevel == 2){
			AppState.defaultStatus = StringIds.ScanningDotsEn;
		}else{
			AppState.defaultStatus = StringIds.ScanningAction;
		}
		AppState.updateWidget(context,BMSActivity.class);
		
		// Prefs are loaded here, before the scan thread starts, since the scan loops depend on
		// them.
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.optionsScan = prefs.getInt("OptionsScan", 1);
		this.found = 0;
		if(AppState.scanLevel == 2){
			this.stopButton.setText(StringIds.StopEn);
		}else{
			this.stopButton.setText(StringIds.StopVi);
		}
		
		// Writing 0 clears a previous stop (-1); commit runs before the thread starts so the loops
		// do not exit at once.
		this.editor.putInt("Scanning", 0);
		this.editor.commit();
		this.infectedCount = 0;
		this.infectedNew = 0;
		this.scannedInDir = 0;
		handler.post(updateInfectedTask);
		handler.post(updateCountTask);
		// totalScanned is static and shared with every Scanner caller.
		Scanner.totalScanned = 0;
		this.scannedCount = 0;
		this.cancelled=false;
		// The thread starts only after the status, flags and counters are reset.
		new SdCardScanThread(this).start();
	}
}
