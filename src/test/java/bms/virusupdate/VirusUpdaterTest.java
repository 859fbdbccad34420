package bms.virusupdate;

import static bms.setup.WebTests.await;
import static bms.scan.ScanTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import app.main.BMSActivity;
import app.main.R;
import app.main.StringIds;
import app.main.VirusDatabase;
import bms.scan.ScanEntry;
import bms.scan.Scanner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bms.setup.WebTests;

@RunWith(RobolectricTestRunner.class)
public class VirusUpdaterTest {

    private static String updateNow(BMSActivity main) {
        ShadowToast.reset();
        main.findViewById(R.id.update_now_button).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void updateNowStoresNewSignaturesWhereTheScannerReads() throws Exception {
        WebTests.startService(); // running, online, no accounts
        BMSActivity main = startMain().get();
        File sample = write("Download/new.bin", UPDATE_SAMPLE);
        assertEquals(0, Scanner.scanFile(ctx(), sample.getPath()));

        assertEquals(StringIds.VirusDbUpdatedEn, updateNow(main));
        assertEquals(3, prefs().getLong("VirusSignature_Max_Id", 0));
        assertEquals(1001, prefs().getLong("size_data", 0));
        assertEquals(StringIds.DefinitionsEn + " 1001", ((TextView) main.findViewById(R.id.samples_textview)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.last_update_textview)).getText().toString()
                .endsWith(prefs().getString("VirusLastUpdateDay", "")));
        assertEquals(1, Scanner.scanFile(ctx(), sample.getPath()));

        assertEquals(StringIds.VirusDbUpToDateEn, updateNow(main));
        assertEquals(1001, prefs().getLong("size_data", 0));
    }

    @Test
    public void nothingStoredLeavesMaxIdForTheNextUpdate() throws Exception {
        WebTests.startService(); // running, online, no accounts
        BMSActivity main = startMain().get();
        VirusDatabase signatures = new VirusDatabase(ctx()).openExternalDatabase();
        Field database = VirusDatabase.class.getDeclaredField("database");
        database.setAccessible(true);
        new File(((SQLiteDatabase) database.get(signatures)).getPath()).delete();
        signatures.close();
        updateNow(main);
        assertEquals(0, prefs().getLong("VirusSignature_Max_Id", 0));
        assertEquals(1000, prefs().getLong("size_data", 0));
    }

    @Test
    public void nameGivenInPiecesIsStoredWhole() {
        // The parser hands "Test.Ads", "&" and "Sms.Sample" over one by one.
        ArrayList<ScanEntry> items = VirusUpdater.parseSignatures(new ByteArrayInputStream(
                "<signatures><item><id>4</id><name>Test.Ads&amp;Sms.Sample</name></item></signatures>".getBytes()));
        assertEquals("Test.Ads&Sms.Sample", items.get(0).getExtra());
        assertEquals(Long.valueOf(4), items.get(0).getTime());
    }

    @Test
    public void wifiOnlyUpdateWaitsForWifi() {
        BMSActivity main = startMain().get();
        prefs().edit().putBoolean("update_virus_signature_wifi_only", true).commit();
        ((WifiManager) ctx().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        assertEquals(StringIds.WifiNotActivatedEn, updateNow(main));
        assertEquals(0, prefs().getLong("VirusSignature_Max_Id", 0));
    }
}
