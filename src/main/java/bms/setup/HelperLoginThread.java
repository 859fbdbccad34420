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

final class HelperLoginThread extends Thread {
    private LoginHelper host;

    HelperLoginThread(final LoginHelper host) {
        super();
        this.host = host;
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
            nameValuePairs.add(new BasicNameValuePair("username", host.phoneNumber));
            nameValuePairs.add(new BasicNameValuePair("password", AppState.hashPassword(host.password)));

            final HttpPost httppost = new HttpPost(PreferenceKeys.URL_BASE + "index.php?task=loginMo");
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
                boolean bRet = true;
                for (int i = 0; i < items.size(); i++) {
                    final KeyValuePair item = (KeyValuePair) items.get(i);
                    if ("email".equalsIgnoreCase(item.getKey())) {
                        if (item.getValue() != null) {
                            host.prefsEditor.putString("BMISEmail", item.getValue());
                            host.prefsEditor.commit();
                        }
                    }

                    if ("emei".equalsIgnoreCase(item.getKey())) {
                        final String iStr = item.getValue();
                        if ((iStr != null) && (iStr.length() > 0)) {
                            host.prefsEditor.putString("BMISUserName", host.phoneNumber);
                            host.prefsEditor.putString("BMISPassWord", AppState.hashPassword(host.password));
                            host.prefsEditor.putString("Have2PhoneNumber", iStr);
                            host.prefsEditor.commit();
                        }
                    }

                    if ("result".equalsIgnoreCase(item.getKey())) {
                        if (item.getValue().equals("1")) {
                            bSuccess = true;
                            final Message msg = new Message();
                            final Bundle data = new Bundle();
                            data.putCharSequence("data", (String) item.getValue());
                            msg.setData(data);
                            host.handler.sendMessage(msg);
                        } else {
                            bRet = false;
                        }
                    }

                }

                if (!bSuccess) {
                    final Message msg = new Message();
                    final Bundle data = new Bundle();
                    if (bRet) {
                        data.putCharSequence("data", "-1");
                    } else {
                        data.putCharSequence("data", "0");
                    }
                    msg.setData(data);
                    host.handler.sendMessage(msg);
                    return;
                } else {
                    final Message msg = new Message();
                    final Bundle data = new Bundle();
                    data.putCharSequence("data", "5");
                    msg.setData(data);
                    host.handler.sendMessage(msg);
                    return;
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
