/*
 * Handles a tap on a scan diary row. It reads the NumberRecord at the tapped position from
 * diary.items and stores its name in diary.label, which UninstallClickListener turns into a
 * package: URI. Only rows of type 3, infected applications, open the shared dialog. Any exception
 * from the lookup is logged and dropped.
 */
package bms.scan;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.main.AppState;
import app.main.NumberRecord;
import app.main.StringIds;

final class ItemClickListener implements AdapterView.OnItemClickListener {    
	private ScanDiary diary;
	private final AlertDialog.Builder builder;

	ItemClickListener(ScanDiary diary,final AlertDialog.Builder builder) {
		this.diary=diary;
    	this.builder = builder;
	}   
	
	

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int i, long arg3) {
		try{
			NumberRecord row = (NumberRecord) diary.items.get(i);
			diary.label = row.getName();
			if (row.getType() == 3) {
	    	   String n;
			   if(AppState.scanLevel == 2){
				   n = StringIds.MaliciousSuffixEn;
			   }else{
					 n = StringIds.MalwareWarningSuffix;
			   }
				   
			   builder.setMessage("\""+diary.label+"\" " + n);
			   builder.setTitle(StringIds.ProductName);
			   builder.show();
			}
		}catch(Exception e){
			Log.v("error",e.toString());
		}
	}
}
