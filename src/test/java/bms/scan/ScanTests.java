package bms.scan;

import static bms.setup.WebTests.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.main.BMSActivity;
import app.main.VirusDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Shared by the scan, update and privacy tests: the samples the shipped signatures describe. */
public final class ScanTests {
    /** b[i] = i*31+7 (300 bytes), i*17+3 (1000 bytes), i*7+5 (400 bytes, served only by the update). */
    public static final byte[] FILE_SAMPLE = sample(300, 31, 7), APP_SAMPLE = sample(1000, 17, 3),
            UPDATE_SAMPLE = sample(400, 7, 5);
    /** The app key of the shipped signature is the CRC of "com.example.testvirus null". */
    public static final String VIRUS_APP = "com.example.testvirus";

    private ScanTests() {
    }

    public static byte[] sample(int length, int mul, int add) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) b[i] = (byte) ((i * mul + add) & 0xff);
        return b;
    }

    public static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ctx());
    }

    public static File write(String relPath, byte[] data) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), relPath);
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
        return f;
    }

    /** An installed, non-system app whose APK holds the given bytes. */
    public static void installApp(String pkg, byte[] apk, String... permissions) throws IOException {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = "1.0";
        pi.requestedPermissions = permissions;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        pi.applicationInfo.sourceDir = write("apks/" + pkg + ".apk", apk).getPath();
        shadowOf(ctx().getPackageManager()).installPackage(pi);
    }

    /**
     * Starts the main screen as after setup; its first resume installs the signature database
     * from the raw resources (size_data then reaches 1000).
     */
    public static ActivityController<BMSActivity> startMain() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prefs().edit().putString("HavePhoneNumber", "84900000001").putInt("HavePass", 1).commit();
        ActivityController<BMSActivity> main = Robolectric.buildActivity(BMSActivity.class).setup();
        await(() -> prefs().getLong("size_data", 0) == 1000);
        return main;
    }

    /** The history rows (name, path, virusname, status), newest first. */
    public static List<String> diary() {
        VirusDatabase db = new VirusDatabase(ctx()).open();
        Cursor c = db.queryVirusDiary();
        List<String> rows = new ArrayList<String>();
        while (c.moveToNext()) rows.add(c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getInt(5));
        c.close();
        db.close();
        return rows;
    }
}
