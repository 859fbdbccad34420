/*
 * Drives a manual virus signature update for a screen that shows the last update time and the
 * signature count in two TextViews. startUpdate loads shared preferences, shows a progress dialog
 * and starts an UpdateRequestThread. That thread's SignatureResponseHandler parses the reply with
 * parseSignatures and reports through the handler field to UpdateMessageHandler.
 * UpdateMessageHandler then updates the views and preferences and, on success, posts the
 * notification built by showUpdateNotification. The package-private fields are the state these
 * classes share.
 */
package bms.virusupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.main.AppState;
import app.main.BMSActivity;
import app.main.R;
import app.main.StringIds;
import app.main.VirusSignatureXmlHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.client.ResponseHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class VirusUpdater {
    /**
     * Filled by SignatureResponseHandler with the parsed entries; it is null until a reply is
     * parsed and again after a failed parse.
     */
    ArrayList signatures = null;
    /**
     * Handler's no-argument constructor binds to the Looper of the thread building this object. A
     * VirusUpdater must therefore be created on a thread with a Looper, such as the UI thread, for
     * messages from the request thread to reach UpdateMessageHandler there.
     */
    final Handler handler = new UpdateMessageHandler(this);
    Context context;
    ProgressDialog progressDialog;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    TextView lastUpdateText;
    TextView signatureCountText;

    public VirusUpdater(Context ctx, TextView tv, TextView tv2) {
        context = ctx;
        lastUpdateText = tv;
        signatureCountText = tv2;
    }

    /**
     * Posts notification 1411 with the custom notify layout, showing s as ticker and s1 as body
     * text plus the current time. It plays a sound, uses a vibration pattern and opens BMSActivity
     * when tapped. Posting again with the same id replaces the earlier notification.
     */
    static void showUpdateNotification(Context context, String s, String s1) {
        Notification notification = new Notification(R.drawable.favicon, s, 0L);
        RemoteViews remoteviews = new RemoteViews(context.getPackageName(), R.layout.notify);
        remoteviews.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
        remoteviews.setTextViewText(R.id.texttitnotify, StringIds.Brand);
        remoteviews.setTextViewText(R.id.textnotify, s1);
        // Current time as hour:minute
        String s2 = (new StringBuilder()).append(Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))).append(":").toString();
        // The hour is not padded but the minute is, so 9:05 is shown rather than 09:05 or 9:5.
        String s3 = (new StringBuilder()).append(s2).append(String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE))).toString();
        remoteviews.setTextViewText(R.id.timetexttitnotify, s3);
        notification.contentView = remoteviews;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.vibrate = new long[] {
            0L, 100L, 200L, 300L
        };
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, BMSActivity.class), 0);
        NotificationManager notificationmanager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.notify(1411, notification);
    }

    /**
     * Any parser setup, SAX or read failure is swallowed and yields null, which
     * SignatureResponseHandler reports as code -1.
     */
    static ArrayList parseSignatures(InputStream is) {
        ArrayList arraylist = null;
        SAXParserFactory saxparserfactory = SAXParserFactory.newInstance();
        // The handler matches on localName, which a parser fills only when namespace-aware.
        saxparserfactory.setNamespaceAware(true);
        try {
            SAXParser saxparser = saxparserfactory.newSAXParser();
            XMLReader xmlreader = saxparser.getXMLReader();
            // Keep the parser from resolving external entities in the server's reply
            try {
                xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
            }
            VirusSignatureXmlHandler virussignaturexmlhandler = new VirusSignatureXmlHandler();
            xmlreader.setContentHandler(virussignaturexmlhandler);
            InputSource inputsource = new InputSource(is);
            xmlreader.parse(inputsource);
            arraylist = virussignaturexmlhandler.getItems();
        } catch (ParserConfigurationException e) {
        } catch (SAXException e) {
        } catch (IOException e) {
        }
        return arraylist;
    }

    public final void startUpdate() {
        // prefs and prefsEditor are set here and nowhere else, so the request thread and the
        // message handler depend on startUpdate running first.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        ResponseHandler responsehandler = new SignatureResponseHandler(this);
        progressDialog = new ProgressDialog(context);
        if (AppState.scanLevel == 2) {
            progressDialog.setMessage(StringIds.VirusDbUpdatingEn);
        }
        else {
            progressDialog.setMessage(StringIds.UpdatingDb);
        }
        progressDialog.show();
        Thread thread = new UpdateRequestThread(this, responsehandler);
        thread.start();
    }
}
