package bms.setup;

import static bms.setup.WebTests.await;
import static bms.setup.WebTests.post;
import static bms.setup.WebTests.prefs;
import static bms.setup.WebTests.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.web.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String USER = "84900000001", TRUSTED = "84911111111", EMAIL = "me@mail.vn";

    @Before
    public void setUp() throws Exception {
        AppState.scanLevel = 1; // Vietnamese texts, whatever an earlier test chose
        WebTests.startService();
        register(USER, "secret1", TRUSTED, EMAIL);
        prefs().edit().putInt("HavePass", 1).putString("HavePhoneNumber", USER)
                .putLong("dateLeft", System.currentTimeMillis()).commit();
    }

    private Login typeAndLogin(String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_pass)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    @Test
    public void loginScreenAsksServerAndKeepsHash() {
        Login login = typeAndLogin("secret1");
        await(() -> prefs().getInt("LoginOk", 0) == 1);
        assertEquals(AppState.hashPassword("secret1"), prefs().getString("MD5Pass", ""));
        assertEquals(TRUSTED, prefs().getString("Have2PhoneNumber", ""));
        assertEquals(EMAIL, prefs().getString("BMISEmail", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordOnServerOpensNothing() {
        Login login = typeAndLogin("wrong12");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(StringIds.Failed, ShadowToast.getTextOfLatestToast());
        assertFalse(login.progressDialog.isShowing());
        assertEquals("", prefs().getString("MD5Pass", ""));
        assertEquals(0, prefs().getInt("LoginOk", 0));
        assertFalse(login.isFinishing());
    }

    @Test
    public void unreachableServiceClosesProgress() {
        WebServiceStub.setOffline(true);
        Login login = typeAndLogin("secret1");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(StringIds.ConnectionError, ShadowToast.getTextOfLatestToast());
        assertFalse(login.progressDialog.isShowing());
        assertEquals(0, prefs().getInt("LoginOk", 0));
    }

    @Test
    public void cachedHashComparedLocally() {
        prefs().edit().putString("MD5Pass", AppState.hashPassword("secret1")).commit();
        WebServiceStub.setOffline(true);
        Login wrong = typeAndLogin("secret2");
        assertEquals(StringIds.WrongPassword, ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        Login right = typeAndLogin("secret1");
        assertEquals(1, prefs().getInt("LoginOk", 0));
        assertTrue(right.isFinishing());
    }

    @Test
    public void forgotPasswordTextsNewCodeToTrustedNumber() throws Exception {
        prefs().edit().putString("Have2PhoneNumber", TRUSTED).commit();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.button_forgot).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        String code = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        assertEquals(TRUSTED, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(6, code.length());
        assertEquals(AppState.hashPassword(code), prefs().getString("MD5Pass", ""));
        assertTrue(post("loginMo", "username", USER, "password", AppState.hashPassword(code)).contains("result:1"));
    }

    @Test
    public void forgotPasswordWithoutTrustedNumberSaysSo() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.button_forgot).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StringIds.NoBackupPhoneSet, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void antiTheftPanelOpensOnlyForRightPassword() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        prefs().edit().putBoolean("UseLockRemote", true).commit();
        RelativeLayout form = new RelativeLayout(host), panel = new RelativeLayout(host);
        panel.setVisibility(View.GONE);
        CheckBox lock = new CheckBox(host), locate = new CheckBox(host), wipe = new CheckBox(host);
        new LoginHelper(host, "wrong12", form, panel, lock, locate, wipe).checkLogin();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.GONE, panel.getVisibility());
        new LoginHelper(host, "secret1", form, panel, lock, locate, wipe).checkLogin();
        await(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(lock.isChecked());
        assertFalse(wipe.isChecked());
        // the hash kept after the server login serves the next, local, login
        panel.setVisibility(View.GONE);
        WebServiceStub.setOffline(true);
        new LoginHelper(host, "secret1", form, panel, lock, locate, wipe).checkLogin();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void settingsPanelShowsAccount() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout form = new RelativeLayout(host), panel = new RelativeLayout(host);
        TextView phone = new TextView(host), email = new TextView(host);
        new LoginHelper(host, "secret1", form, panel, phone, email).checkLogin();
        await(() -> panel.getVisibility() == View.VISIBLE && phone.getText().length() > 0);
        assertEquals(TRUSTED, phone.getText().toString());
        assertEquals(EMAIL, email.getText().toString());
        assertEquals(1, prefs().getInt("LoginOk", 0));
    }
}
