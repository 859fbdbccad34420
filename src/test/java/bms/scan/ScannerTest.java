package bms.scan;

import static bms.setup.WebTests.await;
import static bms.scan.ScanTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.main.BMSActivity;
import app.main.R;
import app.main.StringIds;
import app.main.VirusDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    @Test
    public void firstStartInstallsSignaturesAndLaterResumesKeepUpdates() {
        ActivityController<BMSActivity> main = startMain();
        VirusDatabase db = new VirusDatabase(ctx()).openExternalDatabase();
        assertEquals(1000, db.getVirusCount());
        // In the app's own files, not on shared storage, which other apps can write.
        assertTrue(new File(ctx().getFilesDir(), "BKAV/bmbsvrdb").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "BKAV/bmbsvrdb").exists());
        assertTrue(db.insertVirus("Later", null, "0badf00d", "a", "b", "c", "d") > 0);
        db.close();
        prefs().edit().putLong("size_data", 1001).commit();
        main.pause().resume();
        db = new VirusDatabase(ctx()).openExternalDatabase();
        assertEquals(1001, db.getVirusCount());
        db.close();
    }

    @Test
    public void scanButtonFindsInfectionsDeletesFileAndStartsAgain() throws Exception {
        installApp(VIRUS_APP, APP_SAMPLE);
        installApp("com.example.clean", sample(1000, 3, 1));
        File infected = write("Download/infected.bin", FILE_SAMPLE);
        File clean = write("Download/clean.bin", sample(300, 5, 9));
        BMSActivity main = startMain().get();
        prefs().edit().putInt("OptionsScan", 1).commit();
        Button scan = (Button) main.findViewById(R.id.scanVirus_button);

        scan.performClick();
        assertEquals(StringIds.StopEn, scan.getText().toString());
        await(() -> scan.getText().toString().equals(StringIds.ScanEn));

        String report = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(report, report.contains(StringIds.DetectedEn + " 2\n" + StringIds.DisinfectedEn + " 1"));
        assertEquals(100, ((ProgressBar) main.findViewById(R.id.progressbar_scan_Horizontal)).getProgress());
        assertTrue(((TextView) main.findViewById(R.id.fileScaning_textview)).getText().toString().startsWith(StringIds.ScanningFilePathEn));
        assertFalse(infected.exists());
        assertTrue(clean.exists());
        assertTrue(diary().contains("Test.File.Sample|" + infected.getPath() + "|" + infected.getPath() + "|1"));
        assertTrue(diary().contains("Test.App.Sample|" + ctx().getPackageManager().getInstalledApplications(0)
                .stream().filter(a -> a.packageName.equals(VIRUS_APP)).findFirst().get().sourceDir + "|" + VIRUS_APP + "|3"));
        assertTrue(diary().get(0).startsWith(StringIds.TotalScannedEn));
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(StringIds.ScanCompletedEn, shadowOf(nm).getNotification(1411).tickerText);

        // The same button stops a running scan, and after a scan it starts the next one.
        scan.performClick();
        scan.performClick();
        assertEquals(-1, prefs().getInt("Scanning", 0));
        await(() -> scan.getText().toString().equals(StringIds.ScanEn));
        scan.performClick();
        assertEquals(0, prefs().getInt("Scanning", -1));
        await(() -> scan.getText().toString().equals(StringIds.ScanEn));
    }

    @Test
    public void expiredTrialStartsNoScan() throws Exception {
        File infected = write("Download/infected.bin", FILE_SAMPLE);
        BMSActivity main = startMain().get();
        prefs().edit().putBoolean("experied", true).putInt("OptionsScan", 3).commit();
        Button scan = (Button) main.findViewById(R.id.scanVirus_button);
        scan.performClick();
        assertEquals(StringIds.ScanEn, scan.getText().toString());
        Thread.sleep(500);
        assertTrue(infected.exists());
    }

    @Test
    public void vanishedFileIsSkippedNotFatal() throws Exception {
        File gone = new File(Environment.getExternalStorageDirectory(), "gone.bin");
        assertEquals(-1, Scanner.scanFile(ctx(), gone.getPath()));
    }
}
