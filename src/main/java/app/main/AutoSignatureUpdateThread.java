/*
 * Background thread that asks the update server for virus signatures newer than the stored maximum
 * id. It reads that id from the default preferences, posts it as a UTF-8 form field, and passes
 * the response to the given ResponseHandler, whose result is discarded here. Network and protocol
 * errors are only printed. The connection manager is shut down whether or not the request
 * succeeded.
 */
package app.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

final class AutoSignatureUpdateThread extends Thread {
	private final ResponseHandler handler;
	private AutoProtect protect;

	AutoSignatureUpdateThread(AutoProtect protect,
			ResponseHandler handler) {
		super();
		this.protect = protect;
		this.handler = handler;
	}

	public final void run() {
		SharedPreferences defaultSettings = PreferenceManager
				.getDefaultSharedPreferences(protect);
		// If no id has been stored yet, the default 0 is sent, so the body becomes id=0.
		Long Minvalue = defaultSettings.getLong("VirusSignature_Max_Id", 0);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("id", Long.toString(Minvalue)));		
		HttpPost httpPost = new HttpPost(
				PreferenceKeys.URL_BASE + "index.php?task=updateVirusSignNatureForMobile");
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));
		} catch (UnsupportedEncodingException ex) {
			// If encoding fails, the post is still sent, but with no body.
			ex.printStackTrace();
		}
		httpPost.setHeader(HTTP.CONTENT_TYPE,
				"application/x-www-form-urlencoded");
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.execute(httpPost, handler);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
