package bms.setup;

import app.main.AppState;
import static bms.setup.WebTests.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import app.main.R;
import app.main.StringIds;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class GetPhoneNumberTest {
    private TelephonyManager phone;

    @Before
    public void setUp() {
        AppState.scanLevel = 1; // Vietnamese texts, whatever an earlier test chose
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PRIVILEGED_PHONE_STATE);
        phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setNetworkCountryIso("vn");
        shadowOf(phone).setSimSerialNumber("8984001");
        prefs().edit().putString("vn", "+84").commit();
    }

    @Test
    public void storesLineOneNumber() {
        shadowOf(phone).setLine1Number("091 234-5678");
        GetPhoneNumber screen = Robolectric.buildActivity(GetPhoneNumber.class).setup().get();
        assertEquals("84912345678", prefs().getString("HavePhoneNumber", ""));
        assertEquals("8984001", prefs().getString("SeriSimNumber", ""));
        assertTrue(screen.isFinishing());
    }

    private GetPhoneNumber typeAndVerify() {
        GetPhoneNumber screen = Robolectric.buildActivity(GetPhoneNumber.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText_number)).setText("0912345678");
        screen.findViewById(R.id.button_getnumber).performClick();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+84912345678", sms.getDestinationAddress());
        return screen;
    }

    @Test
    public void typedNumberVerifiedByOwnSms() {
        GetPhoneNumber screen = typeAndVerify();
        String text = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] { deliverPdu("+84912345678", text) }).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("84912345678", prefs().getString("HavePhoneNumber", ""));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(StringIds.VerifySuccess, shadowOf(done).getMessage());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noSmsEndsInTimeout() {
        GetPhoneNumber screen = typeAndVerify();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(StringIds.VerifyFailed, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.button_getnumber).isEnabled());
        assertEquals("", prefs().getString("HavePhoneNumber", ""));
    }

    /** A GSM SMS-DELIVER PDU (7-bit text) as the radio hands it to the app. */
    static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        String digits = from.replace("+", "");
        b.write(0); // no service centre
        b.write(0x04); // SMS-DELIVER
        b.write(digits.length());
        b.write(from.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2)
            b.write((i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF) << 4 | (digits.charAt(i) - '0'));
        b.write(0); // protocol
        b.write(0); // 7-bit alphabet
        b.write(new byte[] { 0x62, 0x21, 0x61, 0x71, 0, 0, 0 }, 0, 7);
        b.write(text.length());
        int acc = 0, bits = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            for (bits += 7; bits >= 8; bits -= 8, acc >>>= 8)
                b.write(acc & 0xFF);
        }
        if (bits > 0)
            b.write(acc & 0xFF);
        return b.toByteArray();
    }
}
