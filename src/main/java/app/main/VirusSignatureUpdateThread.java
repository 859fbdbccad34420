/*
 * Fetches new virus signatures on a background thread: it posts the highest stored signature id as
 * form field id and lets the given ResponseHandler deal with the reply. Network and protocol
 * errors are printed and dropped, and the client's connection manager is shut down in every case.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class VirusSignatureUpdateThread extends Thread {
    private final Context context;
    private final ResponseHandler responseHandler;

    VirusSignatureUpdateThread(Context cxt, ResponseHandler handler) {
        context = cxt;
        responseHandler = handler;
    }

    @Override
    public final void run() {
        // One run at a time: registration starts two, and each must post the max id the last stored.
        synchronized (VirusSignatureUpdateThread.class) {
    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset max id posts 0; when the handler is VirusSignatureResponseHandler it commits a
        // new max before execute returns, so a thread waiting on the lock then reads the updated
        // value.
        Long id = settings.getLong("VirusSignature_Max_Id", 0);
        List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("id", Long.toString(id)));
        
        String serverPath = PreferenceKeys.URL_BASE + "index.php?task=updateVirusSignNatureForMobile";        
        HttpPost httppost = new HttpPost(serverPath);
         // UTF-8 is a charset every Java platform must support, so this catch is not expected to
         // run.
         try {
             httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));             
         } catch (UnsupportedEncodingException e) {
             e.printStackTrace();
         }
         
         httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
         
         DefaultHttpClient httpclient = new DefaultHttpClient();
         
         try
         {   
        	 httpclient.execute(httppost, responseHandler);
         } catch (ClientProtocolException e) {
		     e.printStackTrace();
		 } catch (IOException e) {
		     e.printStackTrace();
		 } finally {
		     // Each run builds its own client, so shutting down its manager closes only this run's
		     // connections.
		     httpclient.getConnectionManager().shutdown();
		 }
        }
    }
}
