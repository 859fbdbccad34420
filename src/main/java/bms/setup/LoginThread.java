package bms.setup;

import app.main.PreferenceKeys;
import android.os.Bundle;
import android.os.Message;

import app.main.AppState;

import bms.account.KeyValuePair;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class LoginThread extends Thread {

	LoginThread(Login login) {
		this.login = login;
	}

	private Login login;

	private static List parseLines(String paramString) {
		ArrayList localArrayList = new ArrayList();
		StringTokenizer localStringTokenizer = new StringTokenizer(paramString,
				"\n");
		while (true) {
			if (!localStringTokenizer.hasMoreElements())
				return localArrayList;
			String str = localStringTokenizer.nextToken();
			KeyValuePair localKeyValuePair = parseKeyValue(str);
			if (localKeyValuePair != null)
				localArrayList.add(localKeyValuePair);
		}
	}

	private static KeyValuePair parseKeyValue(String paramString) {
		StringTokenizer localStringTokenizer = new StringTokenizer(paramString,
				":");
		if (localStringTokenizer.countTokens() != 2)
			return null;
		return new KeyValuePair(localStringTokenizer.nextToken(),
				localStringTokenizer.nextToken());
	}

	@Override
	public final void run() {
		BasicCookieStore cookies = new BasicCookieStore();
		HttpContext localBasicHttpContext = new BasicHttpContext();
		localBasicHttpContext.setAttribute("http.cookie-store", cookies);
		try {

			List nameValuePairs = new ArrayList();
			nameValuePairs.add(new BasicNameValuePair("username",
					login.username));
			nameValuePairs.add(new BasicNameValuePair("password", AppState
					.hashPassword(login.password)));
			HttpPost httppost = new HttpPost(
					PreferenceKeys.URL_BASE + "index.php?task=loginMo");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			httppost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");

			DefaultHttpClient client = new DefaultHttpClient();
			try {
				HttpResponse response = client.execute(httppost,
						localBasicHttpContext);
				boolean isSuccessful = false;
				// stays true unless the server rejected the credentials
				boolean isDataBaseError = true;
				if (response.getStatusLine().getStatusCode() != 200) {
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putCharSequence("data", "-1");
					msg.setData(bundle);
					login.handler.sendMessage(msg);
					return;
				}
				String feedback = AppState.readStream(response.getEntity()
						.getContent());
				// Parse feedback lines into a list of key-value pairs
				List pairs = parseLines(feedback);
				if (pairs.isEmpty()) {
					Message msg1 = new Message();
					Bundle bundle = new Bundle();
					bundle.putCharSequence("data", "-1");
					msg1.setData(bundle);
					login.handler.sendMessage(msg1);
					return;
				}

				for (int i = 0; i < pairs.size(); i++) {
					KeyValuePair pair = (KeyValuePair) pairs.get(i);
					if ("email".equalsIgnoreCase(pair.getKey())) {
						if (pair.getValue() != null) {
							login.prefsEditor.putString("BMISEmail",
									pair.getValue());
							login.prefsEditor.commit();
						}
					}
					if ("emei".equalsIgnoreCase(pair.getKey())) {
						String phoneNumber = pair.getValue();
						if (phoneNumber != null && phoneNumber.length() > 0) {
							login.prefsEditor.putString("BMISUserName",
									login.username);
							login.prefsEditor.putString("BMISPassWord",
									AppState.hashPassword(login.password));

							login.prefsEditor.putString("Have2PhoneNumber",
									phoneNumber);
							login.prefsEditor.commit();
						}
					}
					if (!"result".equalsIgnoreCase(pair.getKey()))
						continue;
					if (pair.getValue().equals("1")) {
						Message msg1 = new Message();
						Bundle bundle = new Bundle();
						bundle.putCharSequence("data", pair.getValue());
						msg1.setData(bundle);
						login.handler.sendMessage(msg1);
						isSuccessful = true;
					} else {
						isDataBaseError = false;
					}
				}
				if (!isSuccessful) {
					Message msg1 = new Message();
					Bundle bundle = new Bundle();
					if (isDataBaseError)
						bundle.putCharSequence("data", "-1");
					else
						bundle.putCharSequence("data", "0");
					msg1.setData(bundle);
					login.handler.sendMessage(msg1);
					return;
				} else {
					login.finish();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putCharSequence("data", "-1");
				msg.setData(data);
				login.handler.sendMessage(msg);
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		}
	}
}
