/*
 * Posts one changed account value to the server on a background thread and reports the outcome to
 * the dialog's handler as a single "data" string. run sends the stored HavePhoneNumber and MD5Pass
 * preferences plus key=value to URL_BASE index.php with the chosen task. It splits the reply into
 * key:value pairs with parseLines and parseLine. A result of "1" is reported as okCode, and any
 * other result value is passed through unchanged.
 */
package bms.account;

import app.main.PreferenceKeys;
import android.os.Bundle;
import android.os.Message;

import app.main.AppState;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/** Stores one changed account value on the server; by default the trusted number (task changeEmei), reported as "1". */
class AccountChangeThread extends Thread {
	private AccountDialogs account;
	private final String value;
	// the task, the name of the changed value and the code reported for result:1
	private final String task, key, okCode;

	AccountChangeThread(AccountDialogs account, String phone) {
		// The phone argument is sent as the value of the form field emei.
		this(account, "changeEmei", "emei", phone, "1");
	}

	AccountChangeThread(AccountDialogs account, String task, String key, String value, String okCode) {
		this.account = account;
		this.value = value;
		this.task = task;
		this.key = key;
		this.okCode = okCode;
	}

	/**
	 * Splits on newlines, and StringTokenizer skips empty lines. Lines that parseLine rejects are
	 * dropped, so "result:1\nnoise" yields one pair.
	 */
	private static List parseLines(String content) {
		KeyValuePair lineVal = null;
		List lineVals = new ArrayList();

		StringTokenizer parser = new StringTokenizer(content, "\n");
		while (parser.hasMoreElements()) {
			String line = parser.nextToken();

			lineVal = parseLine(line);
			if (lineVal != null) {
				lineVals.add(lineVal);
			}

		}

		return lineVals;
	}

	private static KeyValuePair parseLine(String l) {
		StringTokenizer parser = new StringTokenizer(l, ":");
		int numTokens = parser.countTokens();

		KeyValuePair lineVal = null;
		// Only lines with exactly two colon-separated tokens count. "a:b:c" has three tokens, and
		// "result:" has one because empty tokens are skipped, so both give null.
		if (numTokens == 2) {
			lineVal = new KeyValuePair(parser.nextToken(), parser.nextToken());
		}

		return lineVal;
	}

	@Override
	public final void run() {
		try {
			final CookieStore cookieStore = new BasicCookieStore();
			final HttpContext httpContext = new BasicHttpContext();
			// A fresh cookie store for each run, so no cookies carry over between requests.
			httpContext.setAttribute("http.cookie-store", cookieStore);

			List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
			nvps.add(new BasicNameValuePair("username", this.account.prefs
					.getString("HavePhoneNumber", "")));
			nvps.add(new BasicNameValuePair("password", this.account.prefs
					.getString("MD5Pass", "")));
			nvps.add(new BasicNameValuePair(this.key, this.value));
			final HttpPost httpPost = new HttpPost(
					PreferenceKeys.URL_BASE + "index.php?task=" + this.task);
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");

			HttpResponse httpResponse = null;
			final HttpClient httpClient = new DefaultHttpClient();

			try {
				httpResponse = httpClient.execute(httpPost, httpContext);
				// Any status other than 200 is reported as "-1" without reading the body.
				if (httpResponse.getStatusLine().getStatusCode() != 200) {
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putCharSequence("data", "-1");
					msg.setData(b);
					this.account.handler.sendMessage(msg);
					return;
				}
				final HttpEntity httpEntity = httpResponse.getEntity();
				final InputStream iStm = httpEntity.getContent();
				final String responseContent = AppState.readStream(iStm);

				boolean hasResult = false;
				List lineVals = parseLines(responseContent);
				// A body with no parsable key:value line is also reported as "-1".
				if (lineVals.isEmpty()) {
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putCharSequence("data", "-1");
					msg.setData(b);
					this.account.handler.sendMessage(msg);
					return;
				}

				// Every "result" line sends its own message, so a reply with two such lines
				// produces two handler messages.
				for (int i = 0; i < lineVals.size(); i++) {
					KeyValuePair lineVal = (KeyValuePair) lineVals.get(i);
					if ("result".equalsIgnoreCase(lineVal.getKey())) {
						hasResult = true;
						Message msg = new Message();
						Bundle b = new Bundle();
						// For example, with okCode "1", "result:1" sends "1" and "result:3" sends
						// "3". A caller passing okCode "5" would receive "5" for "result:1".
						b.putCharSequence("data", "1".equals(lineVal.getValue()) ? this.okCode : lineVal.getValue());
						msg.setData(b);
						this.account.handler.sendMessage(msg);
					}
				}

				// Pairs were parsed but none had the key "result" in any case, so "-1" is sent.
				if (!hasResult) {
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putCharSequence("data", "-1");
					msg.setData(b);
					this.account.handler.sendMessage(msg);
				}
			} catch (IOException e) {
				// Network or read failures still send "-1" to the handler.
				e.printStackTrace();
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putCharSequence("data", "-1");
				msg.setData(data);
				this.account.handler.sendMessage(msg);
			}
		} catch (UnsupportedEncodingException e) {
			// These outer handlers only print the trace and send no message to the handler.
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
