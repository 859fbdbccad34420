/*
 * THE START: does the host's part for the app under Robolectric (no phone or emulator here).
 * Starts the web-service stand-in on the port of the bms.server setting, sets the device's stand-ins
 * (line-1 phone number, network country "vn", the SMS/call-log/contacts providers), then launches the
 * launcher activity app.main.BMSActivity (create, start, resume, visible), prints the texts that are
 * visible, what it asked the host to start, and saves a screenshot to target/start.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * (not named *Test, so the normal test run skips it).
 */
package stubs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import app.main.BMSActivity;
import stubs.device.DeviceProviders;
import stubs.web.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        WebServiceStub.ensureStarted();
        Context ctx = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("+84912345678");
        shadowOf(tm).setNetworkCountryIso("vn");
        shadowOf(tm).setSimSerialNumber("8984001234567890");
        DeviceProviders.register();

        Activity activity = Robolectric.buildActivity(BMSActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        System.out.println("== " + activity.getClass().getName() + ": visible texts");
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            System.out.println("== started service: " + i.getComponent().getClassName());
        }
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("== opened screen: " + (i.getComponent() != null ? i.getComponent().getClassName() : i));
        }

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  [" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
