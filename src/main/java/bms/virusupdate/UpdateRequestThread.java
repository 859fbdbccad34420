/*
 * Sends the signature update request off the UI thread. It posts the highest stored signature id
 * as the form field "id" to the update task under PreferenceKeys.URL_BASE. The given
 * ResponseHandler, a SignatureResponseHandler from VirusUpdater.startUpdate, consumes the reply.
 * It reads updater.prefs, so startUpdate must set that field before the thread starts.
 */
package bms.virusupdate;

import app.main.PreferenceKeys;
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
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpConnectionParams;

final class UpdateRequestThread extends Thread {
	private VirusUpdater updater;
    private final ResponseHandler responseHandler;

    UpdateRequestThread(VirusUpdater vu, ResponseHandler rh) {
        updater = vu;
        responseHandler = rh;
    }

    public final void run() {
        // 0 is sent when no update has stored an id yet.
        long maxId = updater.prefs.getLong("VirusSignature_Max_Id", 0L);
        List list = new ArrayList();
        list.add(new BasicNameValuePair("id", Long.toString(maxId)));
        DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(PreferenceKeys.URL_BASE + "index.php?task=updateVirusSignNatureForMobile");
        try {
            UrlEncodedFormEntity urlencodedformentity = new UrlEncodedFormEntity(list, "UTF-8");
            httppost.setEntity(urlencodedformentity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        HttpParams basichttpparams = defaulthttpclient.getParams();
        // Connecting may take at most 3000 ms and each wait for data at most 5000 ms; a timeout
        // surfaces as an IOException below.
        HttpConnectionParams.setConnectionTimeout(basichttpparams, 3000);
        HttpConnectionParams.setSoTimeout(basichttpparams, 5000);
        try {
            defaulthttpclient.execute(httppost, responseHandler);
        } catch (ClientProtocolException clientprotocolexception) {
            clientprotocolexception.printStackTrace();
            // Transport failures only dismiss the dialog, and no message reaches the handler.
            if (updater.progressDialog.isShowing()) {
                updater.progressDialog.dismiss();
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            if (updater.progressDialog.isShowing()) {
                updater.progressDialog.dismiss();
            }
        } finally {
            // Shutting down the connection manager releases the client's connections whether
            // execute succeeded or threw.
            defaulthttpclient.getConnectionManager().shutdown();
        }
    }
}
