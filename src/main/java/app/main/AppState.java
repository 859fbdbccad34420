package app.main;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.hash.Digests;

/**
 * The app's global state and shared helpers (callers also knew it as BmsHelper and AppUtils).
 */
public final class AppState {

    /** Language of every shown text: 2 = English, anything else = Vietnamese. */
    public static int scanLevel = 1;
    /** Trial days left; lowered locally by AutoProtectTask, set from the server time elsewhere. */
    public static long daysLeft = 90;
    /** Set when the web service reports a version other than this one. */
    public static boolean hasNewVersion;
    /** Set when the account screen closes, so the main screen reloads the account details. */
    public static boolean accountInfoPending;
    /** The trusted number handed to TrustedNumberUpdater. */
    public static String account;
    public static int sdkVersion;
    public static String deviceModel;
    /** 1 keeps the Login screen from being left with BACK. */
    public static int virusCount;
    /** Status text of the notification and widget. */
    public static String defaultStatus = "";
    /** Time (ms) of a pending location request, 0 = none. */
    public static long lastUpdateTime;
    /** Day bits of the time rule being edited, and its start and end in minutes. */
    public static int updateState;
    public static int errorCount;
    public static int retryCount;
    /** Progress denominators: files on the SD card and apps of the last full pass. */
    public static int maxFileSize = 1;
    public static int scanTimeout = 1;

    private static final ArrayList<String> deviceInfo = new ArrayList<String>();

    private AppState() {
    }

    public static void addDeviceInfo(String info) {
        deviceInfo.add(info);
    }

    public static void appendLog(String line) {
        Log.e("BMS", line);
    }

    /**
     * Puts defaultStatus into every StatusWidget; a tap opens the target screen. Request code 1,
     * which no notice uses, so a notice's FLAG_CANCEL_CURRENT does not cancel the widget's tap.
     */
    public static void updateWidget(Context context, Class<?> target) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        views.setTextViewText(R.id.widget_status, defaultStatus);
        views.setOnClickPendingIntent(R.id.widget_status, PendingIntent.getActivity(context, 1,
                new Intent(context, target), PendingIntent.FLAG_UPDATE_CURRENT));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, StatusWidget.class)), views);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True only while the connection in use is Wi-Fi; Wi-Fi switched on while mobile data carries it does not count. */
    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return wm != null && wm.isWifiEnabled() && info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The whole stream as text, line breaks kept. */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    public static String md5Hex(byte[] data) {
        return Digests.md5Hex(data);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);
    }

    public static String formatTimestamp(Long time) {
        return formatDate(new Date(time.longValue()));
    }

    /** A name that sorts by time (newest last) with the given extension. */
    public static String buildBackupFileName(Context context, String ext) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ext;
    }

    /** Runs the server-time check that updates daysLeft and the expiry, and the silent signature update. */
    public static void startUpdateThread(Context context) {
        new TimeSyncThread(context).start();
        new VirusSignatureUpdateThread(context, new VirusSignatureResponseHandler(context)).start();
    }

    // Copies kept on the SD card, so the password hash and SIM serial outlive the app's data.
    private static File backupFile(String name) {
        return new File(Environment.getExternalStorageDirectory(), "MOBISEC/" + name);
    }

    private static void writeBackup(String name, String value) {
        try {
            File f = backupFile(name);
            f.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(f);
            out.write((value == null ? "" : value).getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void restoreBackup(Context context, String name, String key) {
        try {
            String value = readStream(new FileInputStream(backupFile(name)));
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveSettings(Context context, String md5Pass) {
        writeBackup("pass.dat", md5Pass);
    }

    public static void restoreSettings(Context context) {
        restoreBackup(context, "pass.dat", "MD5Pass");
    }

    public static void saveSerial(String serial) {
        writeBackup("sim.dat", serial);
    }

    public static void restoreSerial(Context context) {
        restoreBackup(context, "sim.dat", "SeriSimNumber");
    }

    private static Cursor lookupContact(Context context, String number, String column) {
        if (number == null || number.length() == 0) {
            return null;
        }
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor c = context.getContentResolver().query(uri, new String[] {column}, null, null, null);
            if (c != null && c.moveToFirst()) {
                return c;
            }
            if (c != null) {
                c.close();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The contact's display name, or "" when the number is no contact. */
    public static String getContactName(Context context, String number) {
        Cursor c = lookupContact(context, number, ContactsContract.PhoneLookup.DISPLAY_NAME);
        if (c == null) {
            return "";
        }
        String name = c.getString(0);
        c.close();
        return name == null ? "" : name;
    }

    /** The contact's id, or 0 when the number is no contact. */
    public static int getContactId(Context context, String number) {
        Cursor c = lookupContact(context, number, ContactsContract.PhoneLookup._ID);
        if (c == null) {
            return 0;
        }
        int id = c.getInt(0);
        c.close();
        return id;
    }

    public static boolean isKnownContact(Context context, String number) {
        Cursor c = lookupContact(context, number, ContactsContract.PhoneLookup._ID);
        if (c == null) {
            return false;
        }
        c.close();
        return true;
    }

    /** The contact's photo, or null when it has none. */
    public static Bitmap getContactPhoto(ContentResolver resolver, long contactId) {
        try {
            InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver,
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ==== additions: core ====
    // ==== additions: mainA ====
    // ==== additions: mainB ====
    /** The salted password hash kept as MD5Pass, compared locally and sent to the web service. */
    public static String hashPassword(String password) {
        return md5Hex(("acme" + password + "acmetail").getBytes());
    }

    // ==== additions: setup ====
    // ==== additions: antitheft ====
    /** The signature key of an app: CRC-32 of its name text as 8 lowercase hex digits. */
    public static String crc32Hex(String text) {
        try {
            return crc32Prefix(text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** The signature key of a file: CRC-32 of the given first bytes as 8 lowercase hex digits. */
    public static String crc32Prefix(byte[] head) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(head);
        return String.format("%08x", crc.getValue());
    }

    /**
     * The signature of a file: md5 of 64 bytes at its top, a third, two thirds and its end, in the
     * ScanEntry fields that VirusDatabase.findVirusName compares; the key goes in name (type 1, an
     * app) or path (type 2, a file).
     */
    public static bms.scan.ScanEntry loadVirusSignature(String path, String crc, int type) throws IOException {
        java.io.RandomAccessFile raf = new java.io.RandomAccessFile(path, "r");
        bms.scan.ScanEntry entry = new bms.scan.ScanEntry();
        try {
            long length = raf.length();
            long[] offsets = { 0, length / 3, 2 * length / 3, Math.max(0, length - 64) };
            String[] hashes = new String[4];
            for (int i = 0; i < 4; i++) {
                long start = Math.min(offsets[i], Math.max(0, length - 1));
                byte[] part = new byte[(int) Math.min(64, length - start)];
                raf.seek(start);
                raf.readFully(part);
                hashes[i] = md5Hex(part);
            }
            if (type == 1) {
                entry.setName(crc);
            } else {
                entry.setPath(crc);
            }
            entry.setVirusName(hashes[0]);
            entry.setAction(hashes[1]);
            entry.setDate(hashes[2]);
            entry.setPackageName(hashes[3]);
        } finally {
            raf.close();
        }
        return entry;
    }

    // ==== additions: scan ====
    // ==== additions: spam ====
    // ==== additions: backup ====
}
