/*
 * Stores a downloaded batch of virus signatures: handleResponse parses the response body into
 * ScanEntry objects, inserts each one into the external virus database and then updates the
 * preferences that track downloads. The database is closed on success, on IOException and on
 * RuntimeException.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import bms.scan.ScanEntry;

final class VirusSignatureResponseHandler implements ResponseHandler {
    private final Context context;

    VirusSignatureResponseHandler(Context cxt) {
        context = cxt;
    }
    
    /**
     * Returns "ok" after a parse, null on an IOException, and rethrows runtime failures; the value
     * is what HttpClient.execute hands back to its caller.
     */
    private String saveVirusSignatures(HttpResponse response) {
        HttpEntity resEntity = response.getEntity();
        VirusDatabase bd = new VirusDatabase(context);        
        bd.openExternalDatabase();
        try {            
            ArrayList entries = AutoProtect.parseXmlContacts(resEntity.getContent());
            long maxId = 0, stored = 0;
            for(int i=0;i<entries.size();i++){
                // Only a stored signature advances the max id and the count.
                if (bd.insertVirus(((ScanEntry) entries.get(i)).getExtra(), ((ScanEntry) entries.get(i)).getName(),
                        ((ScanEntry) entries.get(i)).getPath(), ((ScanEntry) entries.get(i)).getVirusName(),
                        ((ScanEntry) entries.get(i)).getAction(), ((ScanEntry) entries.get(i)).getDate(),
                        ((ScanEntry) entries.get(i)).getPackageName()) > 0) {
                    stored++;
                    maxId = Math.max(maxId, ((ScanEntry) entries.get(i)).getTime());
                }
            }   
            // An empty batch leaves all three preferences alone; a non-empty one sets the update
            // day even if nothing was stored.
            if (entries.size() > 0) {
            	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            	SharedPreferences.Editor editor = settings.edit();   	
            	editor.putString("VirusLastUpdateDay", AppState.formatTimestamp(new Date().getTime()));
            	// With ids 5, 9 and 7 where 9 fails to insert, stored is 2 and maxId is 7; a saved
            	// max of 8 stays, since the saved max id only grows.
            	if (maxId > settings.getLong("VirusSignature_Max_Id", 0))
            		editor.putLong("VirusSignature_Max_Id", maxId);
            	// size_data grows by the stored count, giving the running total the update
            	// settings screen shows.
            	editor.putLong("size_data", settings.getLong("size_data", 0) + stored);
            	editor.commit();
            }       
          }catch(IOException ex){
              bd.close();
              return null;
          }catch(RuntimeException ex){
              bd.close();
              throw ex;
          }                   
          bd.close();
          return "ok";        
    }
	public Object handleResponse(HttpResponse response) {
		return saveVirusSignatures(response);		
	}

}
