package bms.account;

import static bms.setup.WebTests.await;
import static bms.setup.WebTests.logIn;
import static bms.setup.WebTests.post;
import static bms.setup.WebTests.prefs;
import static bms.setup.WebTests.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.main.AppState;
import app.main.BMSActivity;
import app.main.R;
import app.main.StringIds;

import bms.setup.WebTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final String USER = "84900000002";

    @Before
    public void setUp() {
        AppState.scanLevel = 1; // Vietnamese texts, whatever an earlier test chose
        WebTests.startService();
        prefs().edit().putString("HavePhoneNumber", USER).putString("countrycode", "+84")
                .putLong("dateLeft", System.currentTimeMillis() + 5000).commit();
    }

    /** Resumed with a phone number and no account yet, the main screen asks the service about the number. */
    @Test
    public void unknownNumberOpensRegistration() {
        BMSActivity main = WebTests.main();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Account.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, prefs().getInt("HavePass", 0));
    }

    @Test
    public void knownNumberTakesServiceAccount() throws Exception {
        long before = System.currentTimeMillis();
        register(USER, "secret1", "84911111111", "me@mail.vn");
        WebTests.main();
        await(() -> prefs().getInt("HavePass", 0) == 1);
        assertEquals("84911111111", prefs().getString("Have2PhoneNumber", ""));
        long start = prefs().getLong("dateLeft", 0);
        assertTrue(start >= before && start <= System.currentTimeMillis());
    }

    private void next(Account account) {
        account.findViewById(R.id.ButtonNext).performClick();
    }

    private void type(Account account, int id, String text) {
        ((EditText) account.findViewById(id)).setText(text);
    }

    @Test
    public void registrationWizardChecksAndRegisters() throws Exception {
        Account account = Robolectric.buildActivity(Account.class).setup().get();
        assertEquals(USER, ((TextView) account.findViewById(R.id.EditText01)).getText().toString());
        type(account, R.id.EditText03, "abc12");
        type(account, R.id.EditText02, "abc12");
        next(account);
        assertEquals(StringIds.PasswordMinLength, ShadowToast.getTextOfLatestToast());
        type(account, R.id.EditText02, "abc123");
        type(account, R.id.EditText03, "abc124");
        next(account);
        assertEquals(StringIds.PasswordMismatch, ShadowToast.getTextOfLatestToast());
        type(account, R.id.EditText03, "abc123");
        next(account);
        assertEquals(View.VISIBLE, account.findViewById(R.id.layout_second_number).getVisibility());
        next(account);
        assertEquals(StringIds.MustEnterBackupPhone, ShadowToast.getTextOfLatestToast());
        type(account, R.id.editText_2phoneNumber, "0911 111111");
        next(account);
        assertEquals(View.VISIBLE, account.findViewById(R.id.layout_email).getVisibility());
        type(account, R.id.EditText04, "me@mail.vn");
        next(account);
        await(() -> prefs().getInt("HavePass", 0) == 1);
        assertEquals(AppState.hashPassword("abc123"), prefs().getString("MD5Pass", ""));
        assertEquals(AppState.hashPassword("abc123"), prefs().getString("BMISPassWord", "")); // no plain password kept
        assertEquals("+84911111111", prefs().getString("Have2PhoneNumber", ""));
        assertEquals("me@mail.vn", prefs().getString("BMISEmail", ""));
        assertTrue(account.isFinishing());
        String reply = post("loginMo", "username", USER, "password", AppState.hashPassword("abc123"));
        assertTrue(reply, reply.endsWith("emei:+84911111111\nresult:1\n"));
    }

    /** Types the value into the account dialog that shows now and confirms it. */
    private static void answer(String value) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsChangeTrustedNumberEmailAndPassword() throws Exception {
        register(USER, "secret1", "84911111111", "me@mail.vn");
        prefs().edit().putInt("HavePass", 1).putString("MD5Pass", AppState.hashPassword("secret1")).commit();
        BMSActivity main = WebTests.main();
        logIn(main, R.id.settings_layout_main, R.id.settings_login_edittext, R.id.settings_login_button, "secret1");
        TextView phone = main.findViewById(R.id.second_phone_textview), email = main.findViewById(R.id.email_textview);
        main.findViewById(R.id.change_second_phone_button).performClick();
        answer("0922222222");
        await(() -> phone.getText().toString().equals("+84922222222"));
        assertEquals("+84922222222", prefs().getString("Have2PhoneNumber", ""));
        main.findViewById(R.id.change_email_button).performClick();
        answer("new@mail.vn");
        await(() -> email.getText().toString().equals("new@mail.vn"));
        assertEquals("new@mail.vn", prefs().getString("BMISEmail", ""));
        main.findViewById(R.id.change_password_button).performClick();
        answer("newpass1");
        answer("newpass1");
        await(() -> prefs().getString("MD5Pass", "").equals(AppState.hashPassword("newpass1")));
        assertEquals(AppState.hashPassword("newpass1"), prefs().getString("BMISPassWord", ""));
        String reply = post("loginMo", "username", USER, "password", AppState.hashPassword("newpass1"));
        assertEquals("email:new@mail.vn\nemei:+84922222222\nresult:1\n", reply);
    }
}
