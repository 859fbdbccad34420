/*
 * Runs as a timer task that fetches the server time and works out how much of a 90-day period
 * since the stored dateLeft remains. The reply is split into lines and each line into a key:value
 * pair; only the time key is read. Past 90 days it turns off the UseLockRemote and UseWipeRemote
 * preferences, sets experied and zeroes AppState.daysLeft; otherwise it stores the remaining whole
 * days in AppState.daysLeft. Exceptions are swallowed, so a failed request changes nothing.
 */
package app.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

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

final class ServerTimeCheckTask extends TimerTask {
	private AutoProtect protect;

	ServerTimeCheckTask(AutoProtect protect) {
		super();
		this.protect = protect;
	}

	/**
	 * StringTokenizer skips empty tokens, so blank lines and repeated newlines produce no entries;
	 * lines that do not split into two parts are dropped.
	 */
	private static List parseKeyValueList(String input) {
		List accountList = new ArrayList();
		StringTokenizer token = new StringTokenizer(input, "\n");
		while (token.hasMoreElements()) {
			String line = token.nextToken();
			KeyValuePair account = parseKeyValue(line);
			if (account != null)
				accountList.add(account);
		}
		return accountList;
	}

	private static KeyValuePair parseKeyValue(String input) {
		StringTokenizer token = new StringTokenizer(input, ":");
		// Exactly two tokens are needed: 'time:123' gives ('time','123'), 'a:b:c' or 'time' gives
		// null, and leading or doubled colons are skipped, so '::time:5' still parses.
		if (token.countTokens() != 2)
			return null;
		return new KeyValuePair(token.nextToken(), token.nextToken());
	}

	public final void run() {
		// A new cookie store on each run means no session carries over between runs.
		BasicCookieStore cookieStore = new BasicCookieStore();
		HttpContext httpContext = new BasicHttpContext();
		httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

		HttpPost httpPost = new HttpPost(PreferenceKeys.URL_BASE + "index.php?task=getTime");

		DefaultHttpClient httpClient = new DefaultHttpClient();
		SharedPreferences defaultSettings = PreferenceManager
		.getDefaultSharedPreferences(protect.getBaseContext());
		SharedPreferences.Editor e = defaultSettings.edit();
		
		try {
			HttpResponse response = httpClient
					.execute(httpPost, httpContext);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity responseEntity = response.getEntity();
				String result = AppState.readStream(responseEntity
						.getContent());
								
				List accountList = parseKeyValueList(result);
				for (int i = 0; i < accountList.size(); i++) {
					KeyValuePair account = (KeyValuePair) accountList.get(i);
					String value = account.getValue();
					if ("time".equalsIgnoreCase(account.getKey())) {
											
						// A non-numeric value throws NumberFormatException here, which the catch
						// below absorbs.
						long time = Long.valueOf(value).longValue();
						// With no dateLeft stored the base is 0. Example: a 10-day difference
						// (864000000 ms) gives 90 - 10 = 80, and 10.9 days also gives 80 because
						// integer division drops the fraction; a time 1.5 days before dateLeft
						// divides to -1 and gives 91.
						long dateLeft = defaultSettings.getLong("dateLeft", 0);						
						// 7776000000 ms is 90 days
						if (time - dateLeft > 7776000000l) {
							e.putBoolean("UseLockRemote", false);
							e.putBoolean("UseWipeRemote", false);
							e.putBoolean("experied", true);
							
							// The editor is committed only on this expiry path.
							e.commit();
							
							AppState.daysLeft = 0;
						}
						else AppState.daysLeft = 90 - ((time - dateLeft)/86400000l); 
						
					}
				}
			}
		} catch (Exception ex) {
			// network and parse errors are ignored
		}
	}
}
