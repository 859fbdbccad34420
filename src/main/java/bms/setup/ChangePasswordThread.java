package bms.setup;

import android.os.Bundle;
import android.os.Message;

import app.main.AppState;
import app.main.PreferenceKeys;
import bms.account.KeyValuePair;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Thread for changing password on server
 */
final class ChangePasswordThread extends Thread {

	private static List parseLines(final String data) {
		// Create new list
		List pairs = new ArrayList();

		// Tokenize text
		StringTokenizer st1 = new StringTokenizer(data, "\n");
		while (st1.hasMoreElements()) {
			// Get line
			String line = st1.nextToken();

			// Parse key and value from line
			KeyValuePair pair = null;
			StringTokenizer st2 = new StringTokenizer(line, ":");

			if (st2.countTokens() != 2) {
				pair = null;
			} else {
				String key = st2.nextToken();
				String value = st2.nextToken();
				pair = new KeyValuePair(key, value);
			}

			if (pair != null) {
				pairs.add(pair);
			}
		}

		return pairs;
	}

	private static KeyValuePair parseKeyValue(final String data) {
		KeyValuePair pair = null;
		StringTokenizer st = new StringTokenizer(data, ":");

		if (st.countTokens() != 2) {
			pair = null;
		} else {
			String key = st.nextToken();
			String value = st.nextToken();
			pair = new KeyValuePair(key, value);
		}		
		return pair;
	}

	// New password
	private final String newPassword;
	private Login login;
	// Constructor
	ChangePasswordThread(Login login, final String newPassword) {
		super();
		this.login = login;
		this.newPassword = newPassword;
	}

	@Override
	public final void run() {
		try {
			// Create a new HttpClient and Post Header
			CookieStore cookieStore = new BasicCookieStore();
			HttpContext httpContext = new BasicHttpContext();
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			List nameValuePairs = new ArrayList();
			String username = login.prefs.getString("HavePhoneNumber", "");
			String password = login.prefs.getString("MD5Pass", "");
			nameValuePairs.add(new BasicNameValuePair("username", username));
			nameValuePairs.add(new BasicNameValuePair("password", password));
			// New password
			nameValuePairs.add(new BasicNameValuePair("newpassword", newPassword));
			HttpPost httpPost = new HttpPost(
					PreferenceKeys.URL_BASE + "index.php?task=changePassword");
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");

			// Send request
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse response = httpClient.execute(httpPost, httpContext);
				// Check status
				if (response.getStatusLine().getStatusCode() != 200) {
					// Failed send request
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putCharSequence("data", "-1");
					msg.setData(b);
					login.handler.sendMessage(msg);
					return;
				}

				String data = AppState.readStream(response.getEntity().getContent());

				// Parse data
				List pairs = parseLines(data);
				if (pairs.isEmpty()) {
					// Failed send request
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putCharSequence("data", "-1");
					msg.setData(b);
					login.handler.sendMessage(msg);
					return;
				}

				// Find result
				boolean hasError = false;
				for (int i = 0; i < pairs.size(); i++) {
					KeyValuePair pair = (KeyValuePair) pairs.get(i);
					if ("result".equalsIgnoreCase(pair.getKey())) {
						hasError = true;
						String value = pair.getValue();
						Message msg = new Message();
						Bundle b = new Bundle();
						if (value.equals("1")) {
							// Change password success
							b.putCharSequence("data", "4");
							
						} else {
							// Change password fail(0)
							b.putCharSequence("data", "0");			
						}
						msg.setData(b);
						login.handler.sendMessage(msg);
					}
				}
				// no tag result
				if (hasError == false) {
					// Failed send request
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putCharSequence("data", "-1");
					msg.setData(b);
					login.handler.sendMessage(msg);
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putCharSequence("data", "-1");
				msg.setData(data);
				login.handler.sendMessage(msg);
			}

		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
