/*
 * Asks the server, on a background thread, for the account's list of backup files and hands the
 * names to the owner. run posts the stored username and password as a form, parses the reply as
 * "key:value" lines, appends each value to owner.fileNames, then posts code 1.
 * BackupMessageHandler answers code 1 by showing the chooser or a no-file toast. Any failure posts
 * code -1 instead, before anything is appended.
 */
package bms.backup;

import app.main.PreferenceKeys;
import android.os.Bundle;
import android.os.Message;

import app.main.AppState;

import bms.account.KeyValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class ListFilesThread extends Thread {

    /**
     * Supplies the preferences, the file list and the handler. fileNames must be non-null before
     * start, because names are appended to whatever it already holds.
     */
    private BackupManager owner;


    ListFilesThread(BackupManager _owner) {
        owner = _owner;
    }

    /**
     * Same line parser as in FileDownloadThread: the text is split on line breaks, and a line is
     * kept only if ":" splits it into exactly two non-empty tokens.
     */
    private static List parseKeyValues(String source) {
        List keyValues = new ArrayList();
        StringTokenizer st = new StringTokenizer(source, "\n");
        while (st.hasMoreElements()) {
            String keyValueString = st.nextToken();
            KeyValuePair keyValue = parseKeyValue(keyValueString);
            if (keyValue != null) {
                keyValues.add(keyValue);
            }
        }
        return keyValues;
    }

    private static KeyValuePair parseKeyValue(String source) {
        KeyValuePair keyValue = null;

        StringTokenizer st = new StringTokenizer(source, ":");
        if (st.countTokens() != 2) {
            keyValue = null;
        }
        else {
            String key = st.nextToken();
            String value = st.nextToken();
            keyValue = new KeyValuePair(key, value);
        }
        return keyValue;
    }

    /** Tells the handler the server call failed. */
    private void sendError() {
        Message errMsg = new Message();
        Bundle msgData = new Bundle();
        msgData.putInt("data", -1);
        errMsg.setData(msgData);
        owner.handler.sendMessage(errMsg);
    }

    @Override
    public final void run() {
        try {
            BasicCookieStore cookieStore = new BasicCookieStore();

            HttpContext httpContext = new BasicHttpContext();
            httpContext.setAttribute("http.cookie-store", cookieStore);

            List parameters = new ArrayList();
            // The credentials come from the preference keys "HavePhoneNumber" and "MD5Pass", and
            // are empty strings when unset.
            String account = owner.prefs.getString("HavePhoneNumber", "");
            parameters.add(new BasicNameValuePair("username", account));
            parameters.add(new BasicNameValuePair("password", owner.prefs.getString("MD5Pass", "")));
            HttpPost httpRequest = new HttpPost(PreferenceKeys.URL_BASE + "index.php?task=getListFileBackup");
            // An encoding failure here happens outside the inner try, so the outer catch handles
            // it.
            UrlEncodedFormEntity basicHttpEntity = new UrlEncodedFormEntity(parameters, "UTF-8");
            httpRequest.setEntity(basicHttpEntity);
            httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");

            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                HttpResponse response = httpClient.execute(httpRequest, httpContext);
                if (response.getStatusLine().getStatusCode() != 200) {
                    // error on server
                    Message errMsg = new Message();
                    Bundle msgData = new Bundle();
                    msgData.putInt("data", -1);
                    errMsg.setData(msgData);
                    owner.handler.sendMessage(errMsg);
                    return;
                }
                // get response entity
                InputStream content = response.getEntity().getContent();
                String serverResponse = AppState.readStream(content);

                List keyValues = parseKeyValues(serverResponse);
                // An empty reply is an empty list; text without any pair is an error.
                if (keyValues.isEmpty() && serverResponse.trim().length() > 0) {
                    // error on server
                    Message errMsg = new Message();
                    Bundle msgData = new Bundle();
                    msgData.putInt("data", -1);
                    errMsg.setData(msgData);
                    owner.handler.sendMessage(errMsg);
                    return;
                }

                for (int i = 0; i < keyValues.size(); i++) {
                    KeyValuePair keyValue = (KeyValuePair) keyValues.get(i);
                    // Only the value part is used; for example, a line "1:a.bms" adds "a.bms".
                    String fileName = keyValue.getValue();
                    owner.fileNames.add(fileName);
                }

                // Sent after the loop, so the handler sees the complete list when it reads
                // owner.fileNames.
                Message msg = new Message();
                Bundle msgData = new Bundle();
                msgData.putInt("data", 1);
                msg.setData(msgData);
                owner.handler.sendMessage(msg);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                sendError();
            } catch (IOException e) {
                e.printStackTrace();
                sendError();
            }

        } catch (UnsupportedEncodingException e) {
            Message errMsg = new Message();
            Bundle msgData = new Bundle();
            msgData.putInt("data", -1);
            errMsg.setData(msgData);
            owner.handler.sendMessage(errMsg);
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Message errMsg = new Message();
            Bundle msgData = new Bundle();
            msgData.putInt("data", -1);
            errMsg.setData(msgData);
            owner.handler.sendMessage(errMsg);
            e.printStackTrace();
        }
    }
}
