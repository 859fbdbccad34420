/*
 * Stores the SD card save choice, and when it is turned on, checks that external storage is
 * mounted. If it is, the code makes the MOBILESEC folder with SMS and CONTACT subfolders; if not,
 * it shows a general message plus one naming the state, then unchecks the box and stores false
 * again.
 */
package app.main;

import android.os.Environment;
import android.widget.CompoundButton;

import java.io.File;

final class SdCardCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private BMSActivity activity;
	
	SdCardCheckListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Committed before the storage check, so a failed check below has to write false back.
		activity.prefsEditor.putBoolean("SaveFileInSDCARD", isChecked);
		activity.prefsEditor.commit();
		if(isChecked){
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				File folder= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/MOBILESEC/");
				// Subfolders are made only together with a new MOBILESEC folder; an existing one
				// is left as it is, even without them.
				if(!folder.exists()){
			        folder.mkdirs(); 
			        folder= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/MOBILESEC/"+"SMS");
			        folder.mkdir();
			        folder= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/MOBILESEC/"+"CONTACT");
			        folder.mkdir();
				}				
			} else {
				if(AppState.scanLevel == 2){
					activity.showMessage(StringIds.SdNotReadyEn);
				}else{
					activity.showMessage(StringIds.SdNotReady);
				}
				// These checks add a second message for read-only, unmounted or removed media; any
				// other state gets only the general one.
				if(status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
					if(AppState.scanLevel==2){
						activity.showMessage(StringIds.SdReadOnlyEn);
					}else{
						activity.showMessage(StringIds.SdReadOnly);
					}					
				}
				if(status.equals(Environment.MEDIA_UNMOUNTED)){
					if(AppState.scanLevel == 2){
						activity.showMessage(StringIds.SdNotMountedEn);
					}else{
						activity.showMessage(StringIds.SdNotMounted);
					}					
		           
				}
				if(status.equals(Environment.MEDIA_REMOVED)){
					if(AppState.scanLevel == 2){
						activity.showMessage(StringIds.SdRemovedEn);
					}else{
						activity.showMessage(StringIds.SdRemoved);
					}					
		            
				}
				activity.saveFileSdCheckBox.setChecked(false);
				activity.prefsEditor.putBoolean("SaveFileInSDCARD", false);
				activity.prefsEditor.commit();
			}
		}
		
	}
}
