package bms.scan;

import static bms.scan.ScanTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.main.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageObserverTest {

    /** What the system delivers to the manifest's receiver (Robolectric drops its data scheme). */
    private static void added(String pkg) {
        new PackageObserver().onReceive(ctx(), new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    @Test
    public void installedPackageIsScannedAndReported() throws Exception {
        startMain();
        installApp("com.example.clean", sample(1000, 3, 1));
        added("com.example.clean");
        assertEquals(StringIds.TotalScannedEn + " 1|" + StringIds.DetectedEn + " 0\n" + StringIds.DisinfectedEn + " 0",
                diary().get(0).substring(0, diary().get(0).lastIndexOf('|', diary().get(0).lastIndexOf('|') - 1)));
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(StringIds.ScanPackageEn + "clean", shadowOf(nm).getNotification(1411).tickerText);

        installApp(VIRUS_APP, APP_SAMPLE);
        added(VIRUS_APP);
        assertTrue(diary().get(0), diary().get(0).startsWith("Test.App.Sample|") && diary().get(0).endsWith("|" + VIRUS_APP + "|3"));
        assertEquals(StringIds.VirusDeviceEn, shadowOf(nm).getNotification(1411).tickerText);
    }
}
