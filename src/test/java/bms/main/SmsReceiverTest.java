package bms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.EditText;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;
import bms.antithief.LockScreen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import stubs.device.DeviceProviders;

/** The remote commands and the other incoming SMS, sent as real SMS_RECEIVED broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {
    public static final String TRUSTED = "+84912345678";
    static final String OTHER = "+84987654321";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        AppState.scanLevel = 2;
        prefs.edit().putString("Have2PhoneNumber", TRUSTED).putString("MD5Pass", AppState.hashPassword("secret1"))
                .putBoolean("UseLockRemote", true).putBoolean("UseLocationRemote", true)
                .putBoolean("UseWipeRemote", true).commit();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) with a UCS-2 body. */
    public static byte[] pdu(String from, String body) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        String digits = from.replace("+", "");
        o.write(0); // no service centre
        o.write(0x04); // SMS-DELIVER, no more messages
        o.write(digits.length());
        o.write(from.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2)
            o.write((i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF) << 4 | (digits.charAt(i) - '0'));
        o.write(0); // protocol
        o.write(0x08); // UCS-2
        o.write(new byte[] { 0x62, 0x10, 0x10, 0, 0, 0, 0 }, 0, 7); // 2026-01-01 00:00:00
        byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
        o.write(ud.length);
        o.write(ud, 0, ud.length);
        return o.toByteArray();
    }

    public static void receive(String from, String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { pdu(from, body) });
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastSms() {
        ShadowSmsManager.TextSmsParams p = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        return p == null ? null : p.getDestinationAddress() + " " + p.getText();
    }

    private boolean spamFilterGot(String body) {
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("bms.main.MY_SMSINCOMING_ACTION".equals(i.getAction()) && body.equals(i.getStringExtra("body")))
                return true;
        return false;
    }

    @Test
    public void ownVerificationTextGivesThePhoneNumber() {
        receive("+84911111111", "Xac thuc SDT (BMS)");
        assertEquals("+84911111111", prefs.getString("HavePhoneNumber", ""));
        assertFalse(spamFilterGot("Xac thuc SDT (BMS)"));
    }

    @Test
    public void otherMessagesGoToTheSpamFilter() {
        receive(OTHER, "hello there");
        receive(OTHER, "LOCK secret1"); // a command from another number is an ordinary SMS
        receive(TRUSTED, "see you at 5");
        assertTrue(spamFilterGot("hello there"));
        assertTrue(spamFilterGot("LOCK secret1"));
        assertTrue(spamFilterGot("see you at 5"));
        assertTrue(prefs.getBoolean("Unlocked", true));
        assertNull(lastSms());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void remoteLockShowsLockScreenThatOnlyThePasswordOpens() {
        receive(TRUSTED, "LOCK secret1");
        assertFalse(prefs.getBoolean("Unlocked", true));
        assertEquals(TRUSTED + " " + StringIds.PhoneLockedMsgEn, lastSms());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreen.class.getName(), shown.getComponent().getClassName());

        ActivityController<LockScreen> c = Robolectric.buildActivity(LockScreen.class, shown).setup();
        LockScreen lock = c.get();
        EditText password = (EditText) lock.findViewById(R.id.lock_password);
        lock.findViewById(R.id.lock_unlock_button).performClick();
        assertEquals(StringIds.EnterPasswordPromptEn, ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        lock.findViewById(R.id.lock_unlock_button).performClick();
        assertEquals(StringIds.WrongPasswordAlertEn, ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());

        // Leaving it while locked brings it back.
        shadowOf(app).clearNextStartedActivities();
        c.pause().stop();
        assertEquals(LockScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        password.setText("secret1");
        lock.findViewById(R.id.lock_unlock_button).performClick();
        assertTrue(prefs.getBoolean("Unlocked", false));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void wrongPasswordOnlyGetsTheWrongPasswordReply() {
        receive(TRUSTED, "LOCK secret2");
        assertEquals(TRUSTED + " " + StringIds.WrongPasswordReplyEn, lastSms());
        assertTrue(prefs.getBoolean("Unlocked", true));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void switchedOffCommandIsIgnored() {
        prefs.edit().putBoolean("UseLockRemote", false).commit();
        receive(TRUSTED, "LOCK secret1");
        assertTrue(prefs.getBoolean("Unlocked", true));
        assertNull(lastSms());
    }

    @Test
    public void remoteWipeDeletesPhoneDataAndRepliesInVietnamese() throws Exception {
        AppState.scanLevel = 1;
        DeviceProviders.register();
        ContentResolver cr = app.getContentResolver();
        ContentValues v = new ContentValues();
        v.put("account_name", "x");
        cr.insert(ContactsContract.RawContacts.CONTENT_URI, v);
        v.clear();
        v.put("address", OTHER);
        v.put("body", "hi");
        cr.insert(Uri.parse("content://sms/inbox"), v);
        v.clear();
        v.put("number", OTHER);
        cr.insert(CallLog.Calls.CONTENT_URI, v);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File photo = new File(dir, "a.jpg");
        assertTrue(photo.createNewFile());

        receive(TRUSTED, "XOA secret1");

        for (Uri uri : new Uri[] { ContactsContract.RawContacts.CONTENT_URI, Uri.parse("content://sms"),
                CallLog.Calls.CONTENT_URI }) {
            Cursor c = cr.query(uri, null, null, null, null);
            assertEquals(uri.toString(), 0, c.getCount());
            c.close();
        }
        assertFalse(photo.exists());
        assertFalse(dir.exists());
        assertEquals(TRUSTED + " " + StringIds.AllDataWipedEn, lastSms());
    }
}
