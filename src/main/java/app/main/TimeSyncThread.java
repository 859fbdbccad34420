/*
 * Asks the server for its current time on a background thread and turns it into the days left of a
 * 90-day period counted from the dateLeft preference. The reply is read as lines of key:value
 * pairs, and only the pair keyed time is used. Past 90 days it turns off remote lock and wipe,
 * sets the experied flag and sets AppState.daysLeft to 0; otherwise it stores the whole days left
 * there.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import bms.account.KeyValuePair;

final class TimeSyncThread extends Thread{
	private final Context context;
	
	TimeSyncThread(Context cxt) {
		context = cxt;
	}
	
	/**
	 * Lines that do not split into exactly two tokens are dropped, so the list can be shorter than
	 * the reply.
	 */
	private static List parseAccountList(String input) {
	    List accountList = new ArrayList();
	    StringTokenizer st = new StringTokenizer(input, "\n");
	    while (st.hasMoreElements()) {
	        KeyValuePair anAccount = parseAccount(st.nextToken());
	        if (anAccount != null) {
	        	accountList.add(anAccount);
	        }
	    }
	
	    return accountList;
	}
	
	private static KeyValuePair parseAccount(String input) {
	    // StringTokenizer skips empty tokens, so "time:" gives one token and is dropped, while
	    // "a:b:c" gives three and is dropped as well.
	    StringTokenizer st = new StringTokenizer(input, ":");
	    KeyValuePair accountData = null;
	    if (st.countTokens() != 2) {
	        return null;
	    }
	
	    accountData = new KeyValuePair(st.nextToken(), st.nextToken());
	
	    return accountData;
	}
	
	@Override
	public void run(){
		CookieStore cookieStore = new BasicCookieStore();
		HttpContext httpContext = new BasicHttpContext();
		// Each run has a fresh cookie store, so no cookies carry over between runs.
		httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		String serverPath = PreferenceKeys.URL_BASE + "index.php?task=getTime";
		HttpPost httpPost = new HttpPost(serverPath);
		HttpResponse httpResponse = null;
		DefaultHttpClient client = new DefaultHttpClient();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();

		try{
			httpResponse = client.execute(httpPost, httpContext);
			if(httpResponse.getStatusLine().getStatusCode() == 200){
				String results = AppState.readStream(httpResponse.getEntity().getContent());
				List aList = parseAccountList(results);
				for (int i = 0; i < aList.size(); i++) {
					KeyValuePair articleData = (KeyValuePair)aList.get(i);
					String value = articleData.getValue();
					if("time".equalsIgnoreCase(articleData.getKey())){
						// A non-numeric value throws here and the catch below ends the run,
						// leaving the preferences and daysLeft untouched.
						long dateTime = Long.valueOf(value);
						// 7776000000 ms = 90 days since "dateLeft"
						if(dateTime - settings.getLong("dateLeft", 0) > 7776000000L){
							editor.putBoolean("UseLockRemote", false);
							editor.putBoolean("UseWipeRemote", false);
							editor.putBoolean("experied", true);
							editor.commit();
							AppState.daysLeft = 0;
						}else{
							// Integer division drops partial days: a gap of 10 days 5 hours
							// (882000000 ms) gives 10, so daysLeft is 80; a gap of exactly 90 days
							// lands here and gives 0.
							AppState.daysLeft = 90 - ((dateTime - settings.getLong("dateLeft", 0))/86400000L);
						}
					}
				}
		    }
		}catch(Exception e){}		
	}
}
