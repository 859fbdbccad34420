/*
 * Keeps one ongoing notification under id 1411: onCreate and each notification helper post under
 * that id, so each replaces the last and also copies its text into AppState.defaultStatus for the
 * widget. onCreate publishes the instance, locks the device when the "Unlocked" preference is
 * false, asks for location again if AppState.lastUpdateTime is positive, and starts three
 * repeating timers. onDestroy cancels those timers and removes the location listeners. Static
 * wrappers let helper classes reach runScan, updateVirusSignature, startLocationUpdates and the
 * notifications. Other static helpers parse XML through VirusSignatureXmlHandler and write
 * contacts or the call log to a file, compressing it with ArchiveUtils.
 */
package app.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.util.Log;
import android.widget.RemoteViews;

import bms.antithief.AntiTheftUtils;
import bms.antithief.LocationLog;
import bms.antithief.LocationReporter;
import bms.backup.ArchiveUtils;
import bms.backup.FileOutputWriter;
import bms.backup.VCardComposer;
import bms.scan.Scanner;
import bms.scan.ScanDiary;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AutoProtect extends Service
{
  /**
   * Status codes reach this handler in a Bundle under "data"; markSignaturesUpdated sends 1
   * through sendStatusMessage.
   */
  final Handler mHandler = new VirusUpdateHandler(this);
  /** The running service, for the SMS commands that need it (LOCATION). */
  public static AutoProtect instance;
  private static int mphaseUninstall = 1;
  private static int mphaseMove = 2;
  private static int mphaseNewInstall = 3;

  /**
   * Both listeners are created lazily by startLocationUpdates and kept, so later calls and
   * onDestroy work on the same objects.
   */
  LocationListener networkListener = null;
  LocationListener gpsListener = null;
  /** The three timers that onCreate starts; onDestroy cancels them. */
  private final Timer[] timers = new Timer[3];
	  
  /**
   * Queues the status to mHandler instead of acting on it directly, so the caller does not wait
   * for it to be handled.
   */
  private void sendStatusMessage(int status) {
    Bundle bData = new Bundle();
    Message msg = new Message();
    bData.putInt("data",status);
    msg.setData(bData);
    mHandler.sendMessage(msg);
  }

  /**
   * Builds the scan-result notification: it vibrates and sounds, a tap opens ScanDiary, and
   * AppState.scanLevel 2 picks the En strings for the ticker and for both body labels.
   */
  private static void showScanNotification(Context context)
  {
    int icon = R.drawable.favicon;
    String message =  StringIds.ScanDone;
    if (AppState.scanLevel == 2)
      message =  StringIds.ScanCompletedEn;
    // The clock the user sees comes from the timetexttitnotify text set below, not from this
    // value.
    long when = 0L;
    Notification notification = new Notification(icon, message, when);
    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notify);

    contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
    contentView.setTextViewText(R.id.texttitnotify,  StringIds.Brand);

    String scanLabel =  StringIds.AutoScanLabel;
    if (AppState.scanLevel == 2)
      scanLabel =  StringIds.AutoScanEn;

    String safeLabel =  StringIds.PhoneSafe;
    if (AppState.scanLevel == 2)
      safeLabel =  StringIds.PhoneSafeEn;

    // The body is the scan label, a space, then the safe label, and the same text is later stored
    // as the widget status.
    message = new StringBuilder(String.valueOf(scanLabel)).append(" ").append(safeLabel).toString();
    contentView.setTextViewText(R.id.textnotify, message);

    // Only the minutes are zero-padded, so 9:05 shows
    // as "9:05" and 14:30 as "14:30".
    String threatTime = Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    threatTime = new StringBuilder(String.valueOf(threatTime)).append(":").toString();
    String tempStr = Integer.toString(Calendar.getInstance().get(Calendar.MINUTE));
    if (tempStr.length() == 1) {
      tempStr = new StringBuilder("0").append(tempStr).toString();
    }
    threatTime = new StringBuilder(String.valueOf(threatTime)).append(tempStr).toString();
    contentView.setTextViewText(R.id.timetexttitnotify, threatTime);

    notification.contentView = contentView;
    notification.defaults |= Notification.DEFAULT_VIBRATE;

    long[] vibrate = new long[4];
    vibrate[0] = 0L;
    vibrate[1] = 100L;
    vibrate[2] = 200L;
    vibrate[3] = 300L;
    notification.vibrate = vibrate;
    notification.defaults |= Notification.DEFAULT_SOUND;

    // Plain assignment replaces any earlier flags; FLAG_ONGOING_EVENT keeps the entry from being
    // swept away by clearing notifications.
    notification.flags = Notification.FLAG_ONGOING_EVENT;
    // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent first, so the tap target is
    // always freshly built.
    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, ScanDiary.class), PendingIntent.FLAG_CANCEL_CURRENT);

    notification.contentIntent = contentIntent;
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

    int notificationId = 1411;
    notificationManager.notify(notificationId, notification);

    // Mirrors the body text into the shared status before the widget is refreshed for ScanDiary.
    AppState.defaultStatus = new StringBuilder(String.valueOf(scanLabel)).append(" ").append(safeLabel).toString();
    AppState.updateWidget(context, ScanDiary.class);
  }

  // Entry points used by the service's helper classes and the anti-theft code
  static void notifyMain(Context ctx, String title, String info)
  {
    showMainNotification(ctx, title, info);
  }

  /**
   * Static bridge for code that holds a service reference, such as the instance field set in
   * onCreate.
   */
  public static void startLocationUpdates(AutoProtect service)
  {
    service.startLocationUpdates();
  }

  public static void notifyLocation(Context ctx, String title, String info)
  {
    showLocationNotification(ctx, title, info);
  }

  /**
   * Starts the signature update on its own thread through the given service; the call returns at
   * once.
   */
  static void updateVirusSignature(AutoProtect service)
  {
    service.updateVirusSignature();
  }

  /**
   * This is the only place in the class that sends a status through sendStatusMessage, with the
   * value 1.
   */
  static void markSignaturesUpdated(AutoProtect service)
  {
    service.sendStatusMessage(1);
  }

  /**
   * runScan does its storage walk and database write on the caller's thread.
   */
  static void runScan(AutoProtect service)
  {
    service.runScan();
  }

  /**
   * Chooses what to scan from "OptionsScan": 1 runs scanAll and then the external storage
   * directory, 2 runs only scanAll, and 3 runs only the directory. Any other value scans nothing.
   * When Scanner.appsScanned is still 0 afterwards, a PhoneSafe row goes into the diary and the
   * scan notification is shown.
   */
  public final void runScan()
  {
    Context ctx = getBaseContext();

    // OptionsScan defaults to 2, so an unset preference runs only Scanner.scanAll.
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    File externalDirectory = Environment.getExternalStorageDirectory();

    int scanOptions = settings.getInt("OptionsScan", 2);
    // The counter is static and shared, so it is reset here; the check after the switch then reads
    // only what this run's scan calls left in it.
    Scanner.appsScanned = 0;

    switch (scanOptions) {
      case 1:
        Scanner.scanAll(ctx);

        // The directory is scanned only while storage reports "mounted"; an IOException is logged
        // and ends the run, with no "phone safe" entry for the unfinished walk.
        if ("mounted".equals(Environment.getExternalStorageState())) {
          try {
            Scanner.scanDirectory(ctx, externalDirectory);
          }
          catch (IOException ex) {
            ex.printStackTrace();
            return;
          }
        }
      // Unmounted storage skips the directory without error, so the run still reaches the diary
      // check.
      break;
      case 2:
        Scanner.scanAll(ctx);
      break;

      case 3:
        // Without mounted storage, option 3 scans nothing yet still reaches the check with the
        // counter at 0, so it records the phone as safe.
        if ("mounted".equals(Environment.getExternalStorageState())) {
          try {
            Scanner.scanDirectory(ctx, externalDirectory);
          }
          catch (IOException ex) {
            ex.printStackTrace();
            return;
          }
        }
      break;
    }

    if (Scanner.appsScanned == 0)
    {
      // The database is opened, given one diary row and closed within this block.
      VirusDatabase db = new VirusDatabase(ctx);
      db.open();
      Date nowDate = new Date();
      // 24-hour time first, then day-month-year; the same Date's epoch milliseconds are stored
      // alongside the formatted text.
      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");

      String dateString = sdf.format(nowDate);
      if (AppState.scanLevel == 2)
        db.insertVirusDiary(StringIds.PhoneSafeEn, " ", dateString, nowDate.getTime(), 0);
      else
        db.insertVirusDiary(StringIds.PhoneSafe, " ", dateString, nowDate.getTime(), 0);

      db.close();

      showScanNotification(ctx);
    }
  }

  /**
   * Binding is not supported; the service runs only when started, as Boot does with startService.
   */
  @Override
  public IBinder onBind(Intent paramIntent)
  {
    return null;
  }

  @Override
  public void onCreate()
  {
    instance = this;
    // The startup notification also uses id 1411, so later scan, location or main notifications
    // replace it.
    Notification notification = new Notification();
    RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notify);

    contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
    contentView.setTextViewText(R.id.textnotify,  StringIds.Version);
    contentView.setTextViewText(R.id.texttitnotify,  StringIds.ProductName);

    notification.contentView = contentView;
    Intent notificationIntent = new Intent(this, BMSActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP makes a tap return to an existing BMSActivity instead of
    // stacking another.
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Request code 0 and no flags: a PendingIntent already made for an equal Intent is returned as
    // it is.
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
    notification.contentIntent = contentIntent;

    notification.icon = R.drawable.favicon;
    notification.flags = Notification.FLAG_ONGOING_EVENT;

    NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    int notificationId = 1411;
    notificationManager.notify(notificationId, notification);

    Context ctx = getBaseContext();
    AppState.defaultStatus =  StringIds.Version;
    AppState.updateWidget(ctx, BMSActivity.class);

    // "Unlocked" defaults to true, so a device with no saved value is not locked on start.
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

    if (!settings.getBoolean("Unlocked", true))
    {
      // When no MD5Pass is saved, AppState.restoreSettings runs before the device is locked.
      String savedPass = settings.getString("MD5Pass", "");

      if (savedPass.length() == 0) {
        AppState.restoreSettings(ctx);
      }
      AntiTheftUtils.lockDevice(ctx);

    }
    // A locate command that came while the service was not running started it; the fix is asked for now.
    if (AppState.lastUpdateTime > 0) {
      startLocationUpdates();
    }

    (timers[0] = new Timer()).schedule(new VersionCheckTask(this, ctx), 0L, 3600000L);
    (timers[1] = new Timer()).schedule(new ServerTimeCheckTask(this), 0L, 3600000L);
    (timers[2] = new Timer()).schedule(new AutoProtectTask(this), 0L, 180000L);
  }

  /**
   * Stops the timers and the location requests of this service; a locate command that is still
   * waiting for its fix asks again when the service is created again.
   */
  @Override
  public void onDestroy()
  {
    for (Timer timer : timers) {
      if (timer != null) {
        timer.cancel();
      }
    }
    // networkListener stays null until startLocationUpdates has run, so a service that never asked
    // for a fix removes nothing.
    LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
    if (lm != null && this.networkListener != null) {
      lm.removeUpdates(this.networkListener);
      lm.removeUpdates(this.gpsListener);
    }
    // Cleared only while it still points here, so a newer service instance that has already set
    // itself is not wiped.
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }

  /**
   * Registers for both the network and GPS providers with a 0 ms minimum time and a 0 m minimum
   * distance, so every change reaches a LocationReporter. Listener objects are reused, so a
   * repeated call re-registers the same listener rather than adding another.
   */
  private void startLocationUpdates() {
    LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
    if (lm != null)
    {
      if (this.networkListener == null) {
        this.networkListener = new LocationReporter(this, lm);
      }
      lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, this.networkListener);

      if (this.gpsListener == null) {
        this.gpsListener = new LocationReporter(this, lm);
      }
      lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, this.gpsListener);
    }
  }

  /**
   * Parses the stream with VirusSignatureXmlHandler and returns the items it collected. Any SAX,
   * I/O or parser-configuration error returns null rather than a partial list, so callers must
   * check for null.
   */
  static ArrayList parseXmlContacts(InputStream paramInputStream)
  {
    ArrayList localObject1;

    SAXParserFactory spf = SAXParserFactory.newInstance();
    // VirusSignatureXmlHandler matches on localName, which a parser fills only when namespace-aware.
    spf.setNamespaceAware(true);
    try
    {
      SAXParser sp = spf.newSAXParser();
      XMLReader xr = sp.getXMLReader();

      // External entities resolve to empty input
      xr.setEntityResolver(new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });

      VirusSignatureXmlHandler handler = new VirusSignatureXmlHandler();
      xr.setContentHandler(handler);

      xr.parse(new InputSource(paramInputStream));

      localObject1 = handler.getItems();
      return localObject1;
    }
    catch (SAXException e) {
      return null;
    }
    catch (IOException e) {
      return null;
    }
    catch (ParserConfigurationException e) {
    }
    return null;
  }

  /**
   * Writes the contacts as vCard to path, one entry per createOneEntry call. Returns 1 only when
   * the composer reports done. A failed init, a loop that stops before done, or an output file
   * that cannot be opened returns -1.
   */
  static int backupVCard(Context ctx, String path)
  {
    VCardComposer composer = null;
    int result = -1;
    try
    {
      FileOutputStream output = new FileOutputStream (path);

      composer = new VCardComposer(ctx, -1073741823, true);

      composer.setWriter(new FileOutputWriter( composer,output));

      if (!composer.init())
      {
        String errorMessage = composer.getErrorMessage();

        Log.e("VCARD BACKUP", new StringBuilder("initialization of vCard composer failed: ").append(errorMessage).toString());
      }
      else
      {
        composer.start();
        // isDone is checked before createOneEntry, so the final entry is still seen as completion.
        do
        {
          if (composer.isDone())
          {
            result = 1;
            break;
          }
        }
        while (composer.createOneEntry());
      }
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      // the output file could not be created
      result = -1;
    }
    finally
    {
      // release runs even after a failed init, and compress runs even when the output file was
      // never created.
      if (composer != null) {
        composer.release();
      }
      ArchiveUtils.compress(ctx, path);
    }
    return result;
  }

  /**
   * Runs AutoSignatureUpdateThread in the background with a new AutoSignatureResponseHandler bound
   * to this service; the method does not wait for it.
   */
  void updateVirusSignature()
  {
    new AutoSignatureUpdateThread(this, new AutoSignatureResponseHandler(this)).start();
  }

  /**
   * Uses the same layout, clock, sound and vibration as the scan notification. The caller's title
   * and info are shown, a tap opens LocationLog, and the title becomes the widget status.
   */
  private static void showLocationNotification(Context ctx, String title, String info)
  {
    int icon = R.drawable.favicon;
    Notification notification = new Notification(icon, title, 0L);
    RemoteViews contentView = new RemoteViews(ctx.getPackageName(), R.layout.notify);
    contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
    contentView.setTextViewText(R.id.texttitnotify,  StringIds.Brand);
    contentView.setTextViewText(R.id.textnotify, info);

    // Same hour-and-padded-minute clock as showScanNotification, for example "9:05".
    String time = Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    time = new StringBuilder(String.valueOf(time)).append(":").toString();
    String tempStr = Integer.toString(Calendar.getInstance().get(Calendar.MINUTE));
    if (tempStr.length() == 1) {
      tempStr = new StringBuilder("0").append(tempStr).toString();
    }
    time = new StringBuilder(String.valueOf(time)).append(tempStr).toString();

    contentView.setTextViewText(R.id.timetexttitnotify, time);

    notification.contentView = contentView;
    notification.defaults |= Notification.DEFAULT_VIBRATE;

    long[] vibrate = new long[4];
    vibrate[0] = 0L;
    vibrate[1] = 100L;
    vibrate[2] = 200L;
    vibrate[3] = 300L;
    notification.vibrate = vibrate;
    notification.defaults |= Notification.DEFAULT_SOUND;

    notification.flags = Notification.FLAG_ONGOING_EVENT;
    PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, new Intent(ctx, LocationLog.class), PendingIntent.FLAG_CANCEL_CURRENT);

    notification.contentIntent = contentIntent;

    NotificationManager notificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    int notificationId = 1411;
    notificationManager.notify(notificationId, notification);
    AppState.defaultStatus = title;
    AppState.updateWidget(ctx, LocationLog.class);
  }

  /**
   * Writes each call, newest first, as eight lines: number, date in ms, type, duration, new flag,
   * name, number type and number label. Returns 1 on success and -1 when the file cannot be opened
   * for writing; the file is compressed in both cases.
   */
  static int exportCallLog(Context ctx, String outputFilepath)
  {
    PrintWriter outFile = null;
    try
    {
      outFile = new PrintWriter(new FileWriter(outputFilepath));
      ContentResolver cr = ctx.getContentResolver();
      // "date DESC" puts the most recent call first in the file.
      String sortOrder = "date DESC";

      Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, null, null, null, sortOrder);

      int numberColIndex = cursor.getColumnIndex("number");
      int dateColIndex = cursor.getColumnIndex("date");
      int typeColIndex = cursor.getColumnIndex("type");
      int durationColIndex = cursor.getColumnIndex("duration");
      int isNewColIndex = cursor.getColumnIndex("new");
      int nameColIndex = cursor.getColumnIndex("name");
      int numbertypeColIndex = cursor.getColumnIndex("numbertype");
      int numberLabelColIndex = cursor.getColumnIndex("numberlabel");
      while (cursor.moveToNext())
      {
        outFile.println(cursor.getString(numberColIndex));
        outFile.println(Long.toString(cursor.getLong(dateColIndex)));
        outFile.println(Integer.toString(cursor.getInt(typeColIndex)));
        outFile.println(Long.toString(cursor.getLong(durationColIndex)));
        outFile.println(Integer.toString(cursor.getInt(isNewColIndex)));
        outFile.println(cursor.getString(nameColIndex));
        outFile.println(cursor.getString(numbertypeColIndex));
        outFile.println(cursor.getString(numberLabelColIndex));
      }
      cursor.close();

      // PrintWriter hides its own write errors, so this IOException can only come from opening the
      // FileWriter.
      outFile.flush(); } catch (IOException ioe) {
      ioe.printStackTrace();
      int i = -1;

      return i;
    }
    finally
    {
      if (outFile != null) {
        outFile.close();
      }
      // Runs after close, so the compressed copy sees every flushed line; it also runs on the
      // failure path.
      ArchiveUtils.compress(ctx, outputFilepath);
    }

    return 1;
  }

  /**
   * Unlike the scan and location notifications, this one sets no sound or vibration. A tap brings
   * BMSActivity forward with FLAG_ACTIVITY_REORDER_TO_FRONT, and the title becomes the widget
   * status.
   */
  private static void showMainNotification(Context ctx, String title, String info)
  {
    int icon = R.drawable.favicon;
    Notification notification = new Notification(icon, title, 0L);
    RemoteViews contentView = new RemoteViews(ctx.getPackageName(), R.layout.notify);
    contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
    contentView.setTextViewText(R.id.texttitnotify,  StringIds.Brand);
    contentView.setTextViewText(R.id.textnotify, info);

    // Same clock text as the other notifications, for example 14:30.
    String time = Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    time = new StringBuilder(String.valueOf(time)).append(":").toString();
    String tempStr = Integer.toString(Calendar.getInstance().get(Calendar.MINUTE));
    if (tempStr.length() == 1) {
      tempStr = new StringBuilder("0").append(tempStr).toString();
    }
    time = new StringBuilder(String.valueOf(time)).append(tempStr).toString();
    contentView.setTextViewText(R.id.timetexttitnotify, time);

    notification.contentView = contentView;

    notification.flags = Notification.FLAG_ONGOING_EVENT;
    Intent notificationIntent = new Intent(ctx, BMSActivity.class);
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);

    notification.contentIntent = contentIntent;

    NotificationManager notificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    int notificationId = 1411;
    notificationManager.notify(notificationId, notification);
    AppState.defaultStatus = title;
    AppState.updateWidget(ctx, BMSActivity.class);
  }
}
