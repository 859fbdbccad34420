package bms.setup;

import app.main.PreferenceKeys;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.main.AppState;

import bms.account.Account;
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

final class CheckUserThread extends Thread {

	CheckUserThread(Login login) {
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
			login.username = login.prefs.getString("HavePhoneNumber", "");
			nameValuePairs.add(new BasicNameValuePair("username",
					login.username));

			HttpPost httppost = new HttpPost(
					PreferenceKeys.URL_BASE + "index.php?task=checkExistUser");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			httppost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");

			DefaultHttpClient client = new DefaultHttpClient();
			try {
				HttpResponse response = client.execute(httppost,
						localBasicHttpContext);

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
					String value1 = pair.getValue();
					if ("result".equalsIgnoreCase(pair.getKey())) {
						if (value1.equals("1")) {
							Message msg1 = new Message();
							Bundle bundle = new Bundle();
							bundle.putCharSequence("data", "3");
							msg1.setData(bundle);
							login.handler.sendMessage(msg1);
						} else {

							Intent intent = new Intent(login, Account.class);
							login.startActivity(intent);

							login.finish();
						}
					}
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
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putCharSequence("data", "-1");
			msg.setData(bundle);
			login.handler.sendMessage(msg);
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putCharSequence("data", "-1");
			msg.setData(bundle);
			login.handler.sendMessage(msg);
			e1.printStackTrace();
		}
	}
}
