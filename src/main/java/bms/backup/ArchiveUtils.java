package bms.backup;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.util.Base64;

import app.main.AppState;
import app.main.PreferenceKeys;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * The backup file jobs, one method each. Compression is GZIP.
 */
public final class ArchiveUtils {
    private static final Uri SMS = Uri.parse("content://sms");

    private ArchiveUtils() {
    }

    /** GZIPs the file in place; 1 on success, -1 on failure. */
    public static int compress(Context context, String path) {
        File file = new File(path);
        File packed = new File(path + ".gz");
        try {
            copy(new FileInputStream(file), new GZIPOutputStream(new FileOutputStream(packed)));
        } catch (IOException e) {
            packed.delete();
            return -1;
        }
        return packed.renameTo(file) ? 1 : -1;
    }

    /** Unpacks src, written by compress, into dst; -1 when src is missing, empty or corrupt. */
    public static int decompress(Context context, String src, String dst) {
        try {
            copy(new GZIPInputStream(new FileInputStream(src)), new FileOutputStream(dst));
            return 1;
        } catch (IOException e) {
            new File(dst).delete();
            return -1;
        }
    }

    /** Writes every message of the SMS store as XML (s: a address, b body, t type, p person, d date); 1 on success. */
    public static int exportSms(Context context, String path) {
        Cursor c = context.getContentResolver().query(SMS, null, null, null, "date DESC");
        if (c == null) return -1;
        try {
            Writer w = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<smses>\n");
            while (c.moveToNext()) {
                w.write("<s><a>" + xml(c.getString(c.getColumnIndex("address")))
                        + "</a><b>" + xml(c.getString(c.getColumnIndex("body")))
                        + "</b><t>" + c.getInt(c.getColumnIndex("type"))
                        + "</t><p>" + c.getLong(c.getColumnIndex("person"))
                        + "</p><d>" + c.getLong(c.getColumnIndex("date")) + "</d></s>\n");
            }
            w.write("</smses>\n");
            w.close();
            return 1;
        } catch (IOException e) {
            return -1;
        } finally {
            c.close();
        }
    }

    private static String xml(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (ch == '&') sb.append("&amp;");
            else if (ch == '<') sb.append("&lt;");
            else if (ch == '>') sb.append("&gt;");
            else if (ch == '\r') sb.append("&#13;");
            else if (ch >= 0x20 || ch == '\n' || ch == '\t') sb.append(ch);
        }
        return sb.toString();
    }

    /** Inserts the messages of a file written by exportSms into the SMS store; the count, or -1. */
    public static int importSms(Context context, String path) {
        SmsXmlHandler handler = new SmsXmlHandler();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new File(path), handler);
        } catch (Exception e) {
            return -1;
        }
        ContentResolver resolver = context.getContentResolver();
        List records = handler.getRecords();
        for (Object o : records) {
            SmsEntry r = (SmsEntry) o;
            ContentValues values = new ContentValues();
            values.put("address", r.getAddress());
            values.put("body", r.getBody());
            values.put("date", r.getDate());
            values.put("type", r.getType());
            if (r.getPhone() != 0) values.put("person", r.getPhone());
            values.put("read", 1);
            resolver.insert(SMS, values);
        }
        return records.size();
    }

    /**
     * Inserts the calls of a compressed call-log file (eight lines a call, the text "null" for
     * none) into the call log; the count, or -1.
     */
    public static int importCallLog(Context context, String path) {
        String[] keys = {"number", "date", "type", "duration", "new", "name", "numbertype", "numberlabel"};
        int count = 0;
        try {
            // The writers use the platform charset (FileWriter), so it is read back with it.
            BufferedReader in = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(path))));
            try {
                String[] lines = new String[8];
                while ((lines[0] = in.readLine()) != null) {
                    for (int i = 1; i < 8; i++) lines[i] = in.readLine();
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < 8; i++) {
                        values.put(keys[i], lines[i] == null || lines[i].equals("null") ? null : lines[i]);
                    }
                    context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
                    count++;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return -1;
        }
        return count;
    }

    /**
     * Sends the file to the account's store on the service: task uploadFile with username,
     * password, filename and data (the bytes in base64); 1 when it answers result:1.
     */
    public static int uploadToServer(Context context, String path) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            File file = new File(path);
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            copy(new FileInputStream(file), bytes);
            List parameters = new ArrayList();
            parameters.add(new BasicNameValuePair("username", prefs.getString("HavePhoneNumber", "")));
            parameters.add(new BasicNameValuePair("password", prefs.getString("MD5Pass", "")));
            parameters.add(new BasicNameValuePair("filename", file.getName()));
            parameters.add(new BasicNameValuePair("data", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)));
            HttpPost post = new HttpPost(PreferenceKeys.URL_BASE + "index.php?task=uploadFile");
            post.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
            post.setHeader("Content-Type", "application/x-www-form-urlencoded");
            HttpResponse response = new DefaultHttpClient().execute(post);
            String reply = AppState.readStream(response.getEntity().getContent());
            return response.getStatusLine().getStatusCode() == 200 && reply.contains("result:1") ? 1 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }
}
