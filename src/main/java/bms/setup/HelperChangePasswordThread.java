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
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

final class HelperChangePasswordThread extends Thread {
    private LoginHelper host;
	private final String newPassword;

    HelperChangePasswordThread(final LoginHelper host, final String newPassword) {
        super();
        this.host = host;
		this.newPassword = newPassword;
    }

    private static List parseLines(final String remote) {
        final List values = new ArrayList();
        final StringTokenizer tk = new StringTokenizer(remote, "\n");
        while (tk.hasMoreElements()) {
            final String line = tk.nextToken();
            final KeyValuePair pair = parsePair(line);
            if (pair != null) {
                values.add(pair);
            }
        }

        return values;
    }

    private static KeyValuePair parsePair(final String value) {
        final StringTokenizer lineStr = new StringTokenizer(value, ":");
        if (lineStr.countTokens() != 2) {
            return null;
        } else {
            return new KeyValuePair(lineStr.nextToken(), lineStr.nextToken());
        }
    }

    @Override
	public final void run() {
        try {
            final CookieStore cookieStore = new BasicCookieStore();
            final HttpContext localContext = new BasicHttpContext();
            localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

            final List nameValuePairs = new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("username", host.prefs.getString("HavePhoneNumber", "")));
            nameValuePairs.add(new BasicNameValuePair("password", host.prefs.getString("MD5Pass", "")));
            nameValuePairs.add(new BasicNameValuePair("newpassword", newPassword));

            final HttpPost httppost = new HttpPost(PreferenceKeys.URL_BASE + "index.php?task=changePassword");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");

            final HttpClient httpClient = new DefaultHttpClient();
            try {
                final HttpResponse response = httpClient.execute(httppost, localContext);

                if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    final Message msg = new Message();
                    final Bundle data = new Bundle();
                    data.putCharSequence("data", "-1");
                    msg.setData(data);
                    host.handler.sendMessage(msg);
                    return;
                }

                // Check the response
                final List items = parseLines(AppState.readStream(response.getEntity().getContent()));
                if (items.isEmpty()) {
                    final Message msg = new Message();
                    final Bundle data = new Bundle();
                    data.putCharSequence("data", "-1");
                    msg.setData(data);
                    host.handler.sendMessage(msg);
                    return;
                }

                boolean bSuccess = false;
                for (int i = 0; i < items.size(); i++) {
                    final KeyValuePair item = (KeyValuePair) items.get(i);
                    if ("result".equalsIgnoreCase(item.getKey())) {
                        bSuccess = true;
                        final Message msg = new Message();
                        final Bundle data = new Bundle();
                        if (item.getValue().equals("1")) {
                            data.putCharSequence("data", "4");
                        } else {
                            data.putCharSequence("data", "0");
                        }
                        msg.setData(data);
                        host.handler.sendMessage(msg);
                    }
                }

                if (!bSuccess) {
                    final Message msg = new Message();
                    final Bundle data = new Bundle();
                    data.putCharSequence("data", "-1");
                    msg.setData(data);
                    host.handler.sendMessage(msg);
                }
            } catch (final IOException e) {
                e.printStackTrace();
                final Message msg = new Message();
                final Bundle data = new Bundle();
                data.putCharSequence("data", "-1");
                msg.setData(data);
                host.handler.sendMessage(msg);
            }
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
