package bms.backup;

import static bms.setup.WebTests.await;
import static bms.setup.WebTests.post;
import static bms.setup.WebTests.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.CompoundButton;

import app.main.AppState;
import app.main.BMSActivity;
import app.main.R;
import app.main.StringIds;

import bms.setup.WebTests;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.device.DeviceProviders;
import stubs.web.WebServiceStub;

/** The backup panel's jobs through BMSActivity, against the device and web-service stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BackupRoundTripTest {
    public static final String USER = "84900000009", PASS = "secret9";
    static final Uri SMS = Uri.parse("content://sms");
    private ContentResolver resolver;
    private BMSActivity activity;

    @Before
    public void setUp() throws Exception {
        WebTests.startService();
        WebTests.register(USER, PASS, "84911111111", "me@mail.vn");
        DeviceProviders.register();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prefs().edit().putString("HavePhoneNumber", USER).putString("MD5Pass", AppState.hashPassword(PASS))
                .putInt("HavePass", 1).putLong("dateLeft", System.currentTimeMillis()).commit();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        fillStores(resolver);
        activity = Robolectric.buildActivity(BMSActivity.class).setup().get();
    }

    /** Messages with XML characters, a contact with two numbers and an email, calls with a null name. */
    public static void fillStores(ContentResolver resolver) {
        insert(resolver, SMS, "address", "+84901", "body", "Tom & Jerry <3 a>b", "type", 1, "date", 1700000000000L);
        insert(resolver, SMS, "address", "0902", "body", "line one\nline two", "type", 2, "date", 1700000001000L);
        insert(resolver, CallLog.Calls.CONTENT_URI, "number", "0903", "date", 1700000002000L, "type", 3,
                "duration", 0, "new", 1, "name", null, "numbertype", null, "numberlabel", null);
        insert(resolver, CallLog.Calls.CONTENT_URI, "number", "0904", "date", 1700000003000L, "type", 1,
                "duration", 65, "new", 0, "name", "Bình", "numbertype", 2, "numberlabel", null);
        long id = ContentUris.parseId(insert(resolver, ContactsContract.RawContacts.CONTENT_URI, "account_name", null));
        String data = "vnd.android.cursor.item/";
        insert(resolver, ContactsContract.Data.CONTENT_URI, "raw_contact_id", id, "mimetype", data + "name",
                "data1", "Nguyễn An; Jr.", "data2", "An", "data3", "Nguyễn");
        insert(resolver, ContactsContract.Data.CONTENT_URI, "raw_contact_id", id, "mimetype", data + "phone_v2",
                "data1", "0905", "data2", 2);
        insert(resolver, ContactsContract.Data.CONTENT_URI, "raw_contact_id", id, "mimetype", data + "phone_v2",
                "data1", "+84 28 1234", "data2", 3);
        insert(resolver, ContactsContract.Data.CONTENT_URI, "raw_contact_id", id, "mimetype", data + "email_v2",
                "data1", "an@mail.vn", "data2", 1);
    }

    private static Uri insert(ContentResolver resolver, Uri uri, Object... kv) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) {
            v.put((String) kv[i], kv[i + 1] == null ? null : kv[i + 1].toString());
        }
        return resolver.insert(uri, v);
    }

    /** The three stores as text, in a fixed order. */
    public static String dump(ContentResolver resolver) {
        return rows(resolver, SMS, "address,body,type,date", "date")
                + rows(resolver, CallLog.Calls.CONTENT_URI, "number,date,type,duration,new,name,numbertype,numberlabel", "date")
                + rows(resolver, ContactsContract.Data.CONTENT_URI, "mimetype,data1,data2,data3", "mimetype,data1");
    }

    private static String rows(ContentResolver resolver, Uri uri, String columns, String order) {
        StringBuilder sb = new StringBuilder();
        Cursor c = resolver.query(uri, columns.split(","), null, null, order);
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) sb.append(c.getString(i)).append('|');
            sb.append('\n');
        }
        c.close();
        return sb.toString();
    }

    public static void clearStores(ContentResolver resolver) {
        resolver.delete(SMS, null, null);
        resolver.delete(CallLog.Calls.CONTENT_URI, null, null);
        resolver.delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
        assertEquals("", dump(resolver));
    }

    private void check(int id, boolean on) {
        CompoundButton box = activity.findViewById(id);
        box.setChecked(!on);
        box.setChecked(on);
    }

    /** Ticks the parts and places on the backup panel, presses Backup and waits for the button. */
    private void backUp(boolean sdCard, boolean server) {
        check(R.id.backupSMS_checkbox, true);
        check(R.id.backupContacts_checkbox, true);
        check(R.id.backupCallLog_checkbox, true);
        check(R.id.save_file_SD_checkbox, sdCard);
        check(R.id.save_file_Server_checkbox, server);
        Button button = activity.findViewById(R.id.backup_process_button);
        button.performClick();
        assertFalse(button.isEnabled());
        await(button::isEnabled);
    }

    private static File[] sdBackups() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "ACME/BACKUP")
                .listFiles((dir, name) -> name.endsWith(".bms"));
        return files == null ? new File[0] : files;
    }

    private static String en(String vi, String en) {
        return AppState.scanLevel == 2 ? en : vi;
    }

    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void awaitRestored() {
        await(() -> latestAlert() != null && en(StringIds.RestoreSuccess, StringIds.RestoreSuccessEn)
                .equals(shadowOf(latestAlert()).getMessage()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("progress left up", d instanceof ProgressDialog && d.isShowing());
        }
    }

    @Test
    public void manualBackupWritesSdCardFileAndUploadsIt() throws Exception {
        backUp(true, true);
        File[] files = sdBackups();
        assertEquals(1, files.length);
        assertEquals(en(StringIds.BackupDone, StringIds.BackupCompletedEn),
                ((android.widget.TextView) activity.findViewById(R.id.status_backup_textview)).getText().toString());
        String list = post("getListFileBackup", "username", USER, "password", AppState.hashPassword(PASS));
        assertEquals("file:" + files[0].getName() + "\n", list);
    }

    @Test
    public void sdCardRoundTripPutsEveryPartBackUnchanged() {
        backUp(true, false);
        String before = dump(resolver);
        clearStores(resolver);
        restoreFirstSdFile();
        awaitRestored();
        assertEquals(before, dump(resolver));
    }

    /** Restore from the SD card: picks the first listed file and all three parts. */
    private void restoreFirstSdFile() {
        ((CompoundButton) activity.findViewById(R.id.restore_fromSD_radio)).setChecked(true);
        activity.findViewById(R.id.restore_process_button).performClick();
        AlertDialog files = latestAlert();
        shadowOf(files).clickOnItem(0);
        files.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog parts = latestAlert();
        for (int i = 0; i < 3; i++) shadowOf(parts).clickOnItem(i);
        parts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverOnlyBackupIsRestoredFromTheServer() {
        backUp(false, true);
        assertEquals(0, sdBackups().length);
        String before = dump(resolver);
        clearStores(resolver);
        ((CompoundButton) activity.findViewById(R.id.restore_fromServer_radio)).setChecked(true);
        activity.findViewById(R.id.restore_process_button).performClick();
        await(() -> latestAlert() != null && latestAlert().getListView() != null);
        shadowOf(latestAlert()).clickOnItem(0);
        awaitRestored();
        assertEquals(before, dump(resolver));
    }

    @Test
    public void refusedBoxesStayOffForTheBackup() throws Exception {
        prefs().edit().putBoolean("experied", true).commit();
        check(R.id.backupSMS_checkbox, true);
        check(R.id.backupCallLog_checkbox, true);
        assertFalse(((CompoundButton) activity.findViewById(R.id.backupSMS_checkbox)).isChecked());
        check(R.id.backupContacts_checkbox, true);
        check(R.id.save_file_SD_checkbox, true);
        check(R.id.save_file_Server_checkbox, false);
        Button button = activity.findViewById(R.id.backup_process_button);
        button.performClick();
        await(button::isEnabled);
        RandomAccessFile f = new RandomAccessFile(sdBackups()[0], "r");
        f.skipBytes(BackupCreator.FILE_TAG.length());
        assertEquals(0, f.readInt());
        assertTrue(f.readInt() > 0);
        assertEquals(0, f.readInt());
        f.close();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        check(R.id.save_file_SD_checkbox, true);
        button.performClick();
        assertEquals(en(StringIds.MustSelectBackupLocation, StringIds.SelectBackupLocationEn),
                shadowOf(latestAlert()).getMessage());
    }

    @Test
    public void backupWithStorageUnmountedSaysFailed() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        backUp(false, true);
        assertEquals(en(StringIds.Failed, StringIds.FailedEn),
                ((android.widget.TextView) activity.findViewById(R.id.status_backup_textview)).getText().toString());
    }

    @Test
    public void unreachableServerClosesProgressWithMessage() {
        WebServiceStub.setOffline(true);
        ((CompoundButton) activity.findViewById(R.id.restore_fromServer_radio)).setChecked(true);
        activity.findViewById(R.id.restore_process_button).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(en(StringIds.ConnectionError, StringIds.ConnectionErrorEn), ShadowToast.getTextOfLatestToast());
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void downloadCutOffClosesProgressWithMessage() {
        backUp(false, true);
        ((CompoundButton) activity.findViewById(R.id.restore_fromServer_radio)).setChecked(true);
        activity.findViewById(R.id.restore_process_button).performClick();
        await(() -> latestAlert() != null && latestAlert().getListView() != null);
        WebServiceStub.setOffline(true);
        shadowOf(latestAlert()).clickOnItem(0);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(en(StringIds.ConnectionError, StringIds.ConnectionErrorEn), ShadowToast.getTextOfLatestToast());
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void damagedBackupFileIsNotReportedRestored() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "ACME/BACKUP");
        dir.mkdirs();
        RandomAccessFile f = new RandomAccessFile(new File(dir, "cut.bms"), "rw");
        f.write(BackupCreator.FILE_TAG.getBytes());
        f.writeInt(100);
        f.writeInt(0);
        f.writeInt(0);
        f.write(new byte[10]);
        f.close();
        assertFalse(new BackupRestorer(activity).restoreBackup("cut.bms"));
        restoreFirstSdFile();
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertFalse(en(StringIds.RestoreSuccess, StringIds.RestoreSuccessEn).equals(shadowOf(latestAlert()).getMessage()));
    }
}
