package bms.setup;

import static bms.setup.WebTests.await;
import static bms.setup.WebTests.logIn;
import static bms.setup.WebTests.post;
import static bms.setup.WebTests.prefs;
import static bms.setup.WebTests.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.main.AppState;
import app.main.BMSActivity;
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
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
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
        assertEquals(AppState.hashPassword("secret1"), prefs().getString("BMISPassWord", "")); // no plain password kept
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

    /** OK on the forgot-password prompt: the new code goes by SMS to the trusted number and is the password on the service. */
    private static void confirmForgotAndCheckCode() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        String code = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        assertEquals(TRUSTED, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(6, code.length());
        assertEquals(AppState.hashPassword(code), prefs().getString("MD5Pass", ""));
        assertEquals(AppState.hashPassword(code), prefs().getString("BMISPassWord", ""));
        assertTrue(post("loginMo", "username", USER, "password", AppState.hashPassword(code)).contains("result:1"));
    }

    @Test
    public void forgotPasswordTextsNewCodeToTrustedNumber() throws Exception {
        prefs().edit().putString("Have2PhoneNumber", TRUSTED).commit();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.button_forgot).performClick();
        confirmForgotAndCheckCode();
    }

    @Test
    public void antiTheftPanelForgotPasswordTextsNewCode() throws Exception {
        prefs().edit().putString("Have2PhoneNumber", TRUSTED).commit();
        BMSActivity main = WebTests.main();
        main.findViewById(R.id.antithief_layout_main).performClick();
        main.findViewById(R.id.antithief_forgotpass_button).performClick();
        confirmForgotAndCheckCode();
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
        prefs().edit().putBoolean("UseLockRemote", true).commit();
        BMSActivity main = WebTests.main();
        View panel = main.findViewById(R.id.antithief_layout);
        logIn(main, R.id.antithief_layout_main, R.id.antithief_login_edittext, R.id.antithief_login_button, "wrong12");
        await(() -> StringIds.Failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, panel.getVisibility());
        logIn(main, R.id.antithief_layout_main, R.id.antithief_login_edittext, R.id.antithief_login_button, "secret1");
        await(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(((CheckBox) main.findViewById(R.id.lock_checkbox)).isChecked());
        assertFalse(((CheckBox) main.findViewById(R.id.wipe_checkbox)).isChecked());
        // Back logs out; the hash kept after the server login serves the next, local, login
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        WebServiceStub.setOffline(true);
        logIn(main, R.id.antithief_layout_main, R.id.antithief_login_edittext, R.id.antithief_login_button, "secret1");
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void settingsPanelShowsAccount() {
        BMSActivity main = WebTests.main();
        prefs().edit().remove("VirusLastUpdateDay").commit();
        logIn(main, R.id.settings_layout_main, R.id.settings_login_edittext, R.id.settings_login_button, "secret1");
        await(() -> main.findViewById(R.id.settings_layout).getVisibility() == View.VISIBLE);
        assertEquals(TRUSTED, ((TextView) main.findViewById(R.id.second_phone_textview)).getText().toString());
        assertEquals(EMAIL, ((TextView) main.findViewById(R.id.email_textview)).getText().toString());
        assertEquals(1, prefs().getInt("LoginOk", 0));
        // logging in online also fetches the new signatures silently
        await(() -> prefs().getString("VirusLastUpdateDay", null) != null);
    }
}
