package bms.setup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import app.main.AppState;
import app.main.BMSActivity;
import app.main.PreferenceKeys;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.web.WebServiceStub;

/** Shared by the setup and account tests: the running web-service stand-in and waiting for the app's threads. */
public final class WebTests {
    private WebTests() {
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the stand-in afresh (no accounts) for one test. */
    public static void startService() {
        WebServiceStub.ensureStarted();
        WebServiceStub.reset();
    }

    /** Runs the main looper until the condition holds (the app's threads post their results to it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The launcher activity created and resumed, past its first run (the language pref, default Vietnamese, holds). */
    public static BMSActivity main() {
        prefs().edit().putInt("FirstRun", 1).commit();
        return Robolectric.buildActivity(BMSActivity.class).setup().get();
    }

    /** Opens a section of the main screen and logs in with its password box and button. */
    public static void logIn(BMSActivity main, int header, int box, int button, String password) {
        main.findViewById(header).performClick();
        ((EditText) main.findViewById(box)).setText(password);
        main.findViewById(button).performClick();
    }

    /** A form POST to the stand-in, as the app sends it; returns the reply. */
    public static String post(String task, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2)
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(PreferenceKeys.URL_BASE + "index.php?task=" + task).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        return AppState.readStream(in);
    }

    /** An account known to the service, as another phone would have registered it. */
    public static void register(String user, String password, String trusted, String email) throws Exception {
        post("regisUser", "username", user, "password", AppState.hashPassword(password), "emei", trusted, "email", email);
    }
}
