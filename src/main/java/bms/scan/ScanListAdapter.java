/*
 * Renders scan diary rows for ScanDiary's list from NumberRecord objects. getView splits rows into
 * summary rows, rewritten into the current language, and detection rows. A detection row's status
 * text and icon come from the record type that Scanner writes: 1 for a deleted file, 2 for a file
 * left in place, 3 for an infected application. For type 3 rows it checks the installed packages
 * on each render, and if the package is gone it marks the diary entry resolved in VirusDatabase.
 */
package bms.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.VirusDatabase;
import app.main.AppState;
import app.main.NumberRecord;
import app.main.R;
import app.main.StringIds;

import java.util.ArrayList;
import java.util.List;

final class ScanListAdapter extends ArrayAdapter {
	
	private ScanDiary diary;
	private ArrayList results;
	
	
	/**
	 * The same list is passed to ArrayAdapter and kept in results, and getView reads rows from
	 * results directly, so both refer to one list.
	 */
	public ScanListAdapter(ScanDiary diary, Context context,ArrayList results) {
		super(context, R.layout.row_scan,(ArrayList)results);
		this.diary=diary;
		this.results=results;

	}
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row still carries the previous row's text and icon, so each branch below sets
		// the views it shows.
		if (v == null) {
	    LayoutInflater vi = (LayoutInflater) diary.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    
	        v = vi.inflate(R.layout.row_scan, null);
		}
		NumberRecord sc = (NumberRecord)results.get(position);
		if (sc != null) {
		
		    TextView toptext = (TextView) v.findViewById(R.id.toptext);
		    TextView middletext = (TextView) v.findViewById(R.id.TextView01);		    
		    TextView bottomtext = (TextView) v.findViewById(R.id.bottomtext);
		    TextView datetext = (TextView) v.findViewById(R.id.TextView02);		    
		    ImageView image = (ImageView) v.findViewById(R.id.icon);
		    
	    	// Summary rows are recognised by their info prefix in either language, then rewritten
	    	// into the current language by swapping the other set's strings.
	    	// Status 0 also marks the "phone safe" rows of the scheduled scan.
	    	if (sc.getType() == 0 || sc.getInfo().startsWith(StringIds.TotalScannedEn)?true:
					sc.getInfo().startsWith(StringIds.TotalFilesScanned)
				){
	    		// The condition above evaluates as (type 0 or info starting with the English
	    		// total) ? true : info starting with the other total, so any of the three cases
	    		// selects this branch. The icon is cleared so that a recycled detection icon does
	    		// not remain.
	    		bottomtext.setText("");
	    		image.setBackgroundResource(0);
    			 // At scan level 2 the non-English phrases are replaced with English ones, and
    			 // otherwise the reverse, so a row stored in either language shows in the current
    			 // one.
    			 if(AppState.scanLevel == 2){ 
    				 // -- This is the row of total scans   				 
    				 toptext.setText(sc.getInfo().replace(StringIds.TotalFilesScanned,StringIds.TotalScannedEn).replace(StringIds.PhoneSafe, StringIds.PhoneSafeEn));
    				
    				 middletext.setText(sc.getLabel().replace(StringIds.DetectedLabel,StringIds.DetectedEn).replace(StringIds.DisinfectedLabel, StringIds.DisinfectedEn));
    				 
    				 datetext.setText(AppState.formatTimestamp(Long.valueOf(sc.getTime())));
    			 }else{
    				 toptext.setText(sc.getInfo().replace(StringIds.TotalScannedEn, StringIds.TotalFilesScanned).replace(StringIds.PhoneSafeEn, StringIds.PhoneSafe));
        			 middletext.setText(sc.getLabel().replace(StringIds.DetectedEn,StringIds.DetectedLabel).replace(StringIds.DisinfectedEn,StringIds.DisinfectedLabel));
    			     datetext.setText(AppState.formatTimestamp(Long.valueOf(sc.getTime())));
    			 }
    		}else{ //This is a detection row
	    		toptext.setText("Virus: " + sc.getInfo());	    		
				middletext.setText("File: " + sc.getLabel());
				datetext.setText(AppState.formatTimestamp(Long.valueOf(sc.getTime())));
			    
			    switch (sc.getType()){
			    	case 3: // This is a virus-detected application row
			    		PackageManager pm = diary.getPackageManager();
			    	       List<ApplicationInfo> packages = pm.getInstalledApplications(0);
			    	       // found stays true while no installed package matches, so true means
			    	       // the application is no longer installed. The loop compares names
			    	       // ignoring case and runs through the whole list without stopping at a
			    	       // match.
			    	       boolean found = true;
			    	       for (ApplicationInfo applicationInfo : packages) {
			    	    	   if (applicationInfo.packageName.equalsIgnoreCase(sc.getName())){
			    	    		   found = false;
			    	    	   }
			    	       }
			    	       
			    	       // The application is no longer installed
			    	       if (found){
			    	    	   if(AppState.scanLevel == 2){
			    				 bottomtext.setText(StringIds.DisinfectedWordEn);
			    			 }else{
			    				 bottomtext.setText(StringIds.Disinfected);
			    			 }
			    	    	   
			    		    image.setBackgroundResource(R.drawable.bug_die);
			    		    // This database write runs inside getView, so it repeats every time
			    		    // the row is drawn while the package stays absent.
			    		    VirusDatabase db = new VirusDatabase(diary.getBaseContext());
			    		    db.open();
			    		    db.resolveVirusDiary(sc.getInfo(),sc.getLabel(),sc.getName());
			    		    db.close();
			    	       }else{
			    	    	   String n;
			    	    	   if(AppState.scanLevel == 2){
					    	    	 n=StringIds.MaliciousSuffixEn;
			    				
			    				 }else{
			    					 n=StringIds.MalwareWarningSuffix;
			    				 }
			    				 bottomtext.setText(sc.getName()+ " " + n);
			    				 image.setBackgroundResource(R.drawable.bug_big);
			    	       
			    			}
			    	   break;
			    	case 2: // Infected file that could not be deleted
			    		 
			    		 if(AppState.scanLevel == 2){
				    		 bottomtext.setText(StringIds.SkippedEn);
			    		   }else{
			    			 bottomtext.setText(StringIds.Skip);
			    		   }
			    		 image.setBackgroundResource(R.drawable.bug_big);
		    		 break;
		    	case 1:
		    		 if(AppState.scanLevel == 2){
			    		 bottomtext.setText(StringIds.DisinfectedWordEn);
		    		 }else{
		    			 bottomtext.setText(StringIds.Disinfected);
		    		 }
					image.setBackgroundResource(R.drawable.bug_die);
					break;
			    }	    	    
	    	}    	
		  } 
		
	    return v;
	}

}
