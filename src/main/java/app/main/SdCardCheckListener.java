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
				if(BmsHelper.scanLevel == 2){
					activity.showMessage(UiStrings.sdCardUnavailableLang2);
				}else{
					activity.showMessage(UiStrings.sdCardUnavailableLang1);
				}
				if(status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
					if(BmsHelper.scanLevel==2){
						activity.showMessage(UiStrings.sdCardReadOnlyLang2);
					}else{
						activity.showMessage(UiStrings.sdCardReadOnlyLang1);
					}					
				}
				if(status.equals(Environment.MEDIA_UNMOUNTED)){
					if(BmsHelper.scanLevel == 2){
						activity.showMessage(UiStrings.sdCardUnmountedLang2);
					}else{
						activity.showMessage(UiStrings.sdCardUnmountedLang1);
					}					
		           
				}
				if(status.equals(Environment.MEDIA_REMOVED)){
					if(BmsHelper.scanLevel == 2){
						activity.showMessage(UiStrings.sdCardRemovedLang2);
					}else{
						activity.showMessage(UiStrings.sdCardRemovedLang1);
					}					
		            
				}
				activity.saveToSdCardCheck.setChecked(false);
			}
		}
		
	}
}
