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
		activity.editor.putBoolean("SaveFileInSDCARD", isChecked);
		activity.editor.commit();
		if(isChecked){
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				File folder= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/MOBILESEC/");
				if(!folder.exists()){
			        folder.mkdirs(); 
			        folder= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/MOBILESEC/"+"SMS");
			        folder.mkdir();
			        folder= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/MOBILESEC/"+"CONTACT");
			        folder.mkdir();
				}				
			} else {
				if(AppState.scanLevel == 2){
					activity.showMessage(StringIds.sdCardUnavailableLang2);
				}else{
					activity.showMessage(StringIds.sdCardUnavailableLang1);
				}
				if(status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
					if(AppState.scanLevel==2){
						activity.showMessage(StringIds.sdCardReadOnlyLang2);
					}else{
						activity.showMessage(StringIds.sdCardReadOnlyLang1);
					}					
				}
				if(status.equals(Environment.MEDIA_UNMOUNTED)){
					if(AppState.scanLevel == 2){
						activity.showMessage(StringIds.sdCardUnmountedLang2);
					}else{
						activity.showMessage(StringIds.sdCardUnmountedLang1);
					}					
		           
				}
				if(status.equals(Environment.MEDIA_REMOVED)){
					if(AppState.scanLevel == 2){
						activity.showMessage(StringIds.sdCardRemovedLang2);
					}else{
						activity.showMessage(StringIds.sdCardRemovedLang1);
					}					
		            
				}
				activity.saveToSdCardCheck.setChecked(false);
			}
		}
		
	}
}
