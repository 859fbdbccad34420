package app.main;

import static bms.setup.WebTests.post;
import static bms.setup.WebTests.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import bms.backup.BackupRoundTripTest;
import bms.setup.WebTests;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.device.DeviceProviders;

/** The weekly backup of the protection service's timer task. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyBackupTest {

    @Test
    public void dueWeeklyBackupWritesAndUploadsEachPartAndMovesTheDate() throws Exception {
        WebTests.startService();
        WebTests.register(BackupRoundTripTest.USER, BackupRoundTripTest.PASS, "84911111111", "me@mail.vn");
        DeviceProviders.register();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackupRoundTripTest.fillStores(RuntimeEnvironment.getApplication().getContentResolver());
        String hash = AppState.hashPassword(BackupRoundTripTest.PASS);
        prefs().edit().putString("HavePhoneNumber", BackupRoundTripTest.USER).putString("MD5Pass", hash)
                .putLong("dateLeft", System.currentTimeMillis())
                .putBoolean("monthly_SMS_backup", true).putLong("next_sms_backup_date", 0).commit();
        AutoProtectTask task = new AutoProtectTask(Robolectric.buildService(AutoProtect.class).get());
        long start = System.currentTimeMillis();
        // the backup check comes every 480 runs, the first at run 460
        for (int i = 0; i < 460; i++) task.run();
        File root = new File(Environment.getExternalStorageDirectory(), "MOBISEC");
        String list = post("getListFileBackup", "username", BackupRoundTripTest.USER, "password", hash);
        for (String part : new String[] {"SMS/.bms", "CONTACT/.bmc", "CALL/.bmh"}) {
            String[] dirAndExt = part.split("/");
            String[] names = new File(root, dirAndExt[0]).list();
            assertEquals(1, names.length);
            assertTrue(names[0].endsWith(dirAndExt[1]));
            assertTrue(list, list.contains("file:" + names[0] + "\n"));
        }
        long next = prefs().getLong("next_sms_backup_date", 0);
        assertTrue(next >= start + 604800000L && next <= System.currentTimeMillis() + 604800000L);
    }
}
