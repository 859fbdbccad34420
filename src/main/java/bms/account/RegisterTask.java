package bms.account;

import android.os.Bundle;
import android.os.Message;

import app.main.AppState;
import app.main.PreferenceKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/** Registers the account on the server (task regisUser); reports "1", "0" or "-1" to the Account screen. */
final class RegisterTask extends Thread {
	private Account account;

	RegisterTask(Account account) {
		this.account = account;
	}

	private void report(String code) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putCharSequence("data", code);
		msg.setData(b);
		account.handler.sendMessage(msg);
	}

	@Override
	public final void run() {
		List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
		nvps.add(new BasicNameValuePair("username", account.phoneNumber));
		nvps.add(new BasicNameValuePair("password",
				AppState.hashPassword(account.passwordField.getText().toString())));
		nvps.add(new BasicNameValuePair("email", account.email));
		nvps.add(new BasicNameValuePair("emei", account.secondNumber));
		try {
			HttpPost httpPost = new HttpPost(PreferenceKeys.URL_BASE + "index.php?task=regisUser");
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() != 200) {
				report("-1");
				return;
			}
			StringTokenizer lines = new StringTokenizer(AppState.readStream(response.getEntity().getContent()), "\n");
			while (lines.hasMoreTokens()) {
				StringTokenizer pair = new StringTokenizer(lines.nextToken(), ":");
				if (pair.countTokens() == 2 && "result".equalsIgnoreCase(pair.nextToken())) {
					report("1".equals(pair.nextToken()) ? "1" : "0");
					return;
				}
			}
			report("-1");
		} catch (IOException e) {
			e.printStackTrace();
			report("-1");
		}
	}
}
