package app.main;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimerTask;

import bms.account.KeyValuePair;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class VersionCheckTask extends TimerTask {
	private AutoProtect protect;
	/**
	 * The context given to notifyMain when a newer version is reported.
	 */
	private final Context context;

	VersionCheckTask(AutoProtect protect, Context context) {
		super();
		this.protect = protect;
		this.context = context;
	}

	private static List parseAccountList(String input) {
		List accountList = new ArrayList();
		StringTokenizer token = new StringTokenizer(input, "\n");
		while (token.hasMoreElements()) {
			String line = token.nextToken();
			KeyValuePair account = parseAccount(line);
			if (account != null)
				accountList.add(account);
		}
		return accountList;
	}

	private static KeyValuePair parseAccount(String input) {
		StringTokenizer token = new StringTokenizer(input, ":");
		if (token.countTokens() != 2)
			return null;
		return new KeyValuePair(token.nextToken(), token.nextToken());
	}


	public final void run() {
		BasicCookieStore cookieStore = new BasicCookieStore();
		HttpContext httpContext = new BasicHttpContext();
		httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

		HttpPost httpPost = new HttpPost(PreferenceKeys.URL_BASE + "index.php?task=checkVersion");

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient
					.execute(httpPost, httpContext);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity responseEntity = response.getEntity();
				String result = AppState.readStream(responseEntity
						.getContent());
								
				List accountList = parseAccountList(result);
				for (int i = 0; i < accountList.size(); i++) {
					KeyValuePair account = (KeyValuePair) accountList.get(i);
					String value = account.getValue();
					if ("version".equalsIgnoreCase(account.getKey())) {
						if (!value.equals("3.0.1.0")) {
							AppState.hasNewVersion = true;
							// Level 2 picks NewerVersionShortEn and any other level
							// AlreadyNewerMsg, each passed as both notifyMain arguments.
							if (AppState.scanLevel == 2) 
									AutoProtect.notifyMain(context, StringIds.NewerVersionShortEn,
											StringIds.NewerVersionShortEn);
							else 
								AutoProtect.notifyMain(context, StringIds.AlreadyNewerMsg,
										StringIds.AlreadyNewerMsg);
						}
					}
				}
			}
		} catch (Exception ex) {
			// network and parse errors are ignored
		} finally {
			// Placed in finally so connections are released after success, a non-200 reply or an
			// exception.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
